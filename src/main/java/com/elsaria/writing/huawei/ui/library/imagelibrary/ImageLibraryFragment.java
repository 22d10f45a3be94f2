/*
 * Fragment on the framework's MVP base that inflates the image-library layout in createView and
 * gets its presenter from createPresenter. initViews relies on the ButterKnife-bound fields being
 * set, and every time it runs it hides the content container and shows the empty-state text, so
 * the tab bar and pager stay hidden.
 */
package com.elsaria.writing.huawei.ui.library.imagelibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.libframe.mvpbase.BaseView;
import com.elsaria.writing.huawei.R;

public class ImageLibraryFragment extends BaseMvpFragment implements BaseView, View.OnClickListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ll_library_image)
    LinearLayout ll_library_image;
    @BindView(R.id.tv_library_image_empty)
    TextView tv_library_image_empty;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initViews() {
        // Neither this method nor any other here makes the content container visible.
        ll_library_image.setVisibility(View.GONE);
        tv_library_image_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_library_image_layout, null);
    }

    @Override
    public ImageLibraryPresenter createPresenter() {
        return new ImageLibraryPresenter();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
