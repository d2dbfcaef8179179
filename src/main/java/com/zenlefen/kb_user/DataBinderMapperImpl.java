/*
 * Maps this package's sixteen data-binding layouts to their binding classes, and maps their view
 * tags back to layout resource ids. getDataBinder turns an R.layout id into a small local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId works the other way, from
 * that tag string to the R.layout id, through InnerLayoutIdLookup. collectDependencies returns two
 * further mappers, and convertBrIdToString knows only id 0.
 */
package com.zenlefen.kb_user;

import app.ui.binding.FragmentLandingTypeBindingImpl;
import app.ui.binding.ItemLandingTypeBindingImpl;
import app.ui.binding.FragmentLandingSexBindingImpl;
import app.ui.binding.ActivityLandingCommitBindingImpl;
import app.ui.binding.ActivityLoginBindingImpl;
import app.ui.binding.ActivityEmailVerifyBindingImpl;
import app.ui.binding.ActivityEmailloginBindingImpl;
import app.ui.binding.FragmentLandingAgeBindingImpl;
import app.ui.binding.DialogGroupTipBindingImpl;
import app.ui.binding.ItemLandingModelBindingImpl;
import app.ui.binding.ItemLandingAgeBindingImpl;
import app.ui.binding.ActivityLandingNotifyBindingImpl;
import app.ui.binding.ActivityEmailforgetBindingImpl;
import app.ui.binding.ActivityLoginWaitBindingImpl;
import app.ui.binding.ActivityLandingBindingImpl;
import app.ui.binding.FragmentLandingModelBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 16 with no gaps, and 0 is never used. SparseIntArray.get returns 0 for
   * a missing key, and getDataBinder reads that 0 as "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYEMAILVERIFY = 1;

  private static final int LAYOUT_ACTIVITYEMAILFORGET = 2;

  private static final int LAYOUT_ACTIVITYEMAILLOGIN = 3;

  private static final int LAYOUT_ACTIVITYLANDING = 4;

  private static final int LAYOUT_ACTIVITYLANDINGCOMMIT = 5;

  private static final int LAYOUT_ACTIVITYLANDINGNOTIFY = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYLOGINWAIT = 8;

  private static final int LAYOUT_DIALOGGROUPTIP = 9;

  private static final int LAYOUT_FRAGMENTLANDINGAGE = 10;

  private static final int LAYOUT_FRAGMENTLANDINGMODEL = 11;

  private static final int LAYOUT_FRAGMENTLANDINGSEX = 12;

  private static final int LAYOUT_FRAGMENTLANDINGTYPE = 13;

  private static final int LAYOUT_ITEMLANDINGAGE = 14;

  private static final int LAYOUT_ITEMLANDINGMODEL = 15;

  private static final int LAYOUT_ITEMLANDINGTYPE = 16;

  /**
   * Translates R.layout ids, which are large resource ints, into the constants 1 to 16 that the
   * switch in getDataBinder uses. The capacity of 16 matches the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Adding a layout needs a new constant, a put here, a switch case, and a tag entry in
    // InnerLayoutIdLookup. If the put or the case is missing, getDataBinder returns null for that
    // layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_verify, LAYOUT_ACTIVITYEMAILVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_emailforget, LAYOUT_ACTIVITYEMAILFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_emaillogin, LAYOUT_ACTIVITYEMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_landing, LAYOUT_ACTIVITYLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_landing_commit, LAYOUT_ACTIVITYLANDINGCOMMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_landing_notify, LAYOUT_ACTIVITYLANDINGNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_wait, LAYOUT_ACTIVITYLOGINWAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_group_tip, LAYOUT_DIALOGGROUPTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landing_age, LAYOUT_FRAGMENTLANDINGAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landing_model, LAYOUT_FRAGMENTLANDINGMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landing_sex, LAYOUT_FRAGMENTLANDINGSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landing_type, LAYOUT_FRAGMENTLANDINGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landing_age, LAYOUT_ITEMLANDINGAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landing_model, LAYOUT_ITEMLANDINGMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landing_type, LAYOUT_ITEMLANDINGTYPE);
  }

  /**
   * Returns a new list on each call, holding the base adapters mapper from the data binding
   * library and the mapper in com.zenlefen.kb_common.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenlefen.kb_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-root variant: for a known layout id it returns a new binding or throws, and for any
   * other id it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id missing from the lookup yields 0, which skips the tag check and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to belong here, so views of other layouts may
      // carry any tag or none.
      final Object tag = view.getTag();
      // For a known layout, an untagged view fails with RuntimeException rather than returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case ends in a return or a throw, and the sixteen cases cover every value the lookup
      // can yield, so nothing falls through.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEMAILVERIFY: {
          // Only the "_0" tag is accepted for each layout. For example,
          // R.layout.activity_email_verify maps to 1. With the tag
          // "layout/activity_email_verify_0" the call returns ActivityEmailVerifyBindingImpl, and
          // any other tag throws IllegalArgumentException naming the tag received.
          if ("layout/activity_email_verify_0".equals(tag)) {
            return new ActivityEmailVerifyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILFORGET: {
          if ("layout/activity_emailforget_0".equals(tag)) {
            return new ActivityEmailforgetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_emailforget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILLOGIN: {
          if ("layout/activity_emaillogin_0".equals(tag)) {
            return new ActivityEmailloginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_emaillogin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANDING: {
          if ("layout/activity_landing_0".equals(tag)) {
            return new ActivityLandingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANDINGCOMMIT: {
          if ("layout/activity_landing_commit_0".equals(tag)) {
            return new ActivityLandingCommitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_landing_commit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANDINGNOTIFY: {
          if ("layout/activity_landing_notify_0".equals(tag)) {
            return new ActivityLandingNotifyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_landing_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINWAIT: {
          if ("layout/activity_login_wait_0".equals(tag)) {
            return new ActivityLoginWaitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_wait is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGROUPTIP: {
          if ("layout/dialog_group_tip_0".equals(tag)) {
            return new DialogGroupTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_group_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANDINGAGE: {
          if ("layout/fragment_landing_age_0".equals(tag)) {
            return new FragmentLandingAgeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_landing_age is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANDINGMODEL: {
          if ("layout/fragment_landing_model_0".equals(tag)) {
            return new FragmentLandingModelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_landing_model is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANDINGSEX: {
          if ("layout/fragment_landing_sex_0".equals(tag)) {
            return new FragmentLandingSexBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_landing_sex is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANDINGTYPE: {
          if ("layout/fragment_landing_type_0".equals(tag)) {
            return new FragmentLandingTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_landing_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANDINGAGE: {
          if ("layout/item_landing_age_0".equals(tag)) {
            return new ItemLandingAgeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_landing_age is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANDINGMODEL: {
          if ("layout/item_landing_model_0".equals(tag)) {
            return new ItemLandingModelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_landing_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANDINGTYPE: {
          if ("layout/item_landing_type_0".equals(tag)) {
            return new ItemLandingTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_landing_type is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the sixteen layouts above.
    return null;
  }

  /**
   * Multi-root variant: it has no switch, so every call that does not throw returns null. For a
   * known id it still throws when views[0] has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This check runs before views[0] is read, so a null or empty array returns null instead of
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view variant: an unknown id gives 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of getDataBinder's tag check: it turns a tag string into its R.layout id, or 0 when
   * there is no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup, the same value used for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/dialog_group_tip_0" returns R.layout.dialog_group_tip, while
    // "layout/dialog_group_tip_1" is absent and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing keeps an unknown tag from throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Being a nested holder class, its map is filled on first use, the first getLayoutId call with a
   * non-null tag, and not when DataBinderMapperImpl itself loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against. Values are fully
     * qualified com.zenlefen.kb_user.R ids, the same R that the unqualified references above
     * resolve to in this package.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_email_verify_0", com.zenlefen.kb_user.R.layout.activity_email_verify);
      sKeys.put("layout/activity_emailforget_0", com.zenlefen.kb_user.R.layout.activity_emailforget);
      sKeys.put("layout/activity_emaillogin_0", com.zenlefen.kb_user.R.layout.activity_emaillogin);
      sKeys.put("layout/activity_landing_0", com.zenlefen.kb_user.R.layout.activity_landing);
      sKeys.put("layout/activity_landing_commit_0", com.zenlefen.kb_user.R.layout.activity_landing_commit);
      sKeys.put("layout/activity_landing_notify_0", com.zenlefen.kb_user.R.layout.activity_landing_notify);
      sKeys.put("layout/activity_login_0", com.zenlefen.kb_user.R.layout.activity_login);
      sKeys.put("layout/activity_login_wait_0", com.zenlefen.kb_user.R.layout.activity_login_wait);
      sKeys.put("layout/dialog_group_tip_0", com.zenlefen.kb_user.R.layout.dialog_group_tip);
      sKeys.put("layout/fragment_landing_age_0", com.zenlefen.kb_user.R.layout.fragment_landing_age);
      sKeys.put("layout/fragment_landing_model_0", com.zenlefen.kb_user.R.layout.fragment_landing_model);
      sKeys.put("layout/fragment_landing_sex_0", com.zenlefen.kb_user.R.layout.fragment_landing_sex);
      sKeys.put("layout/fragment_landing_type_0", com.zenlefen.kb_user.R.layout.fragment_landing_type);
      sKeys.put("layout/item_landing_age_0", com.zenlefen.kb_user.R.layout.item_landing_age);
      sKeys.put("layout/item_landing_model_0", com.zenlefen.kb_user.R.layout.item_landing_model);
      sKeys.put("layout/item_landing_type_0", com.zenlefen.kb_user.R.layout.item_landing_type);
    }
  }

  /**
   * Returns null for any localId other than 0, because SparseArray.get yields null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only the "_all" id (0) is known: the layouts declare no variables.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Like InnerLayoutIdLookup, it is filled on first use, and its capacity of 1 fits its single
   * entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
