/*
 * Lets the user supply article text in one of two ways, chosen by the upload_type intent extra,
 * and asks the presenter to generate an article from it. Type 1 adds an EditText whose length is
 * counted and capped at 5000 characters as the user types. Type 2 adds a folder browser over
 * external storage, where one file is picked and then parsed by the presenter. Either path ends
 * with contentText set and presenter.fetchTopics called, and the response arrives in showMessage.
 * Depending on its code, showMessage opens the article, the login screen or a message; any other
 * upload_type builds neither widget, and submitting then does nothing.
 */
package com.elsaria.writing.huawei.ui.upload;

import app.callback.IndexedCallback;
import app.keyboard.KeyboardUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.LocalFile;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_upload)
public class UploadActivity extends BaseMvpActivity<UploadView, UploadPresenter>
        implements TextWatcher, UploadView {

    @BindView(R.id.ll_upload_content)
    LinearLayout ll_upload_content;
    /**
     * Created in setupContentEditor only for upload type 1, so it stays null for type 2 and every
     * use checks for that.
     */
    EditText contentEdit;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content_size)
    TextView tv_content_size;

    /**
     * Text handed out through getContent; set from the editor on submit or from the parsed file in
     * onParseWordContent.
     */
    private String contentText = "";
    private int uploadType = 0;
    /**
     * Absolute path of the folder being listed; going up never moves above rootPath, the external
     * storage directory.
     */
    private String currentPath = "";
    private String rootPath = "";
    private RecyclerView fileListView;
    /**
     * The non-folder entry last tapped in the list; submitContent requires it for type 2.
     */
    private LocalFile selectedFile = null;
    private LocalFilesAdapter filesAdapter;
    private boolean firstChange = true;

    private void setupFileList() {
        fileListView = new RecyclerView(this);
        // setMargins takes pixels, so these 10 px margins vary in size with screen density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 10, 10, 10);
        ll_upload_content.addView(fileListView, lp);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        fileListView.addItemDecoration(dividerItemDecoration);
        fileListView.setLayoutManager(linearLayoutManager);
        filesAdapter = new LocalFilesAdapter(new ArrayList<LocalFile>());
        filesAdapter.setItemListener(new IndexedCallback<LocalFile>() {
            @Override
            public void onResult(int position, LocalFile localFile, int type) {
                if (type == 2) {
                    if (localFile != null) {
                        // An entry of type 2 is a folder: the browser enters it by rescanning, and
                        // onFilePaths then replaces the list.
                        if (localFile.getType() == 2) {
                            //文件夹
                            currentPath = localFile.getFile().getAbsolutePath();
                            presenter.scanDocuments(localFile.getFile());
                        } else {
                            selectedFile = localFile;
                            filesAdapter.selectItem(position);
                        }
                    }
                } else if (type == 1) {
                    //返回上一层
                    if (currentPath.equals(rootPath)){
                        // The back row does nothing at the root, which stops the path from being
                        // cut above external storage.
                        return;
                    }
                    // Drops the last path segment, e.g. /storage/emulated/0/Docs becomes
                    // /storage/emulated/0; the selection is cleared because the chosen file is no
                    // longer listed.
                    int lastIndex = currentPath.lastIndexOf("/");
                    currentPath = currentPath.substring(0, lastIndex);
                    selectedFile = null;
                    presenter.scanDocuments(new File(currentPath));
                }
            }
        });
        fileListView.setAdapter(filesAdapter);
        // Without mounted external storage nothing is scanned, rootPath stays empty and the list
        // shows no rows.
        boolean sdCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardMounted){
            File sDCardDir = Environment.getExternalStorageDirectory();
            rootPath = sDCardDir.toString();
            currentPath = sDCardDir.toString();
            presenter.scanDocuments(new File(currentPath));
        }
    }

    private void setupContentEditor(){
        contentEdit = new EditText(this);
        // Multi-line text input with horizontal scrolling off makes long lines wrap inside the
        // box; the activity itself is registered as TextWatcher so each edit goes through
        // updateContentSize.
        contentEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        contentEdit.setTextSize(14);
        contentEdit.setMinLines(10);
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.setSingleLine(false);
        contentEdit.setHorizontallyScrolling(false);
        contentEdit.setHint("请输入要上传的内容...");
        contentEdit.setPadding(10,10,10,10);
        contentEdit.setTextColor(getResources().getColor(R.color.c_484848));
        contentEdit.setBackground(ContextCompat.getDrawable(this,R.drawable.et_content_bg));
        contentEdit.addTextChangedListener(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        contentEdit.setLayoutParams(layoutParams);
        contentEdit.setGravity(Gravity.LEFT | Gravity.TOP);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(20,20,20,20);
        ll_upload_content.addView(contentEdit,lp);
    }

    private void submitContent(){
        int uploadType=this.uploadType;
        switch (uploadType){
            // Type 1 submits only non-empty editor text; the text is stored in contentText before
            // fetchTopics so getContent can return it.
            case 1:{
                if (contentEdit!=null) {
                    contentText=contentEdit.getText().toString();
                    if (TextUtils.isEmpty(contentText)){
                        ToastUtil.showToast(UploadActivity.this,"请输入上传内容");
                        return;
                    }
                    presenter.fetchTopics();
                }
            }
            break;
            case 2:{
                // Type 2 needs a picked file; the presenter parses it and reports back through
                // onParseWordContent, which continues with fetchTopics.
                if (this.selectedFile==null){
                    ToastUtil.showToast(UploadActivity.this,"请选择本地word文档");
                    return;
                }
                presenter.parseWordContent(selectedFile);
            }
            break;
        }
    }

    private void updateContentSize(String content) {
        // Empty editor text shows a zero count and skips the limit check.
        if (TextUtils.isEmpty(content)) {
            tv_content_size.setText("0个字符");
            return;
        }
        // Counting ignores HTML markup and line breaks, so a 10-character line plus a newline
        // counts as 10.
        content = CommonUtils.stripHtml(content);
        String singleLineContent = content.replaceAll("\n", "");
        if (TextUtils.isEmpty(singleLineContent)) {
            tv_content_size.setText("0个字");
            return;
        }
        // At or under 5000 counted characters only the label changes.
        if (singleLineContent.length() <= 5000) {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(content)) {
                sb.append("").append(singleLineContent.length());
            } else {
                sb.append("0");
            }
            tv_content_size.setText(sb.append("个字").toString());
        } else {
            // The listener is removed while the text is replaced, since setText would otherwise
            // call afterTextChanged and re-enter this method.
            contentEdit.removeTextChangedListener(this);
            String[] items = content.split("\n");
            int currentTextLength = 0;
            List<String> currentTexts = new ArrayList<>();
            // Whole lines are taken while the running total is below 5000, so the last line taken
            // may overshoot; e.g. lines of 3000, 3000 and 100 keep the first two for a total of
            // 6000.
            for (int i = 0; i < items.length; i++) {
                if (currentTextLength < 5000) {
                    String currentText = items[i];
                    currentTextLength += currentText.length();
                    currentTexts.add(currentText);
                }
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < currentTexts.size(); i++) {
                if (i != currentTexts.size() - 1) {
                    sb.append(currentTexts.get(i));
                    sb.append("\n");
                } else {
                    String lastText = currentTexts.get(i);
                    // The overshoot is cut from the end of the last kept line: with a total of
                    // 6000, 1000 characters go, leaving 3000 + 2000 = 5000 counted characters.
                    int overLength = currentTextLength - 5000;
                    if (overLength < 0) {
                        overLength = 0;
                    }
                    String trimLastText = lastText.substring(0, lastText.length() - overLength);
                    sb.append(trimLastText);
                }
            }
            String resultText = sb.toString();
            // The editor gets the HTML-stripped, trimmed text and the cursor moves to its end
            // before the listener is attached again.
            contentEdit.setText(resultText);
            contentEdit.setSelection(resultText.length());
            tv_content_size.setText("5000个字");
            ToastUtil.showTipToast(UploadActivity.this, "最多可输入5000字");
            contentEdit.addTextChangedListener(this);
            contentEdit.findFocus();
        }
    }

    @Override
    public String getContent(){
        // Returns the text last stored by submitContent or onParseWordContent, empty before either
        // runs.
        return contentText;
    }

    @Override
    public UploadPresenter initPresenter() {
        return new UploadPresenter();
    }
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing, which selects neither input mode in initWidget.
        uploadType = getIntent().getIntExtra("upload_type", 0);
    }

    @Override
    public void initWidget() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("上传");
        // Both setup methods add children to ll_upload_content, so that view must already be bound
        // when this runs.
        switch (uploadType){
            case 1:{
                tv_title.setText("复制导入");
                setupContentEditor();
            }
            break;
            case 2:{
                tv_title.setText("Word文档导入");
                setupFileList();
            }
            break;
        }
    }

    @Override
    public void onCompleted() {
        DialogLoader.dismissAll();
    }

    @Override
    public void onError(Throwable throwable) {
        // Any request failure hides the loading dialog and shows a generic failure toast.
        DialogLoader.dismissAll();
        ToastUtil.showTipToast(this,"文章生成失败");
    }

    /**
     * Receives the text parsed from the picked file and continues the same way as a type 1 submit.
     */
    @Override
    public void onParseWordContent(String content){
        DialogLoader.dismissAll();
        contentText=content;
        presenter.fetchTopics();
    }

    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);
    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions are cleared first, before the base teardown runs.
        presenter.clearDisposables();
        super.onDestroy();
        if (contentEdit!=null){
            KeyboardUtils.hideKeyboard(contentEdit);
        }
    }

    @Override
    public void onFilePaths(List<LocalFile> localFiles) {
        // The adapter exists only in type 2 mode.
        if (filesAdapter!=null){
            List<LocalFile> aims=new ArrayList<>();
            // An empty LocalFile fills position 0, which the adapter always draws as the back row,
            // so real entries start at position 1.
            aims.add(new LocalFile());
            aims.addAll(localFiles);
            filesAdapter.setDatas(aims);
        }
    }

    @Override
    public void showMessage(int msgType, Object data, String apiTag) {
        // Null data is ignored; anything else is cast to TopicsWritingBean, so another type here
        // would throw ClassCastException.
        if (data != null) {
            TopicsWritingBean bean = (TopicsWritingBean) data;
            // Code 200 opens the generated article when an AutoNewsId is present and shows a
            // dialog otherwise; 901 sends the user to login; any other code shows the server's
            // message.
            if (bean.getCode() == 200){
                TopicsWritingBean.Databean datas=bean.getData();
                String aid=null;
                if (datas!=null){
                    aid= datas.getAutoNewsId();
                }
                if (TextUtils.isEmpty(aid)) {
                    CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
                    builder.setCancelable(true)
                            .setCanceledOnTouchOutside(false)
                            .setShowNegative(false)
                            .setGravity(Gravity.CENTER)
                            .setMessage("文章生成失败，稍后试试！");
                    builder.create().show();
                } else {
                    Intent intent = new Intent(this, ArticleActivity.class);
                    intent.putExtra("AutoNewsId", aid);
                    startActivity(intent);
                }
            }else if (bean.getCode() == 901) {
                Intent intent1=new Intent(UploadActivity.this, LoginActivity.class);
                startActivity(intent1);
            }else{
                ToastUtil.showToast(this,bean.getMsg());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String content = editable.toString();
        // Both branches update the count; the flag only records that the first edit has happened.
        if (firstChange) {
            updateContentSize(content);
            firstChange = false;
        } else {
            updateContentSize(content);
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void widgetClick(View view) {
        if (AppUtils.isFastClick())
            return;

        // Both actions hide the soft keyboard first when the editor exists.
        switch (view.getId()) {
            case R.id.iv_back:
                if (contentEdit != null) {
                    KeyboardUtils.hideKeyboard(contentEdit);
                }
                finish();
                break;
            case R.id.tv_right:
                if (contentEdit != null) {
                    KeyboardUtils.hideKeyboard(contentEdit);
                }
                submitContent();
                break;
        }
    }
}
