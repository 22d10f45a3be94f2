/*
 * Builds a share sheet as a PopupWindow inflated from share_dialog_view, wires its platform
 * buttons to the Umeng ShareAction API, and reports outcomes to a ShareCallback as numeric codes.
 * Construction goes through ShareDialogBuilder: its setters fill private fields and build() runs
 * buildPopup, and only after that do show2, hideButtons and hideBottomLayout have a popup and
 * views to act on. A platform tap calls shareTo, which checks that the matching client is
 * installed and then shares a UMWeb with a per-platform URL marker and the launcher icon as
 * thumbnail. Teardown goes through dismissDialog, which the cancel button and onDismiss both call.
 */
package app.share;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.elsaria.writing.huawei.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * <p>分享</p>
 */
public class ShareDialog implements PopupWindow.OnDismissListener {

    /**
     * Must be an Activity: buildPopup casts the inflated view's context to Activity, and shareTo
     * casts this context directly.
     */
    private final Context context;
    private View      contentView;
    private LinearLayout wechatButton;
    private LinearLayout wechatCircleButton;
    private LinearLayout qqButton;
    private LinearLayout qzoneButton;
    private LinearLayout weiboButton;
    private LinearLayout copyLinkButton;
    private LinearLayout bottomLayout;
    private RelativeLayout cancelButton;

    /**
     * When non-null, applyWindowOptions installs it on the popup in place of this dialog, and
     * dismissDialog calls it before restoring the window.
     */
    private PopupWindow.OnDismissListener dismissListener;
    /**
     * Read at tap time rather than at build time, so a later builder call to setShareData still
     * takes effect; null makes shareTo return without any share.
     */
    private ShareData shareData = null;
    private boolean   focusable          = true;
    private boolean   outsideTouchable   = true;
    private PopupWindow popupWindow;
    /**
     * Zero means unset. When both are non-zero, width is fixed and height wraps content; otherwise
     * buildPopup overwrites both with the measured content size, which the modal touch interceptor
     * uses as its bounds.
     */
    private       int popupWidth  = 0;
    private       int popupHeight = 0;
    /**
     * -1 means leave the PopupWindow default; the field is applied only when it differs.
     */
    private       int animationStyle = -1;
    private       int softInputMode  = -1;
    //各种参数
    private boolean              touchable      = true;
    private View.OnTouchListener touchListener  = null;
    /**
     * Set only when dimming is applied, so that dismissDialog can put the activity window's alpha
     * back to 1.
     */
    private Window               window         = null;
    private boolean              dimBackground  = false;
    /**
     * Used only when strictly between 0 and 1; any other value, including the default 0, falls
     * back to 0.7.
     */
    private float                dimAmount      = 0.0f;

    /**
     * True selects the branch that applies focusable, outsideTouchable and a transparent
     * background; false selects the modal branch with back-key dismissal and a bounds-checking
     * touch interceptor.
     */
    private boolean keepDefaultPopup = true;//是否使用默认的popupWindow属性
    /**
     * May be null; every report checks it first and is skipped when it is null.
     */
    ShareCallback listener = null;

