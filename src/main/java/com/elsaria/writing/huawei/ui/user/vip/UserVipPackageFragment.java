/*
 * Shows one tab page of VIP packages for level 1 or 2, with the level and package data passed in
 * through fragment arguments. onCreate reads the arguments and registers on the default EventBus,
 * onCreateView finds the views, and onActivityCreated builds a grid from the first two package
 * rows. Tapping a row marks it selected and posts that row on EventBus, and a UserVipEvent
 * re-selects the first row on the page it targets and posts it the same way. On the level 1 page,
 * becoming visible shows a silver tip when the saved user's highest level is SILVER.
 */
package com.elsaria.writing.huawei.ui.user.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.libframe.bean.PackageBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.user.adapter.UserVipBean;
import com.elsaria.writing.huawei.ui.user.adapter.UserVipGridAdapter;

import app.callback.IndexedCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserVipPackageFragment extends Fragment {

    RecyclerView rvPackages;
    TextView tvCompare;
    RelativeLayout rlSilverTip;
    RelativeLayout rlVipTip;
    TextView tvDescription;
    private UserVipBean vipBean;
    /**
     * Only 1 and 2 build the grid; any other value leaves the list empty and gridAdapter null.
     */
    private int vipLevel = 0;

    /**
     * Null until onActivityCreated builds it, so onEventMsg checks it before use.
     */
    UserVipGridAdapter gridAdapter = null;

    /**
     * position is stored as the level, so callers must pass 1 or 2 for the page to show packages;
     * the argument keys must match the ones read in onCreate.
     */
    public static UserVipPackageFragment newInstance(UserVipBean vipBean, int position) {
        UserVipPackageFragment fragment = new UserVipPackageFragment();
        Bundle args = new Bundle();
        args.putSerializable("user_vip_bean", vipBean);
        args.putInt("vip_level", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (vipLevel == 1) {
            tvDescription.setText("解锁VIP全部功能，还能和弈Chat畅聊财经");
            rlVipTip.setVisibility(View.VISIBLE);
            List<PackageBean.RowsBean> mRowaBeans = vipBean.getmRowaBeans();
            // Three rows give two columns and any other count gives that many columns, e.g. 3 rows
            // give 2 spans and 2 rows give 2. The span count must be positive, and subList below
            // needs at least two rows; only rows 0 and 1 are ever shown.
            int columns = mRowaBeans.size() == 3 ? mRowaBeans.size() - 1 : mRowaBeans.size();
            @SuppressLint("WrongConstant") LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), columns);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPackages.setLayoutManager(layoutManager);
            gridAdapter = new UserVipGridAdapter(mRowaBeans.subList(0, 2), vipBean.getBuyName(), getActivity());
            // Selection is updated before posting, so the highlighted item matches the row sent to
            // RowsBean subscribers.
            gridAdapter.setListener(new IndexedCallback<PackageBean.RowsBean>() {
                @Override
                public void onResult(int index, PackageBean.RowsBean item, int parent) {
                    gridAdapter.selectItem(index);
                    EventBus.getDefault().post(item);
                }
            });
            rvPackages.setAdapter(gridAdapter);

            tvCompare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), EquityComparisonActivity.class));
                }
            });


        } else if (vipLevel == 2) {
            tvDescription.setText("解锁更多写作类型、AI推荐相关素材、便捷组稿功能");
            // The level 2 page hides the VIP tip that the level 1 page shows; otherwise it is
            // built the same way.
            rlVipTip.setVisibility(View.GONE);
            List<PackageBean.RowsBean> mRowaBeans = vipBean.getmRowaBeans();
            int columns = mRowaBeans.size() == 3 ? mRowaBeans.size() - 1 : mRowaBeans.size();
            @SuppressLint("WrongConstant") LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), columns);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPackages.setLayoutManager(layoutManager);
            if (mRowaBeans.size() > 0) {
                mRowaBeans.get(0).getUnitLimitCount();
            }
            gridAdapter = new UserVipGridAdapter(mRowaBeans.subList(0, 2), vipBean.getBuyName(), getActivity());
            gridAdapter.setListener(new IndexedCallback<PackageBean.RowsBean>() {
                @Override
                public void onResult(int index, PackageBean.RowsBean item, int parent) {
                    gridAdapter.selectItem(index);
                    EventBus.getDefault().post(item);
                }
            });
            rvPackages.setAdapter(gridAdapter);

            tvCompare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), EquityComparisonActivity.class));
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroyView; onEventMsg provides the subscriber method
        // EventBus requires.
        EventBus.getDefault().register(this);
        // Needs the arguments that newInstance sets; without them getArguments returns null and
        // this line throws.
        vipBean = (UserVipBean) getArguments().getSerializable("user_vip_bean");
        vipLevel = getArguments().getInt("vip_level");
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_user_vip_package, container, false);
        rvPackages = view.findViewById(R.id.rv_packages);
        tvCompare = view.findViewById(R.id.tv_compare);
        rlVipTip = view.findViewById(R.id.rl_vip_tip);
        rlSilverTip = view.findViewById(R.id.rl_silver_tip);
        tvDescription = view.findViewById(R.id.tv_description);
        // The silver tip starts hidden, and only setUserVisibleHint can show it.
        rlSilverTip.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN keeps the adapter update on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(UserVipEvent event) {
        // Type 0 targets the level 1 page and type 1 targets the level 2 page. Each resets the
        // selection to the first row and re-posts it, e.g. type 1 on the level 2 page selects
        // index 0 and posts row 0.
        if (event.getType() == 0) {
            if (vipLevel == 1){
                if(gridAdapter != null) {
                    gridAdapter.selectItem(0);
                    EventBus.getDefault().post(vipBean.getmRowaBeans().get(0));
                }
            }
        }else if(event.getType() == 1){
            if (vipLevel == 2){
                if(gridAdapter != null) {
                    gridAdapter.selectItem(0);
                    EventBus.getDefault().post(vipBean.getmRowaBeans().get(0));
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only for the level 1 page as it becomes visible, and reads the cached user from
        // UserPrefs.
        if (isVisibleToUser && vipLevel == 1){//是否是当前显示 页面
            UserAccountBean userVip = UserPrefs.getUserVip();
            if(userVip != null && !userVip.getHighestVipLevel().isEmpty()){

                String highestVipLevel = userVip.getHighestVipLevel();
                // Only SILVER shows the tip; any other level leaves the tip as it was, either
                // hidden from onCreateView or still shown from an earlier call.
                switch (highestVipLevel) {
                    case "SILVER":
                        rlSilverTip.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;

                }
            }
        }
    }
}
