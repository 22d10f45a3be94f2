/*
 * Shows or hides the soft keyboard for a given EditText through the system InputMethodManager,
 * doing nothing if that service is unavailable.
 */
package app.keyboard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    //隐藏键盘
    public static void hideKeyboard(EditText editText) {
        Context context = editText.getContext().getApplicationContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding is keyed by the field's window token, and a field not attached to a window
            // has a null token.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    //显示键盘
    public static void showKeyboard(EditText editText) {
        Context context = editText.getContext().getApplicationContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }
}
