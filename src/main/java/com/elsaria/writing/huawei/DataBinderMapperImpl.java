/*
 * Maps layout resource ids to data binding classes for the data binding runtime. A layout id is
 * first narrowed to a local constant, then the root view's tag is checked against the expected
 * "layout/<name>_0" string before the matching BindingImpl is built. getLayoutId runs the reverse
 * lookup from tag to layout id, and convertBrIdToString turns binding variable ids into names.
 * collectDependencies hands back the library's base-adapters mapper for the runtime to consult as
 * well.
 */
package com.elsaria.writing.huawei;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsaria.writing.huawei.databinding.ItemInfoInputDataBindBindingImpl;
import com.elsaria.writing.huawei.databinding.LayoutEmptyErrorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMINFOINPUTDATABIND = 1;

  private static final int LAYOUT_LAYOUTEMPTYERROR = 2;

  /**
   * Keys are R.layout ids and values are the local constants above; an unmapped key reads back as
   * 0, which is why both getDataBinder methods test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info_input_data_bind, LAYOUT_ITEMINFOINPUTDATABIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_error, LAYOUT_LAYOUTEMPTYERROR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.layout_empty_error gives 2, while any layout not in the lookup gives 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag is an error and throws, unlike an unknown layout id, which quietly yields
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMINFOINPUTDATABIND: {
          // The tag must match exactly, "_0" suffix included; a tag for any other layout throws
          // instead of building the wrong binding class.
          if ("layout/item_info_input_data_bind_0".equals(tag)) {
            return new ItemInfoInputDataBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_info_input_data_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYERROR: {
          if ("layout/layout_empty_error_0".equals(tag)) {
            return new LayoutEmptyErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_error is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup, because both known constants either
    // return a binding or throw.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so the tag read below cannot
    // index past the end.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag, so callers test for 0 rather than
    // catch an exception.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The single dependency is the data binding library's base-adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Binding variable ids: 0 is the catch-all "_all" id and 1 is itemData.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "itemData");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of the tag check in getDataBinder: the same tag strings mapped back to their
     * R.layout ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/item_info_input_data_bind_0", com.elsaria.writing.huawei.R.layout.item_info_input_data_bind);
      sKeys.put("layout/layout_empty_error_0", com.elsaria.writing.huawei.R.layout.layout_empty_error);
    }
  }
}
