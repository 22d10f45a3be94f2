/*
 * Declares no members, so all its behaviour comes from BasePresenter, typed to OcrImageView.
 */
package com.elsaria.writing.huawei.ui.ocr;

import com.elsaria.libframe.mvpbase.BasePresenter;

public class OcrImagePresenter extends BasePresenter<OcrImageView> {
}
