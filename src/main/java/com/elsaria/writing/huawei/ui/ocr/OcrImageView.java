/*
 * Adds no methods, so implementers need only satisfy MvpView's contract.
 */
package com.elsaria.writing.huawei.ui.ocr;

import com.elsaria.libframe.mvpbase.MvpView;

public interface OcrImageView extends MvpView {
}
