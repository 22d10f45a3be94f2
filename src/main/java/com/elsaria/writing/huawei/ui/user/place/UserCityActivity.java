/*
 * Middle step of the place picker. It lists the ChildBeanX entries of the GrBean passed in by
 * intent and appends the tapped entry's region name to the place text. An entry that has children
 * opens UserXianActivity with the longer text. A leaf entry posts a PlaceCloseEvent of type 2 and
 * closes this screen. A type 1 event delivered here also closes it. A presenter is created, but
 * nothing here calls loadPlaces.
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
import com.elsaria.writing.huawei.ui.user.adapter.PlaceCityAdapter;
import app.callback.IndexedCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_user_place)
public class UserCityActivity extends BaseMvpActivity<PlaceView, PlacePresenter> implements PlaceView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    /**
     * Parent entry whose children fill the list. It is null when the intent lacks the extra, and
     * the list then stays empty.
     */
    private AllPlaceDataBean.GrBean grBean;
    /**
     * Place text chosen so far, for example the GrBean's region name. It is never null after
     * initActivity.
     */
    private String selectedPlace = "";

    private PlaceCityAdapter cityAdapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        grBean = (AllPlaceDataBean.GrBean) getIntent().getSerializableExtra("m_gr_bean");
        selectedPlace = getIntent().getStringExtra("m_user_select_place");
        // A missing extra becomes an empty string, so for a tapped region B the text below reads "
        // B" rather than "null B".
        if (selectedPlace == null) {
            selectedPlace = "";
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        DividerItemDecoration dividerItemDecorationCatalog =
                new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecorationCatalog.setDrawable(
                ContextCompat.getDrawable(this, R.drawable.recycler_divider_height_1));

        rv_content.setLayoutManager(linearLayoutManager);
        rv_content.addItemDecoration(dividerItemDecorationCatalog);

        cityAdapter = new PlaceCityAdapter(new ArrayList<>());
        cityAdapter.setOnItemClickListener(new IndexedCallback<AllPlaceDataBean.GrBean.ChildBeanX>() {
            @Override
            public void onResult(int index, AllPlaceDataBean.GrBean.ChildBeanX bean, int errorType) {
                // Only entries with a non-empty child list go one level deeper. With selectedPlace
                // "A" and region "B", "A B" is passed on.
                if (bean.getChild() != null && bean.getChild().size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(UserCityActivity.this, UserXianActivity.class);
                    intent.putExtra("m_gr_bean", bean);
                    intent.putExtra("m_user_select_place", selectedPlace + " " + bean.getRegion_name());
                    startActivity(intent);
                } else {
                    String place = selectedPlace + " " + bean.getRegion_name();
                    // Type 2 marks a pick that ended at this level. This class's own handler
                    // ignores type 2, but UserPlaceActivity's handler finishes on any
                    // PlaceCloseEvent.
                    EventBus.getDefault().post(new PlaceCloseEvent(place, 2));
                    finish();
                }
            }
        });

        List<AllPlaceDataBean.GrBean.ChildBeanX> childBeanList = null;
        if (grBean != null) {
            childBeanList = grBean.getChild();
        }

        // The adapter starts with an empty list, so an absent or empty child list leaves the
        // screen blank.
        rv_content.setAdapter(cityAdapter);

        if (childBeanList != null && childBeanList.size() > 0) {
            cityAdapter.setDatas(childBeanList);
        }
    }

    @Override
    public void initWidget() {
        tv_title.setText("位置选择");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(PlaceCloseEvent event) {
        // Only type 1, which UserXianActivity posts after its final pick, closes this screen. A
        // type 2 event comes from this screen, which finishes on its own after posting.
        if (event != null) {
            int type = event.getType();
            if (type == 1) {
                finish();
            }
        }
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
     * These callbacks and success have nothing to report, because nothing in this class starts a
     * load.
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