    /**
     * Requested only before a QQ share, through AndPermission in onQqClick.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, };

    private void shareTo(Context context, SHARE_MEDIA shareto, ShareData shareData) {
        // Returns before any callback, yet the click handlers still report code 1 once this
        // returns.
        if (shareData == null) {
            return;
        }
        // Maps the platform to its client package; platforms outside the five handled here leave
        // it empty, skip the install check and match no share branch below.
        String pkg = "";
        if (shareto == SHARE_MEDIA.WEIXIN || shareto == SHARE_MEDIA.WEIXIN_CIRCLE) {
            pkg = "com.tencent.mm";
        }
        else if (shareto == SHARE_MEDIA.QQ || shareto == SHARE_MEDIA.QZONE) {
            pkg = "com.tencent.mobileqq";
        }
        else if (shareto == SHARE_MEDIA.SINA) {
            pkg = "com.sina.weibo";
        }
        if ("com.tencent.mm".equals(pkg)) {
            // The install check uses the base platform, WEIXIN for both WeChat targets and QQ for
            // both QQ targets; a missing client reports -2 tagged with the requested platform and
            // stops the share.
            if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                if (listener != null) {
                    listener.onShareResult(shareto, -2, "");
                }
                return;
            }
        }
        else if ("com.tencent.mobileqq".equals(pkg)) {
            if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                if (listener != null) {
                    listener.onShareResult(shareto, -2, "");
                }
                return;
            }
        }
        else if ("com.sina.weibo".equals(pkg)) {
            if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                if (listener != null) {
                    listener.onShareResult(shareto, -2, "");
                }
                return;
            }
        }

        // Maps the SDK's asynchronous outcome to codes: 0 on result, -1 with the throwable's
        // message on error, -3 with the cancel string on cancel; onStart reports nothing.
        UMShareListener umListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (listener != null) {
                    listener.onShareResult(platform, 0, "");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (listener != null) {
                    listener.onShareResult(platform, -1, t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (listener != null) {
                    listener.onShareResult(platform, -3, ShareDialog.this.context.getString(R.string.cancel));
                }
            }
        };
        // The thumbnail always comes from the launcher icon through ShareImageUtil.toThumb,
        // whatever image fields shareData holds.
        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_launcher);
        UMImage image = new UMImage(this.context, ShareImageUtil.toThumb(bitmap));
        if (shareto == SHARE_MEDIA.WEIXIN) {
            // String.replace swaps every AndroidShare in shareUrl for a platform marker, so a URL
            // containing /AndroidShare/7 becomes one containing /w/7; the markers are w, wxc, qq,
            // qqz and wb.
            UMWeb web = new UMWeb(shareData.shareUrl.replace("AndroidShare", "w"));//web地址
            web.setTitle(shareData.title);//标题
            web.setDescription(shareData.description);//描述
            web.setThumb(image);//图片
            // ShareAction is built on the Activity; the result comes back through umListener,
            // possibly after the click handler has already reported 1.
            new ShareAction((Activity) context).withMedia(web).setPlatform(shareto)
                .setCallback(umListener).share();
        }
        else if (shareto == SHARE_MEDIA.WEIXIN_CIRCLE) {
            UMWeb web = new UMWeb(shareData.shareUrl.replace("AndroidShare", "wxc"));//web地址
            web.setTitle(shareData.title);//标题
            web.setDescription(shareData.description);//描述
            web.setThumb(image);//图片
            new ShareAction((Activity) context).withMedia(web).setPlatform(shareto)
                .setCallback(umListener).share();
        }
        else if (shareto == SHARE_MEDIA.QQ) {
            UMWeb web = new UMWeb(shareData.shareUrl.replace("AndroidShare", "qq"));//web地址
            web.setTitle(shareData.title);//标题
            web.setDescription(shareData.description);//描述
            web.setThumb(image);//图片
            new ShareAction((Activity) context).withMedia(web).setPlatform(shareto)
                .setCallback(umListener).share();
        }
        else if (shareto == SHARE_MEDIA.QZONE) {
            UMWeb web = new UMWeb(shareData.shareUrl.replace("AndroidShare", "qqz"));//web地址
            web.setTitle(shareData.title);//标题
            web.setDescription(shareData.description);//描述
            web.setThumb(image);//图片
            new ShareAction((Activity) context).withMedia(web).setPlatform(shareto)
                .setCallback(umListener).share();
        }
        else if (shareto == SHARE_MEDIA.SINA) {
            UMWeb web = new UMWeb(shareData.shareUrl.replace("AndroidShare", "wb"));//web地址
            web.setTitle(shareData.title);//标题
            // This platform gets the title as its description, and concatenating with an empty
            // string turns a null title into the text null.
            web.setDescription(shareData.title + "");//描述
            web.setThumb(image);//图片
            new ShareAction((Activity) context).withMedia(web).setPlatform(shareto)
                .setCallback(umListener).share();
        }

    }

    /**
     * Runs after buildPopup's branch defaults, so these explicit settings win: a non-null
     * touchListener replaces the modal interceptor, and a non-null dismissListener replaces this
     * dialog as the dismiss listener.
     */
    private void applyWindowOptions(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(true);
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (dismissListener != null) {
            popupWindow.setOnDismissListener(dismissListener);
        }
        if (touchListener != null) {
            popupWindow.setTouchInterceptor(touchListener);
        }
        popupWindow.setTouchable(touchable);
    }

