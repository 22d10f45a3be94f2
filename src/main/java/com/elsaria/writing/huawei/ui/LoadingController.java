/*
 * Drives a WriteLoading progress dialog with a slowly rising value. attach must be called first,
 * because it sets the context and the handler that show uses. show builds a non-cancelable dialog
 * and posts message 100. Handling that message calls advanceProgress, which updates the bar and
 * reposts itself every 200 ms until the value reaches 99. Dismissing the dialog removes pending
 * messages and resets the value to 2.
 */
package com.elsaria.writing.huawei.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.elsaria.libloading.widget.WriteLoading;

import java.lang.ref.WeakReference;
import java.util.Random;

//进度条的加载
public class LoadingController {

    /**
     * Starts at 2 and is reset to 2 on dismiss, so each show begins at the same value.
     * advanceProgress caps it at 99.
     */
    private int progress = 2;
    private Context context;
    private WriteLoading loadingView;
    private ProgressHandler  handler;
    public void dismiss(){
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }

    public void dismissIfShowing() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }

    public void attach(Context context){
        this.context = context;
        handler = new ProgressHandler(context,this);
    }

    public void show(){
        WriteLoading.Builder builder = new WriteLoading.Builder(context);
        builder.setCancelable(false).setCancelOutside(false);
        loadingView = builder.create();
        loadingView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (handler != null){
                    handler.removeMessages(100);
                    progress = 2;
                }
            }
        });
        loadingView.show();
        // The bar shows 1 at once, and the first timed step, 200 ms later, shows 2.
        loadingView.setPbValue(1);
        Message msg = handler.obtainMessage();
        msg.arg1 = progress;
        msg.what = 100;
        handler.sendMessageDelayed(msg,200);
    }

    public void advanceProgress(){
        // At 99 no further message is posted, so the loop stops and the bar stays at 99 until the
        // dialog is dismissed.
        if (progress >= 99) {
            progress = 99;
            if (loadingView!= null) {
                loadingView.setPbValue(progress);
            }
        } else {
            if (loadingView!= null) {
                loadingView.setPbValue(progress);
            }
            Random random = new Random();
            // nextInt(2) returns 0 or 1. Going from 2 to 99 therefore takes at least 97 steps,
            // which is about 19.4 seconds at 200 ms each. On average it takes about twice that.
            int value = random.nextInt(2);
            progress = progress + value;
            Message msg = handler.obtainMessage();
            msg.what = 100;
            msg.arg1 = progress;
            handler.sendMessageDelayed(msg,200);
        }
    }

    public static class ProgressHandler extends Handler{

        private WeakReference<Context> contextRef;
        private LoadingController owner;

        public ProgressHandler(Context mContext,LoadingController owner) {
            this.contextRef = new WeakReference<>(mContext);
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the context is held weakly. Once the context is collected, the message is
            // ignored and the repost chain ends. The owner is held strongly.
            Context context = contextRef.get();
            if (context != null){
                owner.advanceProgress();
            }
        }
    }
}
