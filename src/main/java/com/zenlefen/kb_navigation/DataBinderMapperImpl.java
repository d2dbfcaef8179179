/*
 * Maps layout ids to generated binding classes for sixteen layouts, and maps tags back to layout
 * ids. getDataBinder first turns a layout id into a local index from 1 to 16 through
 * layoutIndexes. It then checks the view's tag against the expected "layout/<name>_0" string
 * before constructing the binding, and unknown layouts yield null. getLayoutId runs the reverse
 * direction through InnerLayoutIdLookup, and collectDependencies supplies two further mappers for
 * layouts this one does not handle. The static tables are filled once in class initialisers and
 * only read afterwards.
 */
package com.zenlefen.kb_navigation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ItemCardShowBindingImpl;
import app.databinding.ItemSkSBindingImpl;
import app.databinding.TabCardBindingImpl;
import app.databinding.ActivityMainSkinsBindingImpl;
import app.databinding.ActivityCardShowBindingImpl;
import app.databinding.ActivitySkinsLockBindingImpl;
import app.databinding.ActivitySrCardBindingImpl;
import app.databinding.ActivityTaskBindingImpl;
import app.databinding.DialogGroupTipBindingImpl;
import app.databinding.EmptySkinsBindingImpl;
import app.databinding.FragmentCardBindingImpl;
import app.databinding.FragmentLandBindingImpl;
import app.databinding.FragmentSkinArchiveBindingImpl;
import app.databinding.FragmentSkinsBindingImpl;
import app.databinding.FragmentTaskBindingImpl;
import app.databinding.ActivitySkinArchiveBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The capacity of 16 matches the sixteen entries put below. Keys are layout ids, and values are
   * the local indices that pick a switch case in getDataBinder.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(16);

  static  {
    // Indices follow the alphabetical order of the layout names and must stay equal to the case
    // numbers below. For example, R.layout.fragment_card is stored as 9, and case 9 builds
    // FragmentCardBindingImpl. Index 0 is never stored, because SparseIntArray.get returns 0 for a
    // missing key and getDataBinder treats 0 as unknown.
    layoutIndexes.put(R.layout.activity_card_show, 1);
    layoutIndexes.put(R.layout.activity_main_skins, 2);
    layoutIndexes.put(R.layout.activity_skin_archive, 3);
    layoutIndexes.put(R.layout.activity_skins_lock, 4);
    layoutIndexes.put(R.layout.activity_sr_card, 5);
    layoutIndexes.put(R.layout.activity_task, 6);
    layoutIndexes.put(R.layout.dialog_group_tip, 7);
    layoutIndexes.put(R.layout.empty_skins, 8);
    layoutIndexes.put(R.layout.fragment_card, 9);
    layoutIndexes.put(R.layout.fragment_land, 10);
    layoutIndexes.put(R.layout.fragment_skin_archive, 11);
    layoutIndexes.put(R.layout.fragment_skins, 12);
    layoutIndexes.put(R.layout.fragment_task, 13);
    layoutIndexes.put(R.layout.item_card_show, 14);
    layoutIndexes.put(R.layout.item_sk_s, 15);
    layoutIndexes.put(R.layout.tab_card, 16);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenlefen.kb_common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table comes back as 0, which skips straight to the null return.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // For any known layout, a null tag throws here, before the switch. A non-null tag that
      // differs from the expected string throws IllegalArgumentException in its own case instead.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Here and in each case below, equals is called on the literal, so a tag of any type is
          // compared without a cast. A tag that is not this exact String, such as
          // "layout/activity_card_show_1", throws on the next line.
          if("layout/activity_card_show_0".equals(tag)) {
            return new ActivityCardShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_show is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_main_skins_0".equals(tag)) {
            return new ActivityMainSkinsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_skins is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_skin_archive_0".equals(tag)) {
            return new ActivitySkinArchiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_skin_archive is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_skins_lock_0".equals(tag)) {
            return new ActivitySkinsLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_skins_lock is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_sr_card_0".equals(tag)) {
            return new ActivitySrCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sr_card is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_task_0".equals(tag)) {
            return new ActivityTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/dialog_group_tip_0".equals(tag)) {
            return new DialogGroupTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_group_tip is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/empty_skins_0".equals(tag)) {
            return new EmptySkinsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_skins is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/fragment_card_0".equals(tag)) {
            return new FragmentCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/fragment_land_0".equals(tag)) {
            return new FragmentLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_land is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/fragment_skin_archive_0".equals(tag)) {
            return new FragmentSkinArchiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skin_archive is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/fragment_skins_0".equals(tag)) {
            return new FragmentSkinsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skins is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/fragment_task_0".equals(tag)) {
            return new FragmentTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/item_card_show_0".equals(tag)) {
            return new ItemCardShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card_show is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/item_sk_s_0".equals(tag)) {
            return new ItemSkSBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sk_s is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/tab_card_0".equals(tag)) {
            return new TabCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_card is invalid. Received: " + tag);
        }
      }
    }
    // Null here means the layout id is not in layoutIndexes; for known ids, every path either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. There is no switch after this check, so for a known
      // layout with a tagged first view the method still returns null, the same as for an unknown
      // layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, so callers must treat 0 as meaning no layout.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initialiser. The map
    // is therefore filled on the first non-null tag, and never by getDataBinder.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This holder class's HashMap of sixteen tag strings to layout ids exists only once getLayoutId
   * first needs it. Each key is the same string that getDataBinder accepts for that layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static  {
      sKeys.put("layout/activity_card_show_0", R.layout.activity_card_show);
      sKeys.put("layout/activity_main_skins_0", R.layout.activity_main_skins);
      sKeys.put("layout/activity_skin_archive_0", R.layout.activity_skin_archive);
      sKeys.put("layout/activity_skins_lock_0", R.layout.activity_skins_lock);
      sKeys.put("layout/activity_sr_card_0", R.layout.activity_sr_card);
      sKeys.put("layout/activity_task_0", R.layout.activity_task);
      sKeys.put("layout/dialog_group_tip_0", R.layout.dialog_group_tip);
      sKeys.put("layout/empty_skins_0", R.layout.empty_skins);
      sKeys.put("layout/fragment_card_0", R.layout.fragment_card);
      sKeys.put("layout/fragment_land_0", R.layout.fragment_land);
      sKeys.put("layout/fragment_skin_archive_0", R.layout.fragment_skin_archive);
      sKeys.put("layout/fragment_skins_0", R.layout.fragment_skins);
      sKeys.put("layout/fragment_task_0", R.layout.fragment_task);
      sKeys.put("layout/item_card_show_0", R.layout.item_card_show);
      sKeys.put("layout/item_sk_s_0", R.layout.item_sk_s);
      sKeys.put("layout/tab_card_0", R.layout.tab_card);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the "_all" id (0) is known: the layouts declare no variables.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The map has one entry, id 0 mapped to "_all". SparseArray.get returns null for any other id,
   * and convertBrIdToString passes that null back unchanged.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
