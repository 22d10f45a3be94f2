/*
 * Lets the user edit one article's content and hands the result back as a ContentDragEvent on the
 * default EventBus. initActivity reads the title, content, position and type from the intent.
 * initWidget shows the HTML in a RichEditor added to ll_content and the same content as plain text
 * in et_input_content, which is what gets saved. Edits in either view set contentChanged. The back
 * key and back icon go through confirmExit, which prompts only after a change, while the confirm
 * text posts and closes without asking.
 */
package com.elsaria.writing.huawei.ui.edit;

import app.callbacks.DualStartStopCallback;
import app.keyboard.KeyboardUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.event.ContentDragEvent;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.mvpbase.BaseView;
import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.librichtextweb.RichEditor;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.widget.InputEditText;

/**
 * 编辑界面
 */
@ContentView(R.layout.activity_edit)
public class EditActivity extends BaseMvpActivity<BaseView, EditPresenter> implements BaseView, TextWatcher {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_input_content)
    InputEditText et_input_content;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.liner_view)
    LinearLayout liner_view;

    /**
     * Set by any text change in either editor after setup and never reset; it decides whether
     * leaving asks to save.
     */
    private boolean contentChanged = false;
    private String articleTitle = "";
    private String articleContent = "";
    /**
     * Echoed back in the event so the receiver knows which kind of content was edited; value 1
     * also sets readOnly and clears editable.
     */
    private int contentType = 0;
    /**
     * Index of the edited item, passed back unchanged in the event.
     */
    private int position = 0;

    public boolean mIsFinancialWriting;
    private boolean editable = true;
    private boolean readOnly = false;


    private RichEditor richEditor;

    /**
     * Returns true when a save prompt was shown, and the caller must then not finish itself,
     * because each prompt callback finishes the activity. One callback leaves without saving, the
     * other saves first. Returns false with no side effect when nothing changed.
     */
    private boolean confirmExit() {
        if (contentChanged) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(EditActivity.this);
            builder.setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .setMessage("即将退出，是否保存修改结果？")
                    .setGravity(Gravity.CENTER)
                    .setShowNegative(true)
                    .setNegativeText("不保存")
                    .setPositiveText("保存")
                    .setCallback(new DualStartStopCallback() {
                        @Override
                        public void onStart() {
                            EditActivity.this.finish();
                        }

                        @Override
                        public void onStop() {
                            saveAndPostResult();
                            EditActivity.this.finish();
                        }
                    });
            builder.create().show();
        }
        return contentChanged;
    }

    /**
     * 保存修改结果并通过事件发送
     */
    private void saveAndPostResult() {
        KeyboardUtils.hideKeyboard(et_input_content);
        ContentDragEvent event = new ContentDragEvent();
        event.setPosition(position);
        event.setType(contentType);
        // Only the plain-text field is posted; rich-editor edits mark the content as changed, but
        // their HTML is not sent.
        event.setContent(et_input_content.getText().toString());
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showMessage(int status, Object data, String msg) {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        contentChanged = true;
    }

    @Override
    public EditPresenter initPresenter() {
        return new EditPresenter();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Missing string extras come back null; a missing position or type defaults to 0.
        articleTitle = getIntent().getStringExtra("article_title");
        articleContent = getIntent().getStringExtra("article_content");
        position = getIntent().getIntExtra("position_index", 0);
        contentType = getIntent().getIntExtra("type", 0);
        mIsFinancialWriting = getIntent().getBooleanExtra("IsFinancialWriting", false);

        if(contentType == 1){
            readOnly = true;
            editable = false;
        }
    }

    @Override
    public void initWidget() {
        if(mIsFinancialWriting){
            liner_view.setBackground(getResources().getDrawable(R.drawable.bg_corner_20_fcfcfe));
            tv_right.setTextColor(getResources().getColor(R.color.text_color_2788e9));
        }

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确认");
        tv_title.setText(""+articleTitle);
        // Built in code rather than taken from the layout; onDestroy later detaches and destroys
        // it.
        richEditor = new RichEditor(getApplicationContext());
        richEditor.setEditorWidth(500);
        richEditor.setEditorHeight(200);
        richEditor.setTextColor(getResources().getColor(R.color.black));

        richEditor.setPadding(10, 10, 10, 10);
        richEditor.setFontSize(2);
        richEditor.setEditorFontSize(14);
        richEditor.setHtml("");

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                contentChanged = true;
            }
        });
        layoutParam.setMargins(10, 10, 10, 10);
        ll_content.addView(richEditor, layoutParam);
        richEditor.setPlaceholder("请输入内容.....");

        if (!TextUtils.isEmpty(articleContent)) {
            richEditor.setHtml(articleContent); //这里读取富文本
        }

        // The plain-text copy is run through stripHtml and then loses every U+FFFC object
        // replacement character.
        articleContent = CommonUtils.stripHtml(articleContent); //获取正文内容
        articleContent=articleContent.replaceAll("\uFFFC","");
        // The text is set before the TextWatcher is added below, so loading the initial content
        // does not count as a change.
        et_input_content.setText(articleContent);
        // Places the cursor at the end of the loaded text.
        et_input_content.setSelection(articleContent.length());
        et_input_content.setSingleLine(false);
        et_input_content.setGravity(Gravity.TOP | Gravity.LEFT);
        et_input_content.setFocusable(true);
        et_input_content.setFocusableInTouchMode(true);
        et_input_content.setMovementMethod(new ScrollingMovementMethod());
        et_input_content.addTextChangedListener(this);

        KeyboardUtils.showKeyboard(et_input_content);

        if (!TextUtils.isEmpty(articleContent)) {
            et_input_content.setSelection(articleContent.length());
        }

    }

    @Override
    protected void onDestroy() {
        if (richEditor != null) {
            // Loads an empty page and clears history before detaching. The editor is destroyed and
            // nulled only when it still has a parent.
            richEditor.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            richEditor.clearHistory();

            ViewParent parent = richEditor.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(richEditor);
                richEditor.destroy();
                richEditor = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a prompt is shown, the key is consumed; otherwise the activity finishes and the key
        // still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(confirmExit()){
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon finishes directly only when confirmExit showed no prompt;
                // otherwise the prompt's callbacks finish the activity.
                if(!confirmExit()){
                    finish();
                }
                break;
            // The confirm text saves and closes without asking, whether or not anything changed.
            case R.id.tv_right:
                saveAndPostResult();
                finish();
                break;
            default:
                break;
        }
    }
}
