/*
 * Last step of the place picker. It lists the ChildBean entries of the ChildBeanX passed in by
 * intent. A tap appends the entry's region name to the place text from UserCityActivity, posts the
 * result as a PlaceCloseEvent of type 1, and finishes. The two earlier screens each finish when
 * that event reaches their handlers. This screen declares no event handler of its own, and
 * although it has a presenter, it loads nothing.
 */
package com.elsaria.writing.huawei.ui.user.place;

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
import com.elsaria.writing.huawei.ui.user.adapter.PlaceXianAdapter;
import app.callback.IndexedCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_user_place)
public class UserXianActivity extends BaseMvpActivity<PlaceView, PlacePresenter> implements PlaceView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    /**
     * Read from the same "m_gr_bean" key as the other screens, but here the extra holds a
     * ChildBeanX rather than a GrBean.
     */
    private AllPlaceDataBean.GrBean.ChildBeanX childBean;
    /**
     * Place text built by the earlier screens, for example "A B" after regions A and B.
     */
    private String selectedPlace;

    private PlaceXianAdapter adapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        selectedPlace = getIntent().getStringExtra("m_user_select_place");
        childBean = (AllPlaceDataBean.GrBean.ChildBeanX) getIntent().getSerializableExtra("m_gr_bean");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        DividerItemDecoration dividerItemDecorationCatalog =
                new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecorationCatalog.setDrawable(
                ContextCompat.getDrawable(this, R.drawable.recycler_divider_height_1));

        rv_content.setLayoutManager(linearLayoutManager);
        rv_content.addItemDecoration(dividerItemDecorationCatalog);

        adapter = new PlaceXianAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new IndexedCallback<AllPlaceDataBean.GrBean.ChildBeanX.ChildBean>() {
            @Override
            public void onResult(int index, AllPlaceDataBean.GrBean.ChildBeanX.ChildBean bean, int errorType) {
                if (bean != null) {
                    // With selectedPlace "A B" and a tapped region C, the event carries "A B C".
                    String place = selectedPlace + " " + bean.getRegion_name();
                    // Type 1 is the value UserCityActivity checks before finishing.
                    // UserPlaceActivity's handler closes on any type.
                    EventBus.getDefault().post(new PlaceCloseEvent(place, 1));
                    finish();
                }
            }
        });

        List<AllPlaceDataBean.GrBean.ChildBeanX.ChildBean> childBeanList = null;
        if (childBean != null) {
            childBeanList = childBean.getChild();
        }

        rv_content.setAdapter(adapter);

        // A null or empty child list leaves the adapter with its initial empty list.
        if (childBeanList != null && childBeanList.size() > 0) {
            adapter.setDatas(childBeanList);
        }
    }

    @Override
    public void initWidget() {
        tv_title.setText("位置选择");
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

    /**
     * Progress, error and success stay empty because this screen starts no load.
     */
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

    }
}
