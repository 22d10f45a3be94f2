/*
 * Callbacks and getters used by UserInfoPresenter. The getters supply the values that
 * updateUserInfo sends. The three success overloads are told apart by argument type, and the login
 * overload gets tag 1 from loginThirdParty and tag 2 from bindThirdParty.
 */
package com.elsaria.writing.huawei.ui.user;

import com.elsaria.libframe.bean.BaseResult;
import com.elsaria.libframe.bean.ImageUpload;
import com.elsaria.libframe.bean.LoginBean;
import com.elsaria.libframe.bean.UserUnBind;
import com.elsaria.libframe.mvpbase.ProgressView;

public interface UserInfoView extends ProgressView {
    // 信息更新
    void success(BaseResult result);
    // 上传头像
    void success(ImageUpload result);

    void onUploadCompleted(String msg);

    void onUnBind(UserUnBind userUnBind);

    String getRegion();
    String getNickName();
    String getHeadPath();
    String getGender();

    void success(LoginBean loginBean, int tag);
}
