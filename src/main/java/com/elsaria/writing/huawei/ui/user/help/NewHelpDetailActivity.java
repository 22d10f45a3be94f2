/*
 * Shows the entries of one help group handed over by NewHelpActivity, without any network request.
 * initActivity reads the group from the m_help_data extra, sets its title above the list and fills
 * NewHelpListItemAdapter with its children. Tapping a child opens HelpInfoActivity with that
 * child's title and id. The presenter is created but never called here, so the view callbacks are
 * left empty.
 */
package com.elsaria.writing.huawei.ui.user.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.user.adapter.NewHelpListItemAdapter;

@ContentView(R.layout.activity_new_help_item)
public class NewHelpDetailActivity extends BaseMvpActivity<NewHelpView, NewHelpPresenter> implements NewHelpView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    NewHelpListItemAdapter listAdapter;

    HelpDataBean.DataBean helpData;

    @Override
    public void initActivity(Bundle savedInstanceState) {

        // This is null when the activity is started without this extra. The cast relies on the
        // sender storing a HelpDataBean.DataBean, as NewHelpActivity does.
        helpData = (HelpDataBean.DataBean) getIntent().getSerializableExtra("m_help_data");

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(layoutManager2);
        listAdapter = new NewHelpListItemAdapter(this);
        listAdapter.setOnItemClickListener(new IndexedCallback<HelpDataBean.DataBean>() {
            @Override
            public void onResult(int index, HelpDataBean.DataBean item, int tag) {

                Intent intent = new Intent();
                intent.setClass(NewHelpDetailActivity.this, HelpInfoActivity.class);
                intent.putExtra("title", item.getTitle());
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
        rv_content.setAdapter(listAdapter);

        // Without a group, the title and list stay empty, but the list is already wired, so the
        // screen still lays out.
        if (helpData != null){

            title.setText(helpData.getTitle());

            // A group with no children leaves the list empty rather than passing a null or empty
            // list to the adapter.
            if (helpData.getChildren() != null && helpData.getChildren().size() > 0){
                listAdapter.setDatas(helpData.getChildren());
            }
        }
    }


    @Override
    public void initWidget() {
        tv_title.setText("帮助中心");
    }

    @OnClick({R.id.icon_back})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
        }
    }

    @Override
    public NewHelpPresenter initPresenter() {
        return new NewHelpPresenter();
    }

    /**
     * Nothing in this class asks the presenter for data, so this and helpdata have nothing to
     * handle.
     */
    @Override
    public void success(HelpHotQListBean helpHotQListBean) {

    }

    @Override
    public void helpdata(HelpDataBean data, String msg) {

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
}
