/*
 * Maps this module's two data-binding layouts to their generated binding classes. getDataBinder
 * turns a resource layout id into a local index through layoutIds, then checks the root view's tag
 * string before it constructs the matching binding. getLayoutId does the reverse lookup, from a
 * tag string to the resource id. collectDependencies returns new instances of two other mappers on
 * every call.
 */
package com.zenlefen.kb_web;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ActivityWebBindingImpl;
import app.binding.DialogGroupTipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are resource layout ids and values are the local indices 1 and 2. SparseIntArray.get
   * returns 0 for an absent key, which getDataBinder treats as not one of these layouts.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(2);
  
  static {
    layoutIds.put(R.layout.activity_web, 1);
    layoutIds.put(R.layout.dialog_group_tip, 2);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.zenlefen.kb_common.DataBinderMapperImpl());
    return arrayList;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // From here on layoutId holds the local index, not the resource id; a 0 falls through to
    // return null.
    layoutId = layoutIds.get(layoutId);
    if (layoutId > 0) {
      Object object = view.getTag();
      if (object == null)
        throw new RuntimeException("view must have a tag"); 
      if (layoutId != 1) {
        if (layoutId == 2) {
          // The tag must equal this exact string; any other non-null tag throws rather than
          // returning null.
          if ("layout/dialog_group_tip_0".equals(object))
            return new DialogGroupTipBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for dialog_group_tip is invalid. Received: " + object);
        } 
      } else {
        if ("layout/activity_web_0".equals(object))
          return new ActivityWebBindingImpl(component, view); 
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + object);
      } 
    } 
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views != null && views.length != 0) {
      layoutId = layoutIds.get(layoutId);
      if (layoutId > 0 && views[0].getTag() == null)
        throw new RuntimeException("view must have a tag"); 
      return null;
    } 
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0.
    if (tag == null)
      return 0; 
    Integer integer = LayoutTags.tagToLayoutId.get(tag);
    return (integer == null) ? 0 : integer.intValue();
  }
  
  /**
   * A nested holder class, so the map is built on the first getLayoutId call rather than when the
   * outer class loads.
   */
  private static class LayoutTags {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);
    
    static {
      tagToLayoutId.put("layout/activity_web_0", Integer.valueOf(R.layout.activity_web));
      tagToLayoutId.put("layout/dialog_group_tip_0", Integer.valueOf(R.layout.dialog_group_tip));
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the "_all" id (0) is known: the layouts declare no variables.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
