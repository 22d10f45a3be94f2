/*
 * Hosts a video library screen whose layout holds a tab strip, a view pager, a content container
 * and an empty-state text. initViews hides the content container and shows the empty text. The
 * presenter makes no requests, and the click and request callbacks here do nothing.
 */
package com.elsaria.writing.huawei.ui.library.videolibrary;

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

public class VideoLibraryFragment extends BaseMvpFragment<BaseView, VideoLibraryPresenter>
        implements BaseView, View.OnClickListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;


    @BindView(R.id.ll_library_video_content)
    LinearLayout ll_library_video_content;

    @BindView(R.id.tv_library_video_empty)
    TextView tv_library_video_empty;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initViews() {
        // Content is hidden and the empty text shown each time initViews runs.
        ll_library_video_content.setVisibility(View.GONE);
        tv_library_video_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onClick(View v) {
        // No ids are matched, so every click passes through without effect.
        switch (v.getId()) {

        }
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_library_video_layout, null);
    }

    @Override
    public VideoLibraryPresenter createPresenter() {
        return new VideoLibraryPresenter();
    }


}
