/*
 * Pager adapter that makes one SysHotFragmentNet page per title, passing that title to
 * newInstance. As a FragmentStatePagerAdapter, it keeps only saved state for pages away from the
 * current one.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class SysHotAdapter extends FragmentStatePagerAdapter {
    private final String[] titles;

    @SuppressLint("WrongConstant")
    public SysHotAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;

    }

    @Override
    public int getCount() {
        // Null titles mean no pages.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public Fragment getItem(int i) {
        if (titles == null || i >= titles.length) {
            return null;
        }
        return SysHotFragmentNet.newInstance(titles[i]);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // A position past the end gets an empty title instead of throwing.
        if (titles == null || titles.length <= position) {
            return "";
        }
        return titles[position];
    }
}
