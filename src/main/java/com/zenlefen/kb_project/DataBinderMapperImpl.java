/*
 * Connects this module's layouts to their generated data-binding classes. A layout resource id is
 * first turned into a dense index from 1 to 39 by layoutIdLookup. getDataBinder then checks the
 * root view's tag against the expected "layout/<name>_0" string and constructs the matching
 * binding from the given component and view. getLayoutId goes the other way, from such a tag
 * string back to the resource id, through InnerLayoutIdLookup, and convertBrIdToString resolves
 * variable ids through InnerBrLookup. collectDependencies returns two further mappers, so lookups
 * can also reach the base adapters library and the kb_common module.
 */
package com.zenlefen.kb_project;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.ActivityBotBigImageBinding;
import app.binding.ActivityNotifyBinding;
import app.binding.ActivityNotifyDetailBinding;
import app.binding.ItemChatGroupBotBinding;
import app.binding.ItemChatGroupAtBotBindingImpl;
import app.binding.DialogGroupTipBindingImpl;
import app.binding.ActivityChatSetBindingImpl;
import app.binding.ItemNotifyBindingImpl;
import app.binding.ItemMemoryBindingImpl;
import app.binding.ActivityGroupChatBindingImpl;
import app.binding.ActivityChatBindingImpl;
import app.binding.ActivityBotDetailBindingImpl;
import app.binding.ItemBotStoryBindingImpl;
import app.binding.ActivityMaskListBindingImpl;
import app.binding.ActivityMaskCreateBindingImpl;
import app.binding.EmptyBotSkinsBinding;
import app.binding.ItemBotPhotoFooterBindingImpl;
import app.binding.PopGroupBotAtBindingImpl;
import app.binding.FragmentChatBindingImpl;
import app.binding.ItemBotPhotoBinding;
import app.binding.ItemSystemVipBindingImpl;
import app.binding.EmptyNotifyBinding;
import app.binding.ActivityPinnedMessagesBindingImpl;
import app.binding.FragmentPhotosBindingImpl;
import app.binding.ItemBotLiveshowBindingImpl;
import app.binding.ActivityChatHistoryListBindingImpl;
import app.binding.ActivityChatHistoryBindingImpl;
import app.binding.ItemBotVideoBindingImpl;
import app.binding.ActivityMaskDetailBindingImpl;
import app.binding.ItemMaskBinding;
import app.binding.FragmentProjectChildBindingImpl;
import app.binding.ItemChatHistoryBinding;
import app.binding.ActivityChatReportBinding;
import app.binding.FragmentBotSkinsBindingImpl;
import app.binding.ActivityChatFrozenBindingImpl;
import app.binding.ActivityBotLocksuccessBindingImpl;
import app.binding.ActivityVideoplayBindingImpl;
import app.binding.FragmentBotLiveshowBindingImpl;
import com.zenlefen.kb_project.databinding.ActivityBigimageBinding;

