/*
 * Screen callbacks for the main presenter; the three success overloads are picked at compile time
 * by the response type passed in.
 */
package com.elsaria.writing.huawei.ui.main;

import com.elsaria.libframe.bean.ActiveListBean;
import com.elsaria.libframe.mvpbase.BaseView;
import com.elsaria.writing.huawei.entity.ApkUpdate;
import com.elsaria.writing.huawei.entity.LogoutBean;

public interface MainView extends BaseView {
    void success(ApkUpdate bean);
    void success(ActiveListBean bean);
    void success(LogoutBean bean);



}
