/*
 * Resolves this module's layout resources to their view-binding classes for the androidx data
 * binding library. A static table turns each R.layout id into a local number from 1 to 21.
 * getDataBinder switches on that number, checks that the root view's tag names the same layout,
 * and builds the matching binding class. getLayoutId goes the other way, from a tag string back to
 * the R.layout id, through a second map that is built on first use. collectDependencies names two
 * more mappers, and convertBrIdToString knows only the id 0; all tables are filled once in static
 * initialisers and only read afterwards.
 */
package com.zenlefen.kb_home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.home.databinding.ActivityBackProLifetimeBindingImpl;
import app.home.databinding.ActivityBotPublishBindingImpl;
import app.home.databinding.FragmentAlbumBindingImpl;
import app.home.databinding.ActivityGodBindingImpl;
import app.home.databinding.ActivityCancelSubBindingImpl;
import app.home.databinding.ActivityCreateAvatarBindingImpl;
import app.home.databinding.ItemLandingProTipBindingImpl;
import app.home.databinding.ActivityBackBindingImpl;
import app.home.databinding.ActivitySearchBindingImpl;
import app.binding.DialogGroupTipBindingImpl;
import app.home.databinding.FragmentAiBindingImpl;
import app.home.databinding.FragmentHomeBindingImpl;
import app.home.databinding.FragmentCreatedBotBindingImpl;
import app.home.databinding.ActivityCreateBotBindingImpl;
import app.home.databinding.ActivityCreateGroupBindingImpl;
import app.home.databinding.ItemGroupAvatarBindingImpl;
import app.home.databinding.ActivityDayProBindingImpl;
import app.home.databinding.ActivityLandingProBindingImpl;
import app.home.databinding.ActivityLifetimeBindingImpl;
import app.home.databinding.ActivityProBBindingImpl;
import app.home.databinding.ActivityProBindingImpl;

