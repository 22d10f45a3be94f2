/*
 * Underline span that draws exactly as UnderlineSpan does, because its only override just calls
 * the superclass.
 */
package com.elsaria.writing.huawei.ui.article;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;

class ArticleStreamingActivity$22 extends UnderlineSpan {
    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        super.updateDrawState(paint);
    }
}
