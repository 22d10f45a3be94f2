/*
 * Hosts the main screen: a bottom navigation bar switches four fragments in one container through
 * FragmentSwitcher and sets a status bar colour for each tab. Startup chains server calls:
 * initWidget asks the presenter for an update check. success(ApkUpdate) may show an upgrade dialog
 * that downloads and installs the APK, and then always calls presenter.loadAds.
 * success(ActiveListBean) shows a returned activity list as a dialog; choosing a SHARE activity
 * there triggers presenter.logout, and success(LogoutBean) then opens that activity's page or
 * LoginActivity. The UserPrefs my-article flag is shared between tab selection and the article
 * fragment's callback.
 */
package com.elsaria.writing.huawei.ui.main;

import app.download.DownloadListener;
import app.callbacks.DualStartStopCallback;
import app.callbacks.ValueCallback;
import app.hms.update.AppUpdateChecker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.umeng.analytics.MobclickAgent;
import com.elsaria.libframe.base.AppChannel;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.ActiveBean;
import com.elsaria.libframe.bean.ActiveListBean;
import com.elsaria.libframe.event.GulideEvent;
import com.elsaria.libframe.event.ScreenChangeEvent;
import com.elsaria.libframe.event.ShareEvent;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.AppUtils;
import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.widget.ActiveDialog;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.CommonLoading;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.app.SampleApplicationLike;
import com.elsaria.writing.huawei.entity.ApkUpdate;
import com.elsaria.writing.huawei.entity.LogoutBean;
import com.elsaria.writing.huawei.network.download.ApkDownloader;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.main.article.MyArticleFragment;
import com.elsaria.writing.huawei.ui.main.home.HomeWriteFragment;
import com.elsaria.writing.huawei.ui.main.mine.MineFragment;
import com.elsaria.writing.huawei.ui.main.upload.UploadContentFragment;
import com.elsaria.writing.huawei.ui.webview.ActivityWebViewActivity;
import com.elsaria.writing.huawei.utils.FragmentSwitcher;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_main_home)
public class MainHomeActivity extends BaseMvpActivity<MainView, MainPresenter>
        implements MainView, BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    /**
     * Zero means the first back press always shows the exit hint, since the current time minus
     * zero far exceeds 2000 ms.
     */
    private long lastBackPressTime = 0;

    /**
     * Created in the download's onRequestStart and null until then, so the progress and end
     * callbacks check it before use.
     */
    private CommonLoading loadingDialog = null;
    private HomeWriteFragment homeFragment;
    private MineFragment mineFragment;
    private MyArticleFragment articleFragment;
    private FragmentSwitcher fragmentSwitcher;
    private AppUpdateChecker updateChecker = null;
    private UploadContentFragment uploadFragment;
    /**
     * The last SHARE-type activity from the most recent active list, or null. It is read by the
     * dialog's dismiss listener and by success(LogoutBean).
     */
    private ActiveBean sharedActive = null;
    private AsrManager homeTaskManager;

    /**
     * A press more than 2000 ms after the recorded one shows the hint and records the current
     * time; a press within 2000 ms finishes the activity and ends the process. Example: presses at
     * 10000 and 11500 ms differ by 1500, so the second press exits; a gap of exactly 2000 ms also
     * exits.
     */
    private void handleBackPress() {
        if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
            ToastUtil.showToast(this, "再次点击退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Must run before any showFragment call, because it creates fragmentSwitcher. The four
     * fragments are created once here and reused on every tab switch.
     */
    private void initFragments() {
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.fl_container);

        homeFragment = new HomeWriteFragment();
        mineFragment = new MineFragment();
        // The callback acts only while the my-article flag is set: it moves the bar back to the
        // home tab, shows the home fragment, opens LoginActivity and clears the flag. The token
        // argument is not read.
        articleFragment = MyArticleFragment.newInstance(new ValueCallback<String>() {
            @Override
            public void onValue(String token) {
                if (UserPrefs.isMyArticleSelected()) {
                    navigation.setSelectedItemId(R.id.navigation_launch);
                    com.blankj.utilcode.util.BarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.grey_259));

                    fragmentSwitcher.showFragment(homeFragment);

                    Intent intent = new Intent();
                    intent.setClass(MainHomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    UserPrefs.setMyArticleSelected(false);
                }
            }
        });
        uploadFragment = UploadContentFragment.newInstance();
    }

    /**
     * Downloads the APK from the entry's URL behind a progress dialog that cannot be cancelled. It
     * then installs the file, or shows a download-failed error when the listener hands back null.
     */
    private void downloadApk(ApkUpdate.EntityBean entityBean) {
        new ApkDownloader(entityBean.getUrl(), new DownloadListener() {
            @Override
            public void onDownloaded(File f) {
                if (null == f) {
                    ToastUtil.showError(getActivity(), getActivity().getString(R.string.download_failed));
                } else {
                    AppUtils.installApk(f, getActivity());
                }
            }

            @Override
            public void onProgress(int progress) {
                // Progress is applied only while the dialog is showing, so updates before
                // onRequestStart or after dismissal are dropped.
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.setPbValue(progress);
                    loadingDialog.setTextPbValue(progress);
                }
            }

            @Override
            public void onRequestStart() {
                CommonLoading.CommonLoadingBuilder builder = new CommonLoading.CommonLoadingBuilder(MainHomeActivity.this);
                loadingDialog = builder.setCancelable3(false)
                        .setCanceledOnTouchOutside3(false)
                        .create();
                loadingDialog.show();
            }

            @Override
            public void onRequestEnd() {
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }).start();
    }

    /**
     * A forced update is signalled by isMust equal to yes: the dialog then cannot be cancelled and
     * hides its negative button, leaving only the upgrade action. Any other or empty value keeps
     * both buttons. Touching outside never dismisses the dialog.
     */
    private void showUpdateDialog(final ApkUpdate.EntityBean entityBean) {
        String isMust = entityBean.getIsMust();
        String message = entityBean.getSummary();
        boolean cancelable = true;
        if (!TextUtils.isEmpty(isMust) && isMust.equals("yes")) {
            cancelable = false;
        }

        CommonDialog commonDialog = new CommonDialog.CommonDialogBuilder(this)
                .setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT)
                .setMessage(message).setCancelable(cancelable).setCanceledOnTouchOutside(false)
                .setPositiveText("升级").setNegativeText("取消")
                .setShowNegative(cancelable).setShowTitle(true)
                .setCallback(new DualStartStopCallback() {
                    // Only onStop starts the download; onStart does nothing.
                    @Override
                    public void onStop() {
                        downloadApk(entityBean);
                    }

                    @Override
                    public void onStart() {
                    }
                }).create();
        commonDialog.show();
    }

    /**
     * Creates the checker when the build channel is HUAWEI, or on other channels only when the
     * device reports as a Huawei device. Otherwise updateChecker stays null, which onDestroy
     * checks for.
     */
    private void initUpdateChecker() {
        if (SampleApplicationLike.getChannel() == AppChannel.HUAWEI) {
            updateChecker = new AppUpdateChecker();
            updateChecker.checkUpdate(this);
        } else {
            if (SampleApplicationLike.isHuaweiDevice()) {
                updateChecker = new AppUpdateChecker();
                updateChecker.checkUpdate(this);
            }
        }
    }

    /**
     * Returns silently when the bean is null or has no URL. Otherwise it passes the activity's
     * fields as extras, with the web view type fixed at 1.
     */
    private void openActiveWebPage(ActiveBean activeBean) {
        if (activeBean == null) {
            return;
        }
        String url = activeBean.getActiveUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent();
        Bundle args = new Bundle();
        args.putString("mPublicUrl", url);
        args.putString("mTitle", activeBean.getName());
        args.putString("active_summary", activeBean.getSummary());
        args.putString("active_share_url", activeBean.getShareUrl());
        args.putInt("m_webview_type", 1);
        args.putString("active_type", activeBean.getActiveType());
        intent.setClass(this, ActivityWebViewActivity.class);
        intent.putExtras(args);

        startActivity(intent);
    }

    @Override
    public void initWidget() {
        // Starts the startup chain; the reply arrives later in success(ApkUpdate).
        presenter.checkUpdate();

        initFragments();

        fragmentSwitcher.showFragment(homeFragment);

        // Child 0 of the navigation view is cast to reach the item views. Each item gets a
        // long-click listener that returns true, which consumes long presses so they do nothing.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        int itemCount = bottomNavigationMenuView.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View itemView = bottomNavigationMenuView.getChildAt(i);
            itemView.setOnLongClickListener(view -> true);
        }

        // A null tint list leaves the icons in their own drawable colours instead of the bar's
        // tint.
        navigation.setItemIconTintList(null);
        navigation.setOnNavigationItemSelectedListener(this);
    }

    /**
     * Runs on the main thread for every posted GulideEvent; only type -3 reloads ads, and other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(GulideEvent event) {
        if (event.getType() == -3) {
            presenter.loadAds();
        }
    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        initUpdateChecker();

        // Listening starts only if the engine is installed, the same condition onDestroy checks
        // before releasing.
        homeTaskManager = AsrManager.getInstance(this);
        if (homeTaskManager.isEngineInstalled()) {
            homeTaskManager.startListening();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change is broadcast on the default EventBus as ScreenChangeEvent(1)
        // for any subscriber.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ScreenChangeEvent(1));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.grey_259));
    }

    @Override
    protected void onDestroy() {
        // Both releases are guarded: updateChecker is null when no checker was created, and
        // homeTaskManager is released only when its engine is installed.
        if (updateChecker != null) {
            updateChecker.releaseClient();
        }
        if (homeTaskManager != null) {
            if (homeTaskManager.isEngineInstalled()) {
                homeTaskManager.release();
            }
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. The exit event is logged only when this press is
        // within 2000 ms of the last one, that is, when handleBackPress is about to exit. This
        // check must run before handleBackPress records a new time, or a first press would compare
        // against itself and be logged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - this.lastBackPressTime <= 2000) {
                Map<String, Object> map = new HashMap<>();
                map.put("logout_app_time", CommonUtils.currentDateParts());
                MobclickAgent.onEventObject(getApplicationContext(), "logout_app", map);
            }
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each tab sets the my-article flag and the status bar colour before showing its fragment.
        // Only the my-article tab sets the flag to true, and it also asks the article fragment to
        // refresh. Returning true marks the item as selected; unknown ids return false.
        switch (item.getItemId()) {
            case R.id.navigation_launch:
                UserPrefs.setMyArticleSelected(false);
                com.blankj.utilcode.util.BarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.grey_259));
                fragmentSwitcher.showFragment(homeFragment);
                return true;
            case R.id.navigation_huawei_upload:
                UserPrefs.setMyArticleSelected(false);
                com.blankj.utilcode.util.BarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.grey_259));
                fragmentSwitcher.showFragment(uploadFragment);
                return true;
            case R.id.navigation_account_info:
                UserPrefs.setMyArticleSelected(false);
                com.blankj.utilcode.util.BarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.e6_299));
                fragmentSwitcher.showFragment(mineFragment);
                return true;
            case R.id.navigation_my_article:
                UserPrefs.setMyArticleSelected(true);
                com.blankj.utilcode.util.BarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.e6_299));
                fragmentSwitcher.showFragment(articleFragment);
                articleFragment.refreshOnResume();
                return true;
        }
        return false;
    }

    /**
     * These MainView callbacks do nothing in this activity.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showMessage(int code, Object data, String tag) {
    }

    @Override
    public void widgetClick(View view) {
    }

    /**
     * Shows the upgrade dialog only when the server's version code exceeds the installed one, for
     * example installed 12 and server 13. loadAds runs afterwards in every case, including a null
     * reply.
     */
    @Override
    public void success(ApkUpdate update) {
        if (update != null) {
            ApkUpdate.EntityBean entityBean = update.getEntity();
            if (entityBean != null) {
                int currCode = AppUtils.getVersionCode(getApplication());
                if (entityBean.getVersionCode() > currCode) {
                    showUpdateDialog(entityBean);
                }
            }
        }

        presenter.loadAds();
    }

    @Override
    public void success(ActiveListBean activeListBean) {
        // Acts only on code 200 with a non-empty list. sharedActive is reset and then ends up as
        // the last SHARE item, because the loop does not stop at the first match.
        if (activeListBean != null && activeListBean.getCode() == 200) {
            List<ActiveBean> activeList = activeListBean.getData();
            if (activeList != null && activeList.size() > 0) {
                sharedActive = null;
                for (ActiveBean item : activeList) {
                    if (item.getActiveType() != null && item.getActiveType().equals("SHARE")) {
                        sharedActive = item;
                    }
                }

                ActiveDialog.ActiveDialogBuilder builder = new ActiveDialog.ActiveDialogBuilder(this);
                builder.setCancelable2(false).setCanceledOnTouchOutside2(false)
                        .setActiveList(activeList).setListener(new ValueCallback<ActiveBean>() {
                            @Override
                            public void onValue(ActiveBean active) {
                                String type = active.getActiveType();
                                if (type != null && type.equals("SHARE")) {
                                    presenter.logout();
                                } else {
                                    openActiveWebPage(active);
                                }
                            }
                        });
                ActiveDialog dialog = builder.create();
                // On dismissal, a ShareEvent is posted whenever the list held a SHARE item,
                // whichever item the user picked.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        if (sharedActive != null) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ShareEvent(sharedActive.getActiveType(), sharedActive.getName(), sharedActive.getShareUrl(), sharedActive.getActiveUrl(), sharedActive.getSummary(), 1));
                        }
                    }
                });
                dialog.onCreateDialog();
            }
        }
    }

    @Override
    public void success(LogoutBean logoutBean) {
        // A null reply counts as status -1 and takes the same path as any non-200 reply:
        // LoginActivity is opened. A 200 reply opens the stored SHARE activity's page if one
        // exists.
        int status = logoutBean != null ? logoutBean.getCode() : -1;
        if (status == 200) {
            if (sharedActive != null) {
                openActiveWebPage(sharedActive);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(MainHomeActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Lets the anonymous download listener reach this activity for toasts and installation.
     */
    public Activity getActivity() {
        return MainHomeActivity.this;
    }
}
