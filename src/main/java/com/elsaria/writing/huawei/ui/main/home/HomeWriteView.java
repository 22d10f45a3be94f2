/*
 * Callbacks the home writing presenter uses to deliver finance writing results, the activity list
 * and the switch-enabled signal.
 */
package com.elsaria.writing.huawei.ui.main.home;

import com.elsaria.libframe.bean.ActiveListBean;
import com.elsaria.libframe.bean.FinanceWrite;
import com.elsaria.libframe.mvpbase.BaseView;

/**
 * 首页写作
 */
public interface HomeWriteView extends BaseView {
  void showFinanceWrite(FinanceWrite financeWrite);

  void success(ActiveListBean value);

  void onSwitchEnabled();
}
