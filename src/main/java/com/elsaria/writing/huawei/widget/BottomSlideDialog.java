/*
 * Bottom sheet holding a tabbed ViewPager of article-related pages, sized from its arguments.
 * onCreate reads the arguments and onCreateView inflates the view and finds the tab strip and the
 * pager. onActivityCreated runs after the view exists and attaches the page adapter. The close
 * control posts a DialogClosedEvent on EventBus instead of dismissing, and onStop notifies an
 * optional DismissCallback.
 */
package com.elsaria.writing.huawei.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elsaria.libframe.event.DialogClosedEvent;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.listener.DismissCallback;
import com.elsaria.writing.huawei.ui.adapter.FragmentArticleAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BottomSlideDialog extends DialogFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private DismissCallback dismissCallback;
    /**
     * Window height in pixels, applied in onStart. onCreate replaces it with the view_height
     * argument, or with 300 when that key is absent.
     */
    private int viewHeight = 600;

    private String articleId;
    private ArrayList<String> hotCenters = new ArrayList<>();

    private String title = "";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses the child fragment manager, so the pages are nested in this dialog and destroyed
        // with it; it relies on tabLayout and viewPager having been set in onCreateView.
        FragmentArticleAdapter fragmentArticleAdapter = new FragmentArticleAdapter(getChildFragmentManager(), title, articleId, hotCenters, false);
        tabLayout.addTab(tabLayout.newTab().setText("相关"));
        tabLayout.addTab(tabLayout.newTab().setText("延伸"));
        tabLayout.addTab(tabLayout.newTab().setText("搜索"));
        tabLayout.addTab(tabLayout.newTab().setText("要点"));
        viewPager.setAdapter(fragmentArticleAdapter);
        tabLayout.setupWithViewPager(viewPager);
        LogUtil.logWithPrefix(" SlideDialog  onActivityCreated");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
        // The fragment must be created with an arguments Bundle, because the bundle is used
        // without a null check; the keys read are view_height, article_id, hotCenters and m_title.
        Bundle args = getArguments();
        viewHeight = args.getInt("view_height", 300);
        articleId = args.getString("article_id");
        // A missing hotCenters key replaces the empty list with null, and a missing m_title makes
        // title null.
        hotCenters = args.getStringArrayList("hotCenters");
        title = args.getString("m_title");
        LogUtil.logWithPrefix(" SlideDialog  onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.logWithPrefix(" SlideDialog  onCreateView");
        View view = inflater.inflate(R.layout.bottom_slide_dialog, container, false);
        tabLayout = view.findViewById(R.id.toolbar_slide_tab);
        viewPager = view.findViewById(R.id.viewpager_content);

        TextView close = view.findViewById(R.id.tv_bottom_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not dismiss here; closing is left to whatever handles the posted event,
                // which is tagged 2.
                EventBus.getDefault().post(new DialogClosedEvent(2));
            }
        });

        // Keeps one page on each side of the current one alive, so neighbouring pages are created
        // before they scroll into view.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height comes from the arguments, so the sheet covers only viewHeight pixels at the
        // bottom, at full width.
        params.height = viewHeight;
        window.setAttributes(params);

        LogUtil.logWithPrefix(" SlideDialog  onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, including when the host is backgrounded, not only on dismissal.
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
        LogUtil.logWithPrefix(" SlideDialog  onStop");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.logWithPrefix(" SlideDialog  onViewCreated");
    }
}