/**
 * Holds no instance state; the static tables are filled once and only read afterwards, so one
 * instance can serve any number of calls. The tables must stay in step: each layout in
 * layoutIdLookup needs a switch case in getDataBinder and a tag key in InnerLayoutIdLookup built
 * from the same layout name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps R.layout ids to dense local indices 1..39 used as switch cases. SparseIntArray.get
   * returns 0 for an absent key, which is why no layout may be given index 0: zero means "not
   * ours".
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(39);

  static {
    // The index values here are the case labels of the switch in getDataBinder, so renumbering an
    // entry means renumbering its case. For example, R.layout.activity_chat maps to 4, and case 4
    // builds ActivityChatBindingImpl. Putting the same key twice would replace the earlier index
    // and leave one case unreachable.
    layoutIdLookup.put(R.layout.activity_bot_bigimage, 1);
    layoutIdLookup.put(R.layout.activity_bot_detail, 2);
    layoutIdLookup.put(R.layout.activity_bot_locksuccess, 3);
    layoutIdLookup.put(R.layout.activity_chat, 4);
    layoutIdLookup.put(R.layout.activity_chat_frozen, 5);
    layoutIdLookup.put(R.layout.activity_chat_history, 6);
    layoutIdLookup.put(R.layout.activity_chat_history_list, 7);
    layoutIdLookup.put(R.layout.activity_chat_report, 8);
    layoutIdLookup.put(R.layout.activity_chat_set, 9);
    layoutIdLookup.put(R.layout.activity_group_chat, 10);
    layoutIdLookup.put(R.layout.activity_mask_create, 11);
    layoutIdLookup.put(R.layout.activity_mask_detail, 12);
    layoutIdLookup.put(R.layout.activity_mask_list, 13);
    layoutIdLookup.put(R.layout.activity_notify, 14);
    layoutIdLookup.put(R.layout.activity_notify_detail, 15);
    layoutIdLookup.put(R.layout.activity_pinned_messages, 16);
    layoutIdLookup.put(R.layout.activity_videoplay, 17);
    layoutIdLookup.put(R.layout.dialog_group_tip, 18);
    layoutIdLookup.put(R.layout.empty_bot_skins, 19);
    layoutIdLookup.put(R.layout.empty_notify, 20);
    layoutIdLookup.put(R.layout.fragment_bot_liveshow, 21);
    layoutIdLookup.put(R.layout.fragment_bot_skins, 22);
    layoutIdLookup.put(R.layout.fragment_chat, 23);
    layoutIdLookup.put(R.layout.fragment_photos, 24);
    layoutIdLookup.put(R.layout.fragment_project_child, 25);
    layoutIdLookup.put(R.layout.item_bot_liveshow, 26);
    layoutIdLookup.put(R.layout.item_bot_photo, 27);
    layoutIdLookup.put(R.layout.item_bot_photo_footer, 28);
    layoutIdLookup.put(R.layout.item_bot_story, 29);
    layoutIdLookup.put(R.layout.item_bot_video, 30);
    layoutIdLookup.put(R.layout.item_chat_group_at_bot, 31);
    layoutIdLookup.put(R.layout.item_chat_group_bot, 32);
    layoutIdLookup.put(R.layout.item_chat_history, 33);
    layoutIdLookup.put(R.layout.item_mask, 34);
    layoutIdLookup.put(R.layout.item_memory, 35);
    layoutIdLookup.put(R.layout.item_notify, 36);
    layoutIdLookup.put(R.layout.item_system_vip, 37);
    layoutIdLookup.put(R.layout.pop_group_bot_at, 38);
    // Index 39 is the only entry whose binding class, ActivityBigimageBinding, comes from this
    // module's databinding package rather than app.binding. With it the table holds exactly the 39
    // entries its constructor was sized for.
    layoutIdLookup.put(R.layout.activity_bigimage, 39);
  }

  /**
   * Builds a fresh two-element list on each call, and the mappers in it are new instances, so
   * nothing is shared with the result of an earlier call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the kb_common module; layouts resolved there have no case in the switch below.
    result.add(new com.zenlefen.kb_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one inflated root view to its binding in three steps: resource id to local index, a
   * check that a tag is present, then a tag string check inside the matching case. Example:
   * layoutId R.layout.item_mask gives index 34. A view tagged "layout/item_mask_0" then yields a
   * new ItemMaskBinding, while a tag such as "layout/item_mask_1" throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // An id missing from the table gives 0. That skips every check and reaches the final return
    // null, so views of layouts this mapper does not own never need a tag here.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for owned layouts. A missing tag is reported with a RuntimeException
      // before any case runs, so the cases only ever see a non-null tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag for its layout; any other tag throws
      // IllegalArgumentException naming the layout and the tag received. Since the switch covers
      // exactly 1..39, a positive index with no case falls through to return null.
      switch(localizedLayoutId) {
        case  1: {
          // The literal is the receiver of equals, so the test is false for any tag that is not a
          // String with exactly this content, including another CharSequence holding the same
          // text.
          if ("layout/activity_bot_bigimage_0".equals(tag)) {
            return new ActivityBotBigImageBinding(mapper, view);
          }
          // A tagged view of an owned layout either gets its binding or an exception, never null.
          // The message includes the received tag, which shows which variant or foreign tag was
          // found.
          throw new IllegalArgumentException("The tag for activity_bot_bigimage is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_bot_detail_0".equals(tag)) {
            return new ActivityBotDetailBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_bot_detail is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_bot_locksuccess_0".equals(tag)) {
            return new ActivityBotLocksuccessBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_bot_locksuccess is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_chat_frozen_0".equals(tag)) {
            return new ActivityChatFrozenBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_frozen is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_chat_history_0".equals(tag)) {
            return new ActivityChatHistoryBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_history is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_chat_history_list_0".equals(tag)) {
            return new ActivityChatHistoryListBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_history_list is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_chat_report_0".equals(tag)) {
            // As in cases 1, 14, 15, 19, 20, 27, 32, 33, 34 and 39, the class constructed here has
            // no Impl suffix. All cases pass the same component and view arguments.
            return new ActivityChatReportBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_report is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_chat_set_0".equals(tag)) {
            return new ActivityChatSetBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_set is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_group_chat_0".equals(tag)) {
            return new ActivityGroupChatBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_chat is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_mask_create_0".equals(tag)) {
            return new ActivityMaskCreateBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_mask_create is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_mask_detail_0".equals(tag)) {
            return new ActivityMaskDetailBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_mask_detail is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_mask_list_0".equals(tag)) {
            return new ActivityMaskListBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_mask_list is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_notify_0".equals(tag)) {
            return new ActivityNotifyBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_notify is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_notify_detail_0".equals(tag)) {
            return new ActivityNotifyDetailBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_notify_detail is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_pinned_messages_0".equals(tag)) {
            return new ActivityPinnedMessagesBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_pinned_messages is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_videoplay_0".equals(tag)) {
            return new ActivityVideoplayBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_videoplay is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/dialog_group_tip_0".equals(tag)) {
            return new DialogGroupTipBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for dialog_group_tip is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/empty_bot_skins_0".equals(tag)) {
            return new EmptyBotSkinsBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for empty_bot_skins is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/empty_notify_0".equals(tag)) {
            return new EmptyNotifyBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for empty_notify is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_bot_liveshow_0".equals(tag)) {
            return new FragmentBotLiveshowBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bot_liveshow is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_bot_skins_0".equals(tag)) {
            return new FragmentBotSkinsBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bot_skins is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_photos_0".equals(tag)) {
            return new FragmentPhotosBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photos is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_project_child_0".equals(tag)) {
            return new FragmentProjectChildBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_project_child is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/item_bot_liveshow_0".equals(tag)) {
            return new ItemBotLiveshowBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_liveshow is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_bot_photo_0".equals(tag)) {
            return new ItemBotPhotoBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_photo is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/item_bot_photo_footer_0".equals(tag)) {
            return new ItemBotPhotoFooterBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_photo_footer is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/item_bot_story_0".equals(tag)) {
            return new ItemBotStoryBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_story is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_bot_video_0".equals(tag)) {
            return new ItemBotVideoBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_bot_video is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/item_chat_group_at_bot_0".equals(tag)) {
            return new ItemChatGroupAtBotBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_group_at_bot is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/item_chat_group_bot_0".equals(tag)) {
            return new ItemChatGroupBotBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_group_bot is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/item_chat_history_0".equals(tag)) {
            return new ItemChatHistoryBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_history is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/item_mask_0".equals(tag)) {
            return new ItemMaskBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_mask is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/item_memory_0".equals(tag)) {
            return new ItemMemoryBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_memory is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/item_notify_0".equals(tag)) {
            return new ItemNotifyBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_notify is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/item_system_vip_0".equals(tag)) {
            return new ItemSystemVipBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_system_vip is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/pop_group_bot_at_0".equals(tag)) {
            return new PopGroupBotAtBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for pop_group_bot_at is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/activity_bigimage_0".equals(tag)) {
            return new ActivityBigimageBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_bigimage is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIdLookup has no entry for layoutId, since every index from 1 to 39
    // either returns or throws inside its case.
    return null;
  }

  /**
   * Variant for a binding built over several root views; only views[0] is inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    // Checked before views[0] is read, so a null or empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Same tag rule as the single-view variant: for an owned layout, a first view without a tag
      // throws RuntimeException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder by mapping a tag string to its R.layout id. Example:
   * "layout/item_mask_0" returns R.layout.item_mask, while null, an unknown tag or a different
   * suffix such as "_1" returns 0. That 0 is the same "not ours" value that layoutIdLookup yields
   * for unknown ids.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and testing for null before the conditional
    // unboxes the value avoids a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class: its static initializer, and with it the 39 string keys, runs only when
   * getLayoutId first reads sKeys, not when the outer class is loaded. Calls to getDataBinder
   * alone never build this map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 39 equals the entry count, though with the default load factor of 0.75 the table
     * still grows once, after 28 entries. Keys must match the strings compared in getDataBinder
     * exactly, for example "layout/item_mask_0" with R.layout.item_mask, or a tag found here will
     * be rejected there as invalid.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Each key pairs the tag string tested in one switch case with the layout id that leads to
      // that case through layoutIdLookup. Adding a layout means adding an entry here, an index in
      // layoutIdLookup and a case in the switch.
      sKeys.put("layout/activity_bot_bigimage_0", R.layout.activity_bot_bigimage);
      sKeys.put("layout/activity_bot_detail_0", R.layout.activity_bot_detail);
      sKeys.put("layout/activity_bot_locksuccess_0", R.layout.activity_bot_locksuccess);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_chat_frozen_0", R.layout.activity_chat_frozen);
      sKeys.put("layout/activity_chat_history_0", R.layout.activity_chat_history);
      sKeys.put("layout/activity_chat_history_list_0", R.layout.activity_chat_history_list);
      sKeys.put("layout/activity_chat_report_0", R.layout.activity_chat_report);
      sKeys.put("layout/activity_chat_set_0", R.layout.activity_chat_set);
      sKeys.put("layout/activity_group_chat_0", R.layout.activity_group_chat);
      sKeys.put("layout/activity_mask_create_0", R.layout.activity_mask_create);
      sKeys.put("layout/activity_mask_detail_0", R.layout.activity_mask_detail);
      sKeys.put("layout/activity_mask_list_0", R.layout.activity_mask_list);
      sKeys.put("layout/activity_notify_0", R.layout.activity_notify);
      sKeys.put("layout/activity_notify_detail_0", R.layout.activity_notify_detail);
      sKeys.put("layout/activity_pinned_messages_0", R.layout.activity_pinned_messages);
      sKeys.put("layout/activity_videoplay_0", R.layout.activity_videoplay);
      sKeys.put("layout/dialog_group_tip_0", R.layout.dialog_group_tip);
      sKeys.put("layout/empty_bot_skins_0", R.layout.empty_bot_skins);
      sKeys.put("layout/empty_notify_0", R.layout.empty_notify);
      sKeys.put("layout/fragment_bot_liveshow_0", R.layout.fragment_bot_liveshow);
      sKeys.put("layout/fragment_bot_skins_0", R.layout.fragment_bot_skins);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout/fragment_photos_0", R.layout.fragment_photos);
      sKeys.put("layout/fragment_project_child_0", R.layout.fragment_project_child);
      sKeys.put("layout/item_bot_liveshow_0", R.layout.item_bot_liveshow);
      sKeys.put("layout/item_bot_photo_0", R.layout.item_bot_photo);
      sKeys.put("layout/item_bot_photo_footer_0", R.layout.item_bot_photo_footer);
      sKeys.put("layout/item_bot_story_0", R.layout.item_bot_story);
      sKeys.put("layout/item_bot_video_0", R.layout.item_bot_video);
      sKeys.put("layout/item_chat_group_at_bot_0", R.layout.item_chat_group_at_bot);
      sKeys.put("layout/item_chat_group_bot_0", R.layout.item_chat_group_bot);
      sKeys.put("layout/item_chat_history_0", R.layout.item_chat_history);
      sKeys.put("layout/item_mask_0", R.layout.item_mask);
      sKeys.put("layout/item_memory_0", R.layout.item_memory);
      sKeys.put("layout/item_notify_0", R.layout.item_notify);
      sKeys.put("layout/item_system_vip_0", R.layout.item_system_vip);
      sKeys.put("layout/pop_group_bot_at_0", R.layout.pop_group_bot_at);
      sKeys.put("layout/activity_bigimage_0", R.layout.activity_bigimage);
    }
  }

  /**
   * SparseArray.get returns null for an absent key, so any id other than 0 yields null and id 0
   * yields "_all". No exception is thrown for unknown ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only the "_all" id (0) is known: the layouts declare no variables.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Uses the same deferred-initialization holder pattern as InnerLayoutIdLookup, so the array is
   * built on the first convertBrIdToString call. It is sized for its single entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the id the data-binding library gives its all-variables entry, BR._all.
      sKeys.put(0, "_all");
    }
  }
}
