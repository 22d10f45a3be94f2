/*
 * Callbacks the presenter uses to read the typed account and code and to return results, with
 * whichRequest telling success which request finished.
 */
package com.elsaria.writing.huawei.ui.bind;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.MobileBindType;
import com.elsaria.libframe.mvpbase.ProgressView;

public interface UserBindView extends ProgressView{
    /**
     * 获取账号
     */
    String getUserName();

    /**
     * 获取验证码
     */
    String getVerNum();

    void success(BaseBean baseBean, int whichRequest);
    void success(MobileBindType baseBean);

    void error(String msg);

}
