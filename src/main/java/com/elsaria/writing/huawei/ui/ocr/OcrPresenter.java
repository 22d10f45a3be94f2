/*
 * Presenter for the OCR screen with no behavior beyond BasePresenter; OcrImageActivity creates it
 * in initPresenter.
 */
package com.elsaria.writing.huawei.ui.ocr;

import com.elsaria.libframe.mvpbase.BasePresenter;

public class OcrPresenter extends BasePresenter {

}
