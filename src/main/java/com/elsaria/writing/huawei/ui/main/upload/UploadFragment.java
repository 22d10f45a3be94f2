/*
 * Fragment for the upload screen that puts a login check in front of two import buttons. A tap
 * goes to the presenter's checkLogout with the button's name as a request tag. The result comes
 * back through showMessage with the same tag. From there the user is sent to UploadActivity with a
 * type code, or to LoginActivity. showProgress and onCompleted show and hide a loading indicator
 * around the request, and the other view callbacks do nothing here.
 */
package com.elsaria.writing.huawei.ui.main.upload;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.bean.UploadOCRContent;
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.libloading.loader.LoadingUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.LogoutBean;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.upload.UploadActivity;
import com.elsaria.writing.huawei.utils.ClickUtils;

import java.io.File;

/**
 * 上传文件
 */
public class UploadFragment extends BaseMvpFragment<UploadView, UploadPresenter> implements UploadView {

    @Override
    public UploadPresenter createPresenter() {
        return new UploadPresenter();
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload, container, false);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {

    }


    @Override
    public String getContent() {
        // The content for this screen is always an empty string.
        return "";
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_copy_import, R.id.tv_word_import})
    @Override
    public void widgetClick(View view) {
        // Taps that ClickUtils treats as too fast are dropped, so a double tap sends only one
        // check request.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_word_import:
                // The tag comes back as reqTag in showMessage, so these strings must match the
                // case labels there.
                presenter.checkLogout("tv_word_import");
                break;
            case R.id.tv_copy_import:
                presenter.checkLogout("tv_copy_import");
                break;
        }
    }

    @Override
    public void showMessage(int resultCode, Object resultObj, String reqTag) {
        super.showMessage(resultCode, resultObj, reqTag);
        // Only a resultCode of 1 is handled here, and the cast expects resultObj to be a
        // LogoutBean; other codes go only to the base class.
        if (resultCode == 1) {
            LogoutBean logoutBean = (LogoutBean) resultObj;
            if (logoutBean.getCode() == 200) {
                // For example, tv_copy_import with code 200 opens UploadActivity with type 1. Any
                // other code opens LoginActivity instead, and unknown tags do nothing.
                switch (reqTag){
                    case "tv_copy_import":
                        openUploadActivity(1);
                        break;
                    case "tv_word_import":
                        openUploadActivity(2);
                        break;
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 打开上传内容页面
     */
    private void openUploadActivity(int type) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), UploadActivity.class);
        // The type is sent under the key upload_type: 1 from the copy-import button, 2 from the
        // word-import button.
        intent.putExtra("upload_type", type);
        startActivity(intent);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showProgress() {
        // The loading view stays visible until onCompleted calls hideLoading.
        LoadingUtil.showLoading(getActivity());
    }

    @Override
    public void onCompleted() {
        LoadingUtil.hideLoading();
    }


    @Override
    public void onTopicsLoaded(TopicsWritingBean bean) {

    }

    @Override
    public void onOcrContentLoaded(UploadOCRContent uploadOCRContent) {

    }

    @Override
    public void onAudioFileReady(File wavFile) {

    }

    @Override
    public void onSpeechTextLoaded(String content) {

    }


}
