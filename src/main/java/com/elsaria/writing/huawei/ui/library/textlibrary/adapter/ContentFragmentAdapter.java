/*
 * Pager adapter that serves a fixed set of fragments with tab titles, both copied in by setData.
 * The page count comes from the title list, so the fragment list must be at least as long, or
 * getItem fails for the extra positions.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContentFragmentAdapter extends FragmentPagerAdapter {

  private List<String> titles = new ArrayList<>();
  private List<Fragment> fragments = new ArrayList<>();

  public ContentFragmentAdapter(FragmentManager fm) {
    super(fm);
  }

  /**
   * Copies into its own lists, so later changes to the caller's lists reach the pager only when
   * setData is called again.
   */
  public void setData(List<String> titles, List<Fragment> fragments) {
    this.titles.clear();
    this.titles.addAll(titles);
    this.fragments.clear();
    this.fragments.addAll(fragments);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return titles.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }
}
