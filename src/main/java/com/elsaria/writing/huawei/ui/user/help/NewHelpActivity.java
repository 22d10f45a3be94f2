/*
 * Shows the help center's two lists: hot questions and categorized help entries. On start it asks
 * NewHelpPresenter for the hot list and for the help tree with an empty keyword. The presenter
 * answers through success and helpdata, which hand the data to the two adapters. A tap on a hot
 * question or a single entry opens HelpInfoActivity with the item's title and id. A tap on a group
 * opens NewHelpDetailActivity with the whole group, and the search bar opens
 * NewHelpSearchActivity.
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
import com.elsaria.writing.huawei.ui.user.adapter.NewHelpListAdapter;
import com.elsaria.writing.huawei.ui.user.adapter.NewHotHelpAdapter;

import java.util.List;

@ContentView(R.layout.activity_new_help)
public class NewHelpActivity extends BaseMvpActivity<NewHelpView, NewHelpPresenter> implements NewHelpView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.hot_listview)
    RecyclerView hot_listview;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    NewHotHelpAdapter hotAdapter;
    NewHelpListAdapter listAdapter;
    /**
     * Holds the children of the last non-empty help tree received in helpdata. It stays null until
     * such a reply arrives, and the group tap handler reads it by index.
     */
    List<HelpDataBean.DataBean> dataList;

    @Override
    public void initActivity(Bundle savedInstanceState) {

        presenter.loadHotHelp();
        // An empty keyword is sent here, and only the children of the returned tree are shown, not
        // the tree's own node.
        presenter.searchHelp("");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        hot_listview.setLayoutManager(layoutManager);
        hotAdapter = new NewHotHelpAdapter(this);
        // Hot items are whole HelpDataBean objects, but only their title and id are forwarded,
        // under the keys title and id.
        hotAdapter.setOnItemClickListener(new IndexedCallback<HelpDataBean>() {
            @Override
            public void onResult(int index, HelpDataBean item, int tag) {

                Intent intent = new Intent();
                intent.setClass(NewHelpActivity.this, HelpInfoActivity.class);
                intent.putExtra("title", item.getTitle());
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
        hot_listview.setAdapter(hotAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(layoutManager2);
        listAdapter = new NewHelpListAdapter(this);
        listAdapter.setOnItemClickListener(new IndexedCallback<HelpDataBean.DataBean>() {
            @Override
            public void onResult(int index, HelpDataBean.DataBean item, int tag) {

                // tag 1 opens a single entry, tag 2 opens the whole group
                if (tag == 1) {
                    Intent intent = new Intent();
                    intent.setClass(NewHelpActivity.this, HelpInfoActivity.class);
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }else if (tag == 2){

                    HelpDataBean.DataBean model = dataList.get(index);

                    Intent intent = new Intent();
                    intent.setClass(NewHelpActivity.this, NewHelpDetailActivity.class);

                    // The tapped group itself is passed as a serializable extra under m_help_data,
                    // the key that NewHelpDetailActivity reads back with getSerializableExtra.
                    intent.putExtra("m_help_data",item);

                    startActivity(intent);
                }

            }
        });
        rv_content.setAdapter(listAdapter);
    }

    @Override
    public void initWidget() {
        tv_title.setText("帮助中心");
    }

    @Override
    public void success(HelpHotQListBean helpHotQListBean) {

        // A null or empty hot list leaves whatever the adapter already shows.
        if (helpHotQListBean.getData() != null && helpHotQListBean.getData().size() > 0) {
            List<HelpDataBean> hotList = helpHotQListBean.getData();

            hotAdapter.setDatas(hotList);
        }
    }

    @Override
    public void helpdata(HelpDataBean data, String msg) {
        // The category list follows the same rule: an empty reply neither clears the adapter nor
        // resets dataList.
        if (data.getChildren() != null && data.getChildren().size() > 0){
            dataList = data.getChildren();
            listAdapter.setDatas(data.getChildren());
        }
    }

    @OnClick({R.id.icon_back, R.id.ll_search})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.ll_search:

                Intent intent = new Intent();
                intent.setClass(this, NewHelpSearchActivity.class);
                startActivity(intent);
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
}
