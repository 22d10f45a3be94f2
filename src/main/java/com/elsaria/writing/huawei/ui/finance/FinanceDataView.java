/*
 * Callbacks a finance screen implements: a status code with message, and two onSuccess overloads
 * taking an item list or a written report.
 */
package com.elsaria.writing.huawei.ui.finance;

import com.elsaria.libframe.bean.FinanceItem;
import com.elsaria.libframe.bean.FinanceWrite;
import com.elsaria.libframe.mvpbase.BaseView;

import java.util.List;

public interface FinanceDataView extends BaseView {

    void onLoginUI(int statusCode, String msg);

    void onSuccess(List<FinanceItem> items);

    void onSuccess(FinanceWrite items);

}
