/*
 * Callbacks that NewHelpPresenter uses to deliver the hot question list, and the help tree with
 * its message, to a help screen.
 */
package com.elsaria.writing.huawei.ui.user.help;

import com.elsaria.libframe.bean.HelpDataBean;
import com.elsaria.libframe.bean.HelpHotQListBean;
import com.elsaria.libframe.mvpbase.ProgressView;

public interface NewHelpView extends ProgressView {

    void success(HelpHotQListBean helpHotQListBean);

    void helpdata(HelpDataBean data, String msg);
}