/**
 * Each layout is recorded in several places that must agree: a constant below, an entry in
 * layoutIds, a case in getDataBinder, and an entry in InnerLayoutIdLookup whose key is the same
 * tag string that case compares against.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder uses that 0 to tell an unknown layout from a known one. The numbers
   * must stay unique, or two layouts would share one switch case.
   */
  private static final int LAYOUT_ACTIVITYBACK = 1;

  private static final int LAYOUT_ACTIVITYBACKPROLIFETIME = 2;

  private static final int LAYOUT_ACTIVITYBOTPUBLISH = 3;

  private static final int LAYOUT_ACTIVITYCANCELSUB = 4;

  private static final int LAYOUT_ACTIVITYCREATEAVATAR = 5;

  private static final int LAYOUT_ACTIVITYCREATEBOT = 6;

  private static final int LAYOUT_ACTIVITYCREATEGROUP = 7;

  private static final int LAYOUT_ACTIVITYDAYPRO = 8;

  private static final int LAYOUT_ACTIVITYGOD = 9;

  private static final int LAYOUT_ACTIVITYLANDINGPRO = 10;

  private static final int LAYOUT_ACTIVITYLIFETIME = 11;

  private static final int LAYOUT_ACTIVITYPRO = 12;

  private static final int LAYOUT_ACTIVITYPROB = 13;

  private static final int LAYOUT_ACTIVITYSEARCH = 14;

  private static final int LAYOUT_DIALOGGROUPTIP = 15;

  private static final int LAYOUT_FRAGMENTAI = 16;

  private static final int LAYOUT_FRAGMENTALBUM = 17;

  private static final int LAYOUT_FRAGMENTCREATEDBOT = 18;

  private static final int LAYOUT_FRAGMENTHOME = 19;

  private static final int LAYOUT_ITEMGROUPAVATAR = 20;

  private static final int LAYOUT_ITEMLANDINGPROTIP = 21;

  /**
   * Keyed by R.layout id and valued by the local constants above. The capacity of 21 equals the
   * number of entries put in below, so the table is sized in full up front.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(21);

  static {
    // A layout left out of this block gets 0 from layoutIds, so getDataBinder returns null for it
    // instead of building or rejecting a binding.
    layoutIds.put(R.layout.activity_back, LAYOUT_ACTIVITYBACK);
    layoutIds.put(R.layout.activity_back_pro_lifetime, LAYOUT_ACTIVITYBACKPROLIFETIME);
    layoutIds.put(R.layout.activity_bot_publish, LAYOUT_ACTIVITYBOTPUBLISH);
    layoutIds.put(R.layout.activity_cancel_sub, LAYOUT_ACTIVITYCANCELSUB);
    layoutIds.put(R.layout.activity_create_avatar, LAYOUT_ACTIVITYCREATEAVATAR);
    layoutIds.put(R.layout.activity_create_bot, LAYOUT_ACTIVITYCREATEBOT);
    layoutIds.put(R.layout.activity_create_group, LAYOUT_ACTIVITYCREATEGROUP);
    layoutIds.put(R.layout.activity_day_pro, LAYOUT_ACTIVITYDAYPRO);
    layoutIds.put(R.layout.activity_god, LAYOUT_ACTIVITYGOD);
    layoutIds.put(R.layout.activity_landing_pro, LAYOUT_ACTIVITYLANDINGPRO);
    layoutIds.put(R.layout.activity_lifetime, LAYOUT_ACTIVITYLIFETIME);
    layoutIds.put(R.layout.activity_pro, LAYOUT_ACTIVITYPRO);
    layoutIds.put(R.layout.activity_pro_b, LAYOUT_ACTIVITYPROB);
    layoutIds.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    layoutIds.put(R.layout.dialog_group_tip, LAYOUT_DIALOGGROUPTIP);
    layoutIds.put(R.layout.fragment_ai, LAYOUT_FRAGMENTAI);
    layoutIds.put(R.layout.fragment_album, LAYOUT_FRAGMENTALBUM);
    layoutIds.put(R.layout.fragment_created_bot, LAYOUT_FRAGMENTCREATEDBOT);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.item_group_avatar, LAYOUT_ITEMGROUPAVATAR);
    layoutIds.put(R.layout.item_landing_pro_tip, LAYOUT_ITEMLANDINGPROTIP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances, and nothing is cached in a field. The capacity of 2
    // matches the two mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper of the kb_common module, so bindings for that module's layouts can be resolved
    // alongside the ones listed here.
    result.add(new com.zenlefen.kb_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: layoutId R.layout.fragment_home maps to 19, and the LAYOUT_FRAGMENTHOME case then
   * requires the tag "layout/fragment_home_0" and returns a new FragmentHomeBindingImpl built on
   * bindingComponent and view. A layoutId missing from layoutIds yields 0, skips the whole block
   * and returns null, so callers must read null as "not one of this mapper's layouts".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this mapper's, so views with
      // other layouts are never required to carry a tag here.
      final Object tag = view.getTag();
      // A missing tag raises a plain RuntimeException whose message does not name the layout,
      // unlike the IllegalArgumentException thrown below for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value stored in layoutIds has a case here, so for a known layout the switch either
      // returns a binding or throws. The null at the end is reached only when the lookup gave 0.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBACK: {
          // The literal is on the left of equals, so a tag that is not a String, or a different
          // string, simply fails the test and reaches the throw, whose message shows the received
          // tag.
          if ("layout/activity_back_0".equals(tag)) {
            return new ActivityBackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBACKPROLIFETIME: {
          if ("layout/activity_back_pro_lifetime_0".equals(tag)) {
            return new ActivityBackProLifetimeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_back_pro_lifetime is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOTPUBLISH: {
          if ("layout/activity_bot_publish_0".equals(tag)) {
            return new ActivityBotPublishBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bot_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELSUB: {
          if ("layout/activity_cancel_sub_0".equals(tag)) {
            return new ActivityCancelSubBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancel_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEAVATAR: {
          if ("layout/activity_create_avatar_0".equals(tag)) {
            return new ActivityCreateAvatarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEBOT: {
          if ("layout/activity_create_bot_0".equals(tag)) {
            return new ActivityCreateBotBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_bot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEGROUP: {
          if ("layout/activity_create_group_0".equals(tag)) {
            return new ActivityCreateGroupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAYPRO: {
          if ("layout/activity_day_pro_0".equals(tag)) {
            return new ActivityDayProBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_day_pro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOD: {
          if ("layout/activity_god_0".equals(tag)) {
            return new ActivityGodBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_god is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANDINGPRO: {
          if ("layout/activity_landing_pro_0".equals(tag)) {
            return new ActivityLandingProBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_landing_pro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIFETIME: {
          if ("layout/activity_lifetime_0".equals(tag)) {
            return new ActivityLifetimeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_lifetime is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRO: {
          if ("layout/activity_pro_0".equals(tag)) {
            return new ActivityProBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROB: {
          if ("layout/activity_pro_b_0".equals(tag)) {
            return new ActivityProBBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pro_b is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGROUPTIP: {
          if ("layout/dialog_group_tip_0".equals(tag)) {
            return new DialogGroupTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_group_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAI: {
          if ("layout/fragment_ai_0".equals(tag)) {
            return new FragmentAiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUM: {
          if ("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEDBOT: {
          if ("layout/fragment_created_bot_0".equals(tag)) {
            return new FragmentCreatedBotBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_created_bot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPAVATAR: {
          if ("layout/item_group_avatar_0".equals(tag)) {
            return new ItemGroupAvatarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_group_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANDINGPROTIP: {
          if ("layout/item_landing_pro_tip_0".equals(tag)) {
            return new ItemLandingProTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_landing_pro_tip is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * A null or empty array returns null before any lookup, which keeps views[0] below from being
   * read out of an empty array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. A known layout whose first view has no tag throws
      // the same RuntimeException as the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * A null tag returns 0 without touching the map. Example: "layout/activity_pro_b_0" gives
   * R.layout.activity_pro_b, while any other string gets a null Integer from the map and so also
   * returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, since returning a null Integer as an int would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Held in a nested class so that, by Java's class-initialisation rules, the map is built the
   * first time getLayoutId looks up a non-null tag and not when DataBinderMapperImpl itself loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must be spelled exactly like the tag literals in getDataBinder. If one differed,
     * getLayoutId could return a layout id whose case then rejects the same tag, or miss the
     * layout altogether.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      sKeys.put("layout/activity_back_0", R.layout.activity_back);
      sKeys.put("layout/activity_back_pro_lifetime_0", R.layout.activity_back_pro_lifetime);
      sKeys.put("layout/activity_bot_publish_0", R.layout.activity_bot_publish);
      sKeys.put("layout/activity_cancel_sub_0", R.layout.activity_cancel_sub);
      sKeys.put("layout/activity_create_avatar_0", R.layout.activity_create_avatar);
      sKeys.put("layout/activity_create_bot_0", R.layout.activity_create_bot);
      sKeys.put("layout/activity_create_group_0", R.layout.activity_create_group);
      sKeys.put("layout/activity_day_pro_0", R.layout.activity_day_pro);
      sKeys.put("layout/activity_god_0", R.layout.activity_god);
      sKeys.put("layout/activity_landing_pro_0", R.layout.activity_landing_pro);
      sKeys.put("layout/activity_lifetime_0", R.layout.activity_lifetime);
      sKeys.put("layout/activity_pro_0", R.layout.activity_pro);
      sKeys.put("layout/activity_pro_b_0", R.layout.activity_pro_b);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/dialog_group_tip_0", R.layout.dialog_group_tip);
      sKeys.put("layout/fragment_ai_0", R.layout.fragment_ai);
      sKeys.put("layout/fragment_album_0", R.layout.fragment_album);
      sKeys.put("layout/fragment_created_bot_0", R.layout.fragment_created_bot);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/item_group_avatar_0", R.layout.item_group_avatar);
      sKeys.put("layout/item_landing_pro_tip_0", R.layout.item_landing_pro_tip);
    }
  }

  /**
   * Any localId other than 0 is absent from the SparseArray, so the call returns null for it.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only the "_all" id (0) is known: the layouts declare no variables.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * The capacity of 1 matches the single entry. Like the layout map, this table is built only
     * when convertBrIdToString first uses it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