    private PopupWindow buildPopup() {
        // Inflated only once; a repeated build reuses this view and its buttons.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.share_dialog_view, null);
        }
        //背景变暗
        final Activity activity = (Activity) contentView.getContext();
        // Dims by lowering the host activity window's own alpha: with dimAmount 0.5 the alpha is
        // 0.5, while dimAmount 1 or 0 gives 0.7.
        if (activity != null && dimBackground) {
            float alphaValue = 0.7f;
            if (dimAmount > 0 && dimAmount < 1) {
                alphaValue = dimAmount;
            }
            window = activity.getWindow();
            final WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.alpha = alphaValue;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(wlp);
        }
        //设置宽高
        if (popupWidth != 0 && popupHeight != 0) {
            popupWindow = new PopupWindow(contentView, popupWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        else {
            //如设置宽度默认全屏
            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        //设置动画
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        //设置宽高
        if (popupWidth == 0 || popupHeight == 0) {
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWidth = popupWindow.getContentView().getMeasuredWidth();
            popupHeight = popupWindow.getContentView().getMeasuredHeight();
        }
        //设置popup的一系列属性
        if (!keepDefaultPopup) {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.getContentView().setFocusable(true);
            popupWindow.getContentView().setFocusableInTouchMode(true);
            popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int x = (int) event.getX();
                    final int y = (int) event.getY();
                    // Swallows a press outside the measured bounds, for example x 620 when
                    // popupWidth is 600, and also ACTION_OUTSIDE events; other in-bounds events
                    // return false so the buttons still receive them.
                    if (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= popupWidth || y < 0 || y >= popupHeight)) {
                        return true;
                    }
                    return event.getAction() == MotionEvent.ACTION_OUTSIDE;
                }
            });
        }
        else {
            // Default setup: the transparent background gives the popup a background without
            // drawing anything, and outsideTouchable follows the field, which starts true.
            popupWindow.setFocusable(focusable);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(outsideTouchable);
        }
        // Routes the popup's own closing to onDismiss and therefore to dismissDialog, unless
        // applyWindowOptions installs dismissListener instead.
        popupWindow.setOnDismissListener(this);

        //设置各项属性
        applyWindowOptions(popupWindow);
        popupWindow.update();

        //注册按钮
        if (contentView != null) {
            // The layout must hold these ids with these view types, since each result is cast and
            // then given a listener without a null check.
            wechatButton = (LinearLayout) contentView
                .findViewById(R.id.share_btn_wechat);
            wechatCircleButton = (LinearLayout) contentView
                .findViewById(R.id.share_btn_wechat_circle);
            qqButton = (LinearLayout) contentView.findViewById(R.id.share_btn_qq);
            qzoneButton = (LinearLayout) contentView
                .findViewById(R.id.share_btn_qzone);
            weiboButton = (LinearLayout) contentView
                .findViewById(R.id.share_btn_weibo);
            bottomLayout = (LinearLayout) contentView
                .findViewById(R.id.share_bottom_layout);
            copyLinkButton = (LinearLayout) contentView
                .findViewById(R.id.share_btn_copy_link);
            copyLinkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Only reports code 4 tagged WEIXIN; no copying happens here, so the
                        // callback must do it.
                        listener.onShareResult(SHARE_MEDIA.WEIXIN, 4, ""); //复制链接
                    }

                }
            });
            cancelButton = (RelativeLayout) contentView
                .findViewById(R.id.share_btn_cancel);
            // Each platform button calls its own handler, which shares and then reports code 1.
            wechatButton.setOnClickListener(view -> onWeChatClick(view));
            wechatCircleButton.setOnClickListener(view -> onWeChatCircleClick(view));
            qqButton.setOnClickListener(view -> onQqClick(view));
            qzoneButton.setOnClickListener(view -> onQzoneClick(view));
            weiboButton.setOnClickListener(view -> onWeiboClick(view));
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });

        }
        return popupWindow;
    }

    /**
     * shareTo runs first, so a single tap can report -2 for a missing client and then 1, with any
     * 0, -1 or -3 arriving from the SDK afterwards.
     */
    private void onWeChatClick(View view) {
        shareTo(context, SHARE_MEDIA.WEIXIN, shareData);
        if (listener != null) {
            listener.onShareResult(SHARE_MEDIA.WEIXIN, 1, "");
        }
    }

    private void onWeChatCircleClick(View view) {
        shareTo(context, SHARE_MEDIA.WEIXIN_CIRCLE, shareData);
        if (listener != null) {
            listener.onShareResult(SHARE_MEDIA.WEIXIN_CIRCLE, 1, "");
        }
    }

    private void onQqClick(View view) {
        // Only the QQ path needs storage permissions; when they are already held, it shares
        // immediately, exactly like the other handlers.
        if (AndPermission.hasPermissions(context, permissions)) {
            shareTo(context, SHARE_MEDIA.QQ, shareData);
            if (listener != null) {
                listener.onShareResult(SHARE_MEDIA.QQ, 1, "");
            }
        }
        else {
            // A grant repeats the share and the code 1 report, while a denial runs an empty
            // action, so the callback hears nothing in that case.
            AndPermission.with(context).runtime().permission(permissions).onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    shareTo(context, SHARE_MEDIA.QQ, shareData);
                    if (listener != null) {
                        listener.onShareResult(SHARE_MEDIA.QQ, 1, "");
                    }
                }
            }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                }
            }).rationale(new Rationale<List<String>>() {
                @Override
                public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                    // The rationale dialog cannot be cancelled by tapping outside it, so the user
                    // must choose; the positive button resumes the permission request and the
                    // negative button cancels it.
                    new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.permission_title).setMessage("QQ分享，需要获取设备读写权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executor.execute();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executor.cancel();
                        }
                    }).show();

                }
            }).start();

        }
    }

    private void onQzoneClick(View view) {
        shareTo(context, SHARE_MEDIA.QZONE, shareData);
        if (listener != null) {
            listener.onShareResult(SHARE_MEDIA.QZONE, 1, "");
        }
    }

    private void onWeiboClick(View view) {
        shareTo(context, SHARE_MEDIA.SINA, shareData);
        if (listener != null) {
            listener.onShareResult(SHARE_MEDIA.SINA, 1, "");
        }
    }


    /**
     * Can be set at any time, since each report reads the field when it fires.
     */
    public void setShareListener(ShareCallback listener) {
        this.listener = listener;
    }

    /**
     * Has no effect before build, because bottomLayout is found only in buildPopup.
     */
    public void hideBottomLayout() {
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows nothing if build was never called; returns this for chaining either way.
     */
    public ShareDialog show2(View view, int gravity, int x, int y) {

        if (popupWindow != null) {
            popupWindow.showAtLocation(view, gravity, x, y);
        }
        return this;
    }

    /**
     * Notifies dismissListener, restores the window alpha and then closes the popup. The isShowing
     * check stops the loop in which dismiss calls onDismiss, which calls this method again.
     */
    public void dismissDialog() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.alpha = 1f;
            window.setAttributes(wlp);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    /**
     * Called by PopupWindow after it closes, including closes caused by outside touches or the
     * back key, so the dimming is undone on every route that reaches this listener.
     */
    @Override
    public void onDismiss() {
        dismissDialog();
    }

    /**
     * The setters write fields that buildPopup reads, so size and dimming must be set before
     * build; shareData is read later, at tap time.
     */
    public static class ShareDialogBuilder {

        private ShareDialog dialog;

        public ShareDialogBuilder(Context context) {
            dialog = new ShareDialog(context);
        }

        /**
         * Each call runs buildPopup again and replaces the PopupWindow while keeping the inflated
         * view.
         */
        public ShareDialog build() {
            dialog.buildPopup();
            return dialog;
        }


        public ShareDialogBuilder setDimBackground(boolean dimBackground) {
            dialog.dimBackground = dimBackground;
            return this;
        }

        /**
         * Takes effect only together with setDimBackground(true).
         */
        public ShareDialogBuilder setDimAmount(float dimAmount) {
            dialog.dimAmount = dimAmount;
            return this;
        }

        public ShareDialogBuilder setShareData(ShareData shareData) {
            dialog.shareData = shareData;
            return this;
        }

        /**
         * Only the width is applied as a size; the height serves the non-zero test and the modal
         * interceptor bounds, since the popup height always wraps content.
         */
        public ShareDialogBuilder setSize(int width, int height) {
            dialog.popupWidth = width;
            dialog.popupHeight = height;
            return this;
        }
    }

    /**
     * Private, so instances come only from ShareDialogBuilder.
     */
    private ShareDialog(Context context) {
        this.context = context;
    }

    /**
     * Uses INVISIBLE, which keeps the buttons' space in the row, and changes nothing unless build
     * has found all three views.
     */
    public void hideButtons() {
        if (qqButton != null && qzoneButton != null && weiboButton != null) {
            weiboButton.setVisibility(View.INVISIBLE);
            qzoneButton.setVisibility(View.INVISIBLE);
            qqButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Single channel for all results; one tap can produce several calls, such as -2 followed by 1.
     */
    public interface ShareCallback {
        /**
         * @param type 分享平台
         * @param result 返回码：-1分享失败；0分享成功；-2未安装对应的APP；-3取消；1点击分享；4复制链接
         * @param msg 返回消息提示
         */
        void onShareResult(SHARE_MEDIA type, int result, String msg);
    }
}
