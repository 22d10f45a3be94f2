/*
 * Shows a crash screen for error text handed over in the launching intent. onCreate makes sure an
 * AppCompat theme is active, inflates the layout, reads the text from the ErrorInfo key of the
 * BundleInfo bundle into errorInfo and wires both buttons. Restart passes control to CrashManager,
 * while details opens a dialog with the text whose copy button goes through copyErrorToClipboard,
 * so the dialog and the copy both read the errorInfo set in onCreate.
 */
package com.elsaria.libframe.crash;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.elsaria.writing.huawei.R;

public class DefaultErrorActivity extends AppCompatActivity {

    private ImageView errorImage;
    private Button    restartButton;
    private Button    detailsButton;
    private CrashConfig crashConfig;

    String errorInfo ="";

    @SuppressLint("PrivateResource")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TypedArray typedArray = obtainStyledAttributes(com.elsaria.writing.huawei.R.styleable.AppCompatTheme);
        // Fall back to an AppCompat theme when the current theme does not define one
        if (!typedArray.hasValue(com.elsaria.writing.huawei.R.styleable.AppCompatTheme_windowActionBar)) {
            // setTheme affects only views inflated after it, so this check must run before
            // setContentView.
            setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        }
        // The styled array must be recycled after reading; the check above is its only use.
        typedArray.recycle();
        setContentView(R.layout.cr_default_error_activity);
        restartButton = findViewById(R.id.restart_button);
        detailsButton = findViewById(R.id.details_button);
        errorImage = findViewById(R.id.error_image);
        crashConfig = CrashManager.getInstance().crashConfig;

        // The launching intent must carry a BundleInfo bundle; without one the next line
        // dereferences null, and a missing ErrorInfo key leaves errorInfo null.
        Bundle bundle=getIntent().getBundleExtra("BundleInfo");
        errorInfo = bundle.getString("ErrorInfo");

        restartButton.setText(R.string.error_activity_crash_restart_app);
        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashManager.getInstance().restartApplication();
            }
        });
        detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message view exists only once the dialog is shown, so findViewById is called
                // on the result of show().
                TextView textView = (TextView)new AlertDialog.Builder(DefaultErrorActivity.this).setTitle(R.string.error_activity_crash_details)
                        .setMessage(errorInfo)
                        .setPositiveButton(R.string.error_activity_ok_app, null)
                        .setNeutralButton(R.string.error_activity_copy_error, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                copyErrorToClipboard();
                                Toast.makeText(DefaultErrorActivity.this, R.string.error_activity_copy_error, Toast.LENGTH_SHORT).show();
                            }
                        }).show().findViewById(android.R.id.message);
                // Pixel units, so the 13 does not follow the user's font scaling.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 13.0F);
            }
        });
    }

    /**
     * Replaces whatever is on the clipboard with errorInfo as plain text under the error-details
     * label.
     */
    private void copyErrorToClipboard() {
        ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(R.string.error_activity_error_details_clipboard_label), errorInfo);
        clipboard.setPrimaryClip(clip);
    }
}
