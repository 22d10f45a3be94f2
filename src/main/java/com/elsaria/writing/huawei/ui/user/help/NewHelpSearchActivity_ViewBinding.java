/*
 * ButterKnife binding for NewHelpSearchActivity. The constructor looks up the title, delete icon,
 * both lists, the input, the count text and the two panes by id, throwing if any is missing. It
 * routes delete and back clicks to widgetClick through debouncing listeners. unbind may be called
 * once; it nulls every bound field and detaches both listeners.
 */
package com.elsaria.writing.huawei.ui.user.help;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class NewHelpSearchActivity_ViewBinding implements Unbinder {
  private NewHelpSearchActivity target;

  /**
   * deleteView and backView are kept only so that unbind can detach their listeners.
   */
  private View deleteView;

  private View backView;

  @UiThread
  public NewHelpSearchActivity_ViewBinding(final NewHelpSearchActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The delete icon is both a field and a click target. It is looked up once as a plain View and
    // then cast to ImageView for the field, while the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_text_delete, "field 'tv_text_delete' and method 'widgetClick'");
    target.tv_text_delete = Utils.castView(view, R.id.tv_text_delete, "field 'tv_text_delete'", ImageView.class);
    deleteView = view;
    // The listener is debounced, so a rapid double tap on the delete icon reaches widgetClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.hot_listview = Utils.findRequiredViewAsType(source, R.id.hot_listview, "field 'hot_listview'", RecyclerView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.et_edit_input = Utils.findRequiredViewAsType(source, R.id.et_edit_input, "field 'et_edit_input'", EditText.class);
    target.tv_acount = Utils.findRequiredViewAsType(source, R.id.tv_acount, "field 'tv_acount'", TextView.class);
    target.hot_view = Utils.findRequiredViewAsType(source, R.id.hot_view, "field 'hot_view'", LinearLayout.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'widgetClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHelpSearchActivity target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_text_delete = null;
    target.hot_listview = null;
    target.rv_content = null;
    target.et_edit_input = null;
    target.tv_acount = null;
    target.hot_view = null;
    target.search_view = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
