/*
 * Lets the user search help entries, with hot questions shown until results arrive. Hot questions
 * load once on start. A search runs only when the keyboard's search action is pressed with
 * non-blank text, and the presenter's helpdata reply is flattened from groups to their entries. A
 * non-empty result fills the search list, shows a count and swaps hot_view for search_view; a
 * reply with no groups shows a toast and swaps back. Every tap on a hot question or a result opens
 * HelpInfoActivity with that item's title and id.
 */
package com.elsaria.writing.huawei.ui.user.help;

import app.keyboard.KeyboardUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.callback.IndexedCallback;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.HelpDataBean;
import com.elsaria.libframe.bean.HelpHotQListBean;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.user.adapter.NewHelpListSearchItemAdapter;
import com.elsaria.writing.huawei.ui.user.adapter.NewHotHelpAdapter;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_new_help_search)
public class NewHelpSearchActivity extends BaseMvpActivity<NewHelpView, NewHelpPresenter> implements NewHelpView, TextWatcher {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_text_delete)
    ImageView tv_text_delete;
    @BindView(R.id.hot_listview)
    RecyclerView hot_listview;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.et_edit_input)
    EditText et_edit_input;
    @BindView(R.id.tv_acount)
    TextView tv_acount;
    @BindView(R.id.hot_view)
    LinearLayout hot_view;
    @BindView(R.id.search_view)
    LinearLayout search_view;

    NewHotHelpAdapter hotAdapter;
    NewHelpListSearchItemAdapter searchAdapter;
    /**
     * Holds the flattened entries of the latest search. It is rebuilt on each helpdata call and
     * emptied when the input is cleared.
     */
    List<HelpDataBean.DataBean> searchResults;


    @Override
    public void initActivity(Bundle savedInstanceState) {

        presenter.loadHotHelp();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        hot_listview.setLayoutManager(layoutManager);
        hotAdapter = new NewHotHelpAdapter(this);
        hotAdapter.setOnItemClickListener(new IndexedCallback<HelpDataBean>() {
            @Override
            public void onResult(int index, HelpDataBean item, int tag) {

                Intent intent = new Intent();
                intent.setClass(NewHelpSearchActivity.this, HelpInfoActivity.class);
                intent.putExtra("title", item.getTitle());
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
        hot_listview.setAdapter(hotAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(layoutManager2);
        searchAdapter = new NewHelpListSearchItemAdapter(this);
        searchAdapter.setOnItemClickListener(new IndexedCallback<HelpDataBean.DataBean>() {
            @Override
            public void onResult(int index, HelpDataBean.DataBean item, int tag) {

                Intent intent = new Intent();
                intent.setClass(NewHelpSearchActivity.this, HelpInfoActivity.class);
                intent.putExtra("title", item.getTitle());
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
        rv_content.setAdapter(searchAdapter);

        // Registered so afterTextChanged can show or hide the delete icon as the user types;
        // typing alone never starts a search.
        et_edit_input.addTextChangedListener(this);
        et_edit_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the IME search action
                if (actionId==3) {
                    // The keyboard is hidden before either outcome, including the blank-input
                    // toast.
                    KeyboardUtils.hideKeyboard(et_edit_input);

                    // Input made only of spaces counts as blank, and the trimmed text is what gets
                    // sent.
                    if (TextUtils.isEmpty(et_edit_input.getText().toString().trim())){
                        ToastUtil.show(NewHelpSearchActivity.this,"请输入搜索关键字");
                    }else {
                        presenter.searchHelp(et_edit_input.getText().toString().trim());
                    }
                    // Returning true consumes the search action, while other actions fall through
                    // to default handling.
                    return true;
                }
                return false;
            }
        });

        // Initial state: hot questions are visible and the result pane is hidden.
        hot_view.setVisibility(View.VISIBLE);
        search_view.setVisibility(View.GONE);
    }

    @Override
    public void initWidget() {
        tv_title.setText("帮助中心");
    }

    @Override
    public void success(HelpHotQListBean helpHotQListBean) {

        if (helpHotQListBean.getData() != null && helpHotQListBean.getData().size() > 0){
            List<HelpDataBean> hotList = helpHotQListBean.getData();

            hotAdapter.setDatas(hotList);
        }
    }

    @Override
    public void helpdata(HelpDataBean data, String msg) {

        // A new list is made for each reply, so results from an earlier search never mix in.
        searchResults = new ArrayList<>();

        if (data.getChildren() != null && data.getChildren().size() > 0){

            // Only two levels are read: each group's children become results, and a group with no
            // children adds nothing. For example, groups holding 3 and 2 entries give 5 results
            // and a count text showing 5.
            for (int i = 0;i < data.getChildren().size();i++){

                HelpDataBean.DataBean item = data.getChildren().get(i);
                if (item != null){
                    if (item.getChildren()!=null && item.getChildren().size() > 0){

                        for (int j = 0;j < item.getChildren().size();j++){

                            HelpDataBean.DataBean child = item.getChildren().get(j);
                            // Copies the group's navigation value onto each entry, because once
                            // flattened the entry no longer sits under its group.
                            child.setGroupNavigation(item.getNavigation());
                            searchResults.add(child);
                        }
                    }
                }
            }
            // If groups exist but none has entries, no branch runs. The adapter, count text and
            // pane visibility stay as they were, and no toast appears.
            if (searchResults.size() > 0){
                searchAdapter.setDatas(searchResults);

                tv_acount.setText("搜索结果共" + searchResults.size() + "条");

                hot_view.setVisibility(View.GONE);
                search_view.setVisibility(View.VISIBLE);
            }
        }else {
            // An empty message falls back to the built-in not-found text.
            ToastUtil.show(this, msg.equals("") ? "未搜索到结果" : msg);

            hot_view.setVisibility(View.VISIBLE);
            search_view.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.icon_back, R.id.tv_text_delete})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.tv_text_delete:
                // Clearing the text also triggers afterTextChanged, which hides the icon again and
                // empties searchResults.
                tv_text_delete.setVisibility(View.GONE);
                et_edit_input.setText("");
                break;
        }
    }

    @Override
    public NewHelpPresenter initPresenter() {
        return new NewHelpPresenter();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (TextUtils.isEmpty(editable.toString().trim())){
            tv_text_delete.setVisibility(View.GONE);
            // Only the list is emptied here; which pane is visible does not change.
            if (searchResults != null && searchResults.size() > 0){
                searchResults.clear();
            }
        }else {
            tv_text_delete.setVisibility(View.VISIBLE);
        }
    }
}
