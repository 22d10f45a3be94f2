/*
 * ButterKnife view binding for SysHotSearchActivity. The constructor looks up each required view
 * by id in the source hierarchy and assigns it to the activity's fields. It also attaches
 * debouncing click listeners that all forward to target.onViewClick. unbind reverses this and may
 * run only once. A missing id or a wrong view type makes the lookup throw, so the layout must
 * contain every id listed here.
 */
package com.elsaria.writing.huawei.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elsaria.writing.huawei.R;

public class SysHotSearchActivity_ViewBinding implements Unbinder {
  private SysHotSearchActivity target;

  /**
   * These five references are kept only so unbind can detach their listeners; iv_back and iv_del
   * have no field on the activity, so these are the only handles on them.
   */
  private View tvSearchView;

  private View tvSortScoreView;

  private View tvSortTimeView;

  private View backView;

  private View clearView;

  @UiThread
  public SysHotSearchActivity_ViewBinding(final SysHotSearchActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    target.mViewSearch = Utils.findRequiredViewAsType(source, R.id.mViewSearch, "field 'mViewSearch'", SearchView.class);
    // The description string only appears in the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, so onViewClick must tell them apart by
        // the id of p0.
        target.onViewClick(p0);
      }
    });
    target.rv_search_content = Utils.findRequiredViewAsType(source, R.id.rv_search_content, "field 'rv_search_content'", RecyclerView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sortscore, "field 'tv_sortscore' and method 'onViewClick'");
    target.tv_sortscore = Utils.castView(view, R.id.tv_sortscore, "field 'tv_sortscore'", TextView.class);
    tvSortScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sorttime, "field 'tv_sorttime' and method 'onViewClick'");
    target.tv_sorttime = Utils.castView(view, R.id.tv_sorttime, "field 'tv_sorttime'", TextView.class);
    tvSortTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.srl_search = Utils.findRequiredViewAsType(source, R.id.srl_search, "field 'srl_search'", SmartRefreshLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysHotSearchActivity target = this.target;
    // Calling unbind a second time throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call hits the check above.
    this.target = null;

    target.mViewSearch = null;
    target.tv_search = null;
    target.rv_search_content = null;
    target.ll_content = null;
    target.tv_sortscore = null;
    target.tv_sorttime = null;
    target.srl_search = null;
    target.ll_search = null;
    target.rv_search = null;
    target.tv_no_data = null;

    // The listeners capture target, so they are removed to stop the views from holding the
    // activity after unbinding.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvSortScoreView.setOnClickListener(null);
    tvSortScoreView = null;
    tvSortTimeView.setOnClickListener(null);
    tvSortTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
