/*
 * Confirmation dialog with a title, a checkbox and a confirm button; confirming hands the checkbox
 * state to an optional OnCheckedYesClickListener. The title and listener are stored by setters and
 * applied when onCreate builds the views, which Dialog runs on the first show.
 */
package com.elsaria.writing.huawei.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elsaria.writing.huawei.R;

public class ShortCutEditingAddDialog extends Dialog {
    private TextView titleView;

    private Button confirmButton;

    private CheckBox checkBox;

    private String title;
    private OnCheckedYesClickListener yesOnClickListener;

    public ShortCutEditingAddDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    private void showTitle() {
        // A null title keeps whatever text the layout defines.
        if(title != null) {
            titleView.setText(title);
        }
    }

    private void bindClickListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnClickListener != null) {
                    // The box's state is read at tap time, so it reflects the user's last toggle.
                    yesOnClickListener.onYesClick(checkBox.isChecked());
                }
            }
        });

    }

    private void initViews() {
        confirmButton = (Button) findViewById(R.id.btn_sure);
        checkBox = (CheckBox) findViewById(R.id.check_box);
        titleView=findViewById(R.id.title);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_edit_shortcut);
        setCanceledOnTouchOutside(false);
        initViews();
        showTitle();
        bindClickListeners();
    }

    /**
     * Overloads Dialog.setTitle rather than overriding it: a String argument selects this method,
     * which only stores the text, so calling it after the first show does not change the view.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setYesOnclickListener(OnCheckedYesClickListener listener) {
        yesOnClickListener = listener;
    }

    public interface OnCheckedYesClickListener {
        void onYesClick(boolean checked);
    }
}
