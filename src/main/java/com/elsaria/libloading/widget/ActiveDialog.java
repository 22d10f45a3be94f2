/*
 * Shows a dialog holding a banner of ActiveBean items, built from an ActiveDialogBuilder that
 * carries the context, the cancel flags, the item list and a click listener. The caller creates
 * the dialog and then calls onCreateDialog, which shows it only when the list is non-empty and
 * then sets up the banner. Clicking a banner item hands that item's data to the listener; the
 * close button dismisses the dialog.
 */
package com.elsaria.libloading.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.callbacks.ValueCallback;

import com.blankj.utilcode.util.SizeUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.elsaria.libframe.bean.ActiveBean;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.main.home.BannerNetAdapter;

import java.util.List;

public class ActiveDialog extends Dialog {

    private Banner banner;
    private ImageView closeButton;
    private ValueCallback<ActiveBean> listener;
    /**
     * Kept so onCreate can read the cancel flags and onCreateDialog the list when the dialog is
     * first shown.
     */
    private ActiveDialogBuilder builder;

    public ActiveDialog(ActiveDialogBuilder builder) {
        this(builder, R.style.bag_dialog);

    }

    /**
     * Forwards only the clicked item's data; position and id are not passed on.
     */
    private void notifyItemClick(int position, ActiveBean data, int id) {
        if (listener != null)
            listener.onValue(data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_active);
        banner = findViewById(R.id.banner);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The flags are read from the builder at first show, so builder changes made before then
        // still apply.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelOnTouchOutside);
    }

    /**
     * show() has to come before the banner setup, because the banner view is looked up in
     * onCreate, which runs on the first show.
     */
    public void onCreateDialog() {
        List<ActiveBean> activeSList = builder.activeList;
        // An empty list returns without showing anything.
        if (activeSList.size() <= 0)
            return;
        show();
        RectangleIndicator rectangleIndicator = new RectangleIndicator(getContext());
        banner.setIndicator(rectangleIndicator);
        banner.setBannerRound(SizeUtils.dp2px(10f));
        IndicatorConfig indicatorConfig = banner.getIndicatorConfig();
        indicatorConfig.setNormalWidth(SizeUtils.dp2px(10f));
        indicatorConfig.setSelectedWidth(SizeUtils.dp2px(10f));
        indicatorConfig.setNormalColor(ContextCompat.getColor(getContext(), R.color.colorPrimary2));
        indicatorConfig.setSelectedColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        indicatorConfig.setRadius(4);
        // Auto-looping is turned off, so pages change only by swiping.
        banner.isAutoLoop(false);
        BannerNetAdapter bannerNetAdapter = new BannerNetAdapter(activeSList, (position, data, id) -> {
            notifyItemClick(position, data, id);
        });
        banner.setAdapter(bannerNetAdapter);
    }

    public ActiveDialog(@NonNull ActiveDialogBuilder builder, int themeResId) {
        super(builder.context, themeResId);
        this.builder = builder;
        // The listener is copied here, so calling setListener on the builder after create() does
        // not reach this dialog.
        this.listener = builder.listener;
    }

    public static class ActiveDialogBuilder {
        Context context;
        boolean cancelable = false;
        boolean cancelOnTouchOutside = false;
        ValueCallback<ActiveBean> listener;
        List<ActiveBean> activeList;

        public ActiveDialogBuilder(Context context) {
            this.context = context;
        }

        public ActiveDialog create() {
            return new ActiveDialog(this);
        }

        public ActiveDialogBuilder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside2) {
            this.cancelOnTouchOutside = canceledOnTouchOutside2;
            return this;
        }

        public ActiveDialogBuilder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ActiveDialogBuilder setListener(ValueCallback<ActiveBean> listener) {
            this.listener = listener;
            return this;
        }

        public ActiveDialogBuilder setActiveList(List<ActiveBean> activeList) {
            this.activeList = activeList;
            return this;
        }
    }
}
