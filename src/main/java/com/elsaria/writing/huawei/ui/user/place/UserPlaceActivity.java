/*
 * First step of the place picker. It lists the top-level GrBean entries that PlacePresenter loads,
 * and a tap opens UserCityActivity seeded with that entry's region name. initActivity builds the
 * list and an empty adapter. initWidget then starts the load, whose result reaches success on the
 * main thread. success writes into that adapter, so the load must not begin before initActivity
 * has run. The screen finishes on any PlaceCloseEvent delivered to it, so a pick completed deeper
 * in the chain also removes this list.
 */
package com.elsaria.writing.huawei.ui.user.place;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.AllPlaceDataBean;
import com.elsaria.libframe.event.PlaceCloseEvent;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.user.adapter.PlaceGrBeanAdapter;
import app.callback.IndexedCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_user_place)
public class UserPlaceActivity extends BaseMvpActivity<PlaceView, PlacePresenter> implements PlaceView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    /**
     * Filled only by success, and it stays empty until the asset has been parsed.
     */
    private PlaceGrBeanAdapter adapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        DividerItemDecoration dividerItemDecorationCatalog =
                new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecorationCatalog.setDrawable(
                ContextCompat.getDrawable(this, R.drawable.recycler_divider_height_1));

        rv_content.setLayoutManager(linearLayoutManager);
        rv_content.addItemDecoration(dividerItemDecorationCatalog);

        adapter = new PlaceGrBeanAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new IndexedCallback<AllPlaceDataBean.GrBean>() {
            @Override
            public void onResult(int index, AllPlaceDataBean.GrBean grBean, int errorType) {
                Intent intent = new Intent();
                intent.setClass(UserPlaceActivity.this, UserCityActivity.class);
                intent.putExtra("m_gr_bean", grBean);
                // Only the region name starts the text. For example, "A" becomes "A B" after
                // region B is tapped on the next screen.
                intent.putExtra("m_user_select_place", grBean.getRegion_name());
                startActivity(intent);
            }
        });

        rv_content.setAdapter(adapter);
    }

    @Override
    public void initWidget() {
        tv_title.setText("位置选择");
        // Asynchronous: the call returns at once, and the list is filled later in success.
        presenter.loadPlaces();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(PlaceCloseEvent event) {
        finish();
    }

    @OnClick({R.id.iv_has_left})
    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_has_left:
                finish();
                break;
        }
    }

    @Override
    public PlacePresenter initPresenter() {
        return new PlacePresenter();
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

    public void error(String msg) {

    }

    @Override
    public void success(AllPlaceDataBean placeDataBean) {
        // A null result leaves the list empty. Otherwise the GrBean list is handed to the adapter
        // as it is.
        if (placeDataBean != null) {
            List<AllPlaceDataBean.GrBean> grBeanList = placeDataBean.getGr();
            adapter.setDatas(grBeanList);
        }
    }
}
