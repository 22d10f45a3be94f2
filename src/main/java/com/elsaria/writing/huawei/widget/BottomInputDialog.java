/*
 * Bottom-anchored, full-width input sheet with a title field and a save control. Tapping save
 * sends the trimmed text to the listener with index 0 and leaves the sheet open. The optional
 * DismissCallback hears onConfirm each time the fragment starts and onDismiss each time it stops.
 */
package com.elsaria.writing.huawei.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.listener.DismissCallback;
import com.elsaria.writing.huawei.listener.IndexedCallback;

public class BottomInputDialog extends DialogFragment {

    private TextView titleView;
    private EditText inputEdit;
    private IndexedCallback<String> listener;

    private DismissCallback dismissCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is created, for the no-title style and the
        // bottom sheet theme to apply.
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent, so the root layout params from the XML are
        // dropped; the width is set on the window in onStart instead.
        View view = inflater.inflate(R.layout.bottom_input_dialog, null, false);
        titleView = view.findViewById(R.id.tv_input_save);
        inputEdit = view.findViewById(R.id.edit_input_title);

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The text is trimmed, so input of only spaces arrives as an empty string; the
                    // listener decides what to do with it.
                    String data = inputEdit.getText().toString().trim();
                    listener.onSelect(data, 0);
                }
            }
        });

        return view;
    }

    public void setListener(IndexedCallback<String> listener) {
        this.listener = listener;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Pins the window to the bottom and stretches it to full width once the dialog window
        // exists.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // onStart also runs when the host returns to the foreground, so onConfirm can fire more
        // than once per showing; likewise onStop runs on backgrounding, not only on dismissal.
        if (dismissCallback != null) {
            dismissCallback.onConfirm();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }
}
