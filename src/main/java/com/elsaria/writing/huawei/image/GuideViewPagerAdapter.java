/*
 * Supplies a fixed list of views as pages to a ViewPager. instantiateItem adds the view at a
 * position to the container and returns that same view as the page key. destroyItem removes that
 * view again, and isViewFromObject matches a page to its key by identity.
 */
package com.elsaria.writing.huawei.image;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    /**
     * The adapter keeps its own copy of the list. A null list gives an adapter with zero pages.
     */
    public GuideViewPagerAdapter(List<View> views) {
        if (views != null){
            this.views.addAll(views);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == (View)object;
    }
}
