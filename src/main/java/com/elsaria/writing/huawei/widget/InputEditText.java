/*
 * EditText that, when the paste menu action fires, replaces the clipboard text with the result of
 * CommonUtils.stripHtml and then lets the normal paste run.
 */
package com.elsaria.writing.huawei.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.libframe.utils.LogUtil;

/*
* 输入框控件 重写 onTextContextMenuItem 粘贴前先处理剪贴板中的文本
* */
public class InputEditText extends AppCompatEditText {
    public InputEditText(Context context) {
        this(context, null);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            String pasteStr = cm.getText().toString();
            LogUtil.logPlain("---复制的内容---" + pasteStr);
            String pasteCompact = CommonUtils.stripHtml(pasteStr);
            LogUtil.logPlain("---复制裁剪后的内容---" + pasteCompact);
            // The clipboard itself is overwritten, so the processed text stays there after the
            // paste for this and other apps.
            cm.setText(pasteCompact);

        }
        // Every menu action, paste included, still goes to the base class, which pastes from the
        // updated clipboard.
        return super.onTextContextMenuItem(id);
    }


}
