/*
 * Adds no methods; the fragment relies only on what BaseView declares.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.textkernel;

import com.elsaria.libframe.mvpbase.BaseView;

public interface TextKernelView extends BaseView {
}
