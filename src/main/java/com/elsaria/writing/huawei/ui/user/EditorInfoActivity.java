/*
 * Edits one profile value, either the nickname or the location, that arrives through the
 * update_tag and update_value extras, and returns the edited value to the caller with result code
 * 101. onCreate picks the mode and fills the matching widget. The nickname watcher caps input at
 * 11 characters. saveResult reads whichever widget the chosen mode shows.
 */
package com.elsaria.writing.huawei.ui.user;

import app.keyboard.KeyboardUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsaria.libframe.base.BaseActivity;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.utils.InputMethodUtil;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.utils.AppUtils;

/**
 * 功能描述：个人信息编辑页 包括 地区和昵称
 */
@ContentView(R.layout.activity_editor_info)
public class EditorInfoActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.btn_location)
    Button btn_location;
    /**
     * 1 selects nickname mode; any other value, including -1 when the extra is missing, selects
     * location mode.
     */
    private int updateTag;
    /**
     * Starts as the value passed in and is replaced in saveResult by the trimmed text of the
     * active widget.
     */
    private String updateValue;
    private TextWatcher nicknameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit reveals the save action. In nickname mode, onCreate never sets its
            // visibility, so this is what shows it.
            tv_right.setVisibility(View.VISIBLE);
            String str = s.toString();
            if(!TextUtils.isEmpty(str)){
                // 昵称超过11个字符时给出提示 并只保留前11个字符
                if(str.length() > 11){
                    // The watcher is detached before setText so the truncating setText does not
                    // call afterTextChanged again, and it is reattached afterwards. Pasting 15
                    // characters keeps the first 11, puts the cursor at the end, hides the
                    // keyboard and shows a toast.
                    et_input.removeTextChangedListener(nicknameWatcher);
                    str = str.substring(0, 11);
                    et_input.setText(str);
                    et_input.setSelection(str.length());
                    KeyboardUtils.hideKeyboard(et_input);
                    ToastUtil.show(EditorInfoActivity.this, "\u8bf7\u8f93\u5165\u5c0f\u4e8e8\u4e2a\u5b57\u7b26\u7684\u6635\u79f0");
                    et_input.addTextChangedListener(nicknameWatcher);
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InputMethodUtil.fixInputMethodLeak(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_right.setText("保存");
        updateTag = getIntent().getIntExtra("update_tag", -1);
        updateValue = getIntent().getStringExtra("update_value");
        // 更改昵称
        if(updateTag == 1){
            tv_title.setText("更改昵称");
            et_input.setText(updateValue);
            rl_location.setVisibility(View.GONE);
            et_input.setVisibility(View.VISIBLE);
        }else{
            // 更改地区
            tv_title.setText("更改位置");
            tv_right.setVisibility(View.VISIBLE);
            et_input.setVisibility(View.GONE);
            rl_location.setVisibility(View.VISIBLE);
            tv_location.setText(updateValue);
        }
        // Added after the initial setText, so a prefilled nickname neither triggers the length cap
        // nor reveals the save action.
        et_input.addTextChangedListener(nicknameWatcher);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.btn_location})
    public void onViewClick(View view){
        // Taps that come too soon after the previous one are dropped before any case is checked.
        if(AppUtils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:// 返回按钮
                finish();
                break;
            case R.id.tv_right:// 保存按钮
                saveResult();
                break;
        }
    }

    private void saveResult() {
        if(updateTag == 1){
            // Nickname mode saves the input with surrounding spaces trimmed; location mode saves
            // the trimmed text of the location label.
            updateValue = et_input.getText().toString().trim();
        }else {updateValue = tv_location.getText().toString().trim();}
        Intent mIntent = new Intent();
        mIntent.setClass(EditorInfoActivity.this,UserInfoActivity.class);
        mIntent.putExtra("update_value",updateValue);
        // The caller receives the saved value under update_value together with result code 101.
        setResult(101,mIntent);
        finish();
    }
}
