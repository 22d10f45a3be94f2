/*
 * Modal dialog with a title, a header image and close, left and right controls, each tap routed to
 * one method of an optional OnVipDialogListener. Callers set the texts, image and listener before
 * the first show. onCreate then inflates the layout, finds the views, attaches the click handlers
 * and copies the stored values in through showContent. Texts or an image set after that point stay
 * in the fields and are not shown.
 */
package com.elsaria.writing.huawei.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsaria.writing.huawei.R;

public class VipDialog extends Dialog {
    private TextView titleView;

    private ImageView closeImage;

    private ImageView headerImage;

    private TextView leftView;

    private TextView rightView;

    private String title;
    private String leftText;
    private String rightText;
    /**
     * Drawable resource id; 0 means none was given and the layout's image is kept.
     */
    private int headerImgRes;

    private OnVipDialogListener listener;

    public VipDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    private void showContent() {
        // Each null text is skipped so that the layout's default text stays.
        if (title != null) {
            titleView.setText(title);
        }
        if (leftText != null) {
            leftView.setText(leftText);
        }
        if (rightText != null) {
            rightView.setText(rightText);
        }
        if (headerImgRes != 0) {
            // Resources.getDrawable takes only the id here; an id that names no drawable makes the
            // call throw.
            headerImage.setImageDrawable(getContext().getResources().getDrawable(headerImgRes));
        }


    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        headerImage = (ImageView) findViewById(R.id.img_header);
        closeImage = (ImageView) findViewById(R.id.img_close);
        leftView = findViewById(R.id.tv_register);
        rightView = findViewById(R.id.tv_login);

        // Each handler reads the listener on tap, so one set later still receives clicks. The
        // close control does not dismiss the dialog by itself; with no listener set, taps do
        // nothing.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });

        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });

        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip);
        setCanceledOnTouchOutside(false);
        initViews();
        // showContent must run after initViews, which assigns the views it writes to.
        showContent();
        initListeners();
    }

    public void setHeaderImg(int headerImgRes) {
        this.headerImgRes = headerImgRes;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    /**
     * A String-only overload of Dialog.setTitle; it just stores the text for showContent.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setYesOnclickListener(OnVipDialogListener listener) {
        this.listener = listener;
    }

    private void initListeners() {

    }

    public interface OnVipDialogListener {

        /**
         * 关闭点击
         */
        public void onCloseClick();

        /**
         * 左侧按钮点击
         */
        public void onLeftClick();

        /**
         * 右侧按钮点击
         */
        public void onRightClick();
    }
}
