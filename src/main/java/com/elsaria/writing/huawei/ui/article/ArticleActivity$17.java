/*
 * Subclasses UnderlineSpan and only calls the parent's updateDrawState, so text under this span
 * keeps the standard underline styling.
 */
package com.elsaria.writing.huawei.ui.article;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;

class ArticleActivity$17 extends UnderlineSpan {
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
    }
}
