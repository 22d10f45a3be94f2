/*
 * Callbacks a login screen implements: an item list or a written report on success, and a status
 * code with message.
 */
package com.elsaria.writing.huawei.ui.finance;

import com.elsaria.libframe.bean.FinanceItem;
import com.elsaria.libframe.bean.FinanceWrite;
import com.elsaria.libframe.mvpbase.BaseView;

import java.util.List;

public interface FinanceLoginView extends BaseView {

    void onSuccess(List<FinanceItem> items);

    void onSuccess(FinanceWrite items);

    void onLoginUI(int statusCode, String msg);

}
