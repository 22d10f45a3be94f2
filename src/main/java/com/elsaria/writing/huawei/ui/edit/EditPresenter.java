/*
 * Adds nothing to BasePresenter; EditActivity creates it in initPresenter.
 */
package com.elsaria.writing.huawei.ui.edit;

import com.elsaria.libframe.mvpbase.BasePresenter;

public class EditPresenter extends BasePresenter {
    public EditPresenter() {
    }
}
