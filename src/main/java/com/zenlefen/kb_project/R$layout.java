/*
 * Holds one public static int per layout, each an integer resource identifier that names one
 * layout. The class carries only data: it has no logic, and its private constructor blocks
 * instances, so every use goes through the static fields as R$layout.name. Every value here is
 * distinct, and the values rise in the same order as the field names, so the list reads as an
 * ascending table. Because the fields are not final, each use reads the field at run time instead
 * of having the number copied in, and none of them can serve as a switch case label.
 */
package com.zenlefen.kb_project;

/**
 * Declared final with only static members, so it cannot be subclassed and callers never need an
 * object to read a value.
 */
public final class R$layout {
  /**
   * Readers look up these fields by name, not by position, so the ascending order is only for
   * reading. Changing a number changes the value every reader of that field receives.
   */
  public static int activity_bot_bigimage = 2131558431;

  public static int activity_bot_detail = 2131558432;

  public static int activity_bot_locksuccess = 2131558433;

  /**
   * Neighbouring names need not hold neighbouring values. activity_bot_locksuccess above is
   * 2131558433, but this field is 2131558437, so no layout ID should be computed from another by
   * adding an offset.
   */
  public static int activity_chat = 2131558437;

  public static int activity_chat_frozen = 2131558438;

  public static int activity_chat_history = 2131558439;

  public static int activity_chat_history_list = 2131558440;

  public static int activity_chat_report = 2131558441;

  public static int activity_chat_set = 2131558442;

  /**
   * Here the values jump again, from 2131558442 to 2131558451, which is one more reason to rely
   * only on each field's own value.
   */
  public static int activity_group_chat = 2131558451;

  public static int activity_mask_create = 2131558461;

  public static int activity_mask_detail = 2131558462;

  public static int activity_mask_list = 2131558463;

  public static int activity_notify = 2131558464;

  public static int activity_notify_detail = 2131558465;

  public static int activity_pinned_messages = 2131558466;

  public static int activity_videoplay = 2131558477;

  public static int chat_refresh_header = 2131558486;

  public static int common_loading_dialog = 2131558487;

  public static int common_topbar = 2131558488;

  public static int dialog_back = 2131558506;

  public static int dialog_back_pro = 2131558507;

  public static int dialog_cancel_sub = 2131558508;

  public static int dialog_change_name = 2131558509;

  public static int dialog_chat_action_confirm = 2131558510;

  public static int dialog_chat_delete_history = 2131558511;

  public static int dialog_chat_emoji = 2131558512;

  public static int dialog_chat_story = 2131558513;

  public static int dialog_cm = 2131558514;

  public static int dialog_comment = 2131558515;

  public static int dialog_delete_account = 2131558516;

  public static int dialog_delete_bot = 2131558517;

  public static int dialog_delete_history = 2131558518;

  public static int dialog_delete_msg = 2131558519;

  public static int dialog_delete_pin = 2131558520;

  public static int dialog_delete_report = 2131558521;

  public static int dialog_edit_bot = 2131558522;

  public static int dialog_edit_my_bot = 2131558523;

  public static int dialog_first_mask = 2131558524;

  public static int dialog_fragment_image = 2131558525;

  public static int dialog_fragment_report = 2131558526;

  public static int dialog_god_christmas = 2131558527;

  public static int dialog_group_leave = 2131558528;

  public static int dialog_group_tip = 2131558529;

  public static int dialog_liveshow_tip = 2131558530;

  public static int dialog_logout = 2131558531;

  public static int dialog_mask = 2131558532;

  public static int dialog_pin_vip = 2131558534;

  public static int dialog_restore_no = 2131558535;

  public static int dialog_rewind = 2131558536;

  public static int dialog_save_baseinfo = 2131558537;

  public static int dialog_unlock_images = 2131558538;

  public static int dialog_update = 2131558539;

  /**
   * dialog_update sorts before dialogfragment_landing because the underscore sorts before the
   * letter f. That is why the dialogfragment_ names form their own run, starting here at
   * 2131558542.
   */
  public static int dialogfragment_landing = 2131558542;

  public static int dialogfragment_language = 2131558543;

  public static int dialogfragment_memory = 2131558544;

  public static int dialogfragment_notification = 2131558545;

  public static int empty_bot_skins = 2131558546;

  public static int empty_notify = 2131558547;

  public static int foot_rv = 2131558560;

  public static int fragment_bot_liveshow = 2131558563;

  public static int fragment_bot_skins = 2131558565;

  public static int fragment_chat = 2131558567;

  public static int fragment_photos = 2131558577;

  public static int fragment_project_child = 2131558578;

  public static int item_banner = 2131558588;

  public static int item_big_image = 2131558589;

  public static int item_bot_liveshow = 2131558591;

  public static int item_bot_photo = 2131558594;

  public static int item_bot_photo_footer = 2131558595;

  public static int item_bot_skins = 2131558600;

  public static int item_bot_skinslist = 2131558601;

  public static int item_bot_story = 2131558602;

  public static int item_bot_tags = 2131558603;

  public static int item_bot_video = 2131558604;

  public static int item_chat = 2131558606;

  public static int item_chat_group_at_bot = 2131558607;

  public static int item_chat_group_bot = 2131558608;

  public static int item_chat_history = 2131558609;

  public static int item_chat_model = 2131558610;

  public static int item_generate_msg = 2131558616;

  public static int item_history_msg_video = 2131558619;

  public static int item_home_tab = 2131558621;

  public static int item_mask = 2131558632;

  public static int item_me_top = 2131558633;

  public static int item_memory = 2131558634;

  public static int item_msg_auto_photo = 2131558635;

  public static int item_msg_generated_video = 2131558636;

  public static int item_msg_gift = 2131558637;

  public static int item_msg_greet_image = 2131558638;

  public static int item_msg_image = 2131558639;

  public static int item_msg_system = 2131558640;

  public static int item_msg_system_memory = 2131558641;

  public static int item_msg_system_model = 2131558642;

  public static int item_msg_system_vip = 2131558643;

  public static int item_msg_text = 2131558644;

  public static int item_msg_text_group = 2131558645;

  public static int item_msg_text_group_scenario = 2131558646;

  public static int item_msg_text_scenario = 2131558647;

  /**
   * A reference to this field must use the exact spelling item_msg_unknow, because Java resolves
   * static fields by exact name.
   */
  public static int item_msg_unknow = 2131558648;

  public static int item_msg_video = 2131558649;

  public static int item_msg_welcome = 2131558650;

  public static int item_notify = 2131558651;

  public static int item_old_skins = 2131558652;

  public static int item_report = 2131558659;

  public static int item_report_bot = 2131558660;

  public static int item_sign_dialog = 2131558663;

  public static int item_skins = 2131558665;

  public static int item_skinslist = 2131558668;

  public static int item_system_vip = 2131558669;

  public static int item_view_mobile_verify = 2131558671;

  public static int layout_toast = 2131558678;

  /**
   * Values jump from 2131558678 at layout_toast to 2131558764 here. Code should depend on the
   * field name, never on its distance from another field.
   */
  public static int pop_group_bot_at = 2131558764;

  public static int pop_memory = 2131558767;

  public static int popwindow_chat_item = 2131558770;

  public static int popwindow_chat_top = 2131558771;

  public static int refresh_footer = 2131558772;

  public static int refresh_footer_home = 2131558773;

  public static int refresh_header = 2131558774;

  public static int view_image_generation_loading = 2131558789;

  public static int view_mobile_verify = 2131558790;

  public static int view_user_plo_image_loading = 2131558791;

  /**
   * Private, so no instance can be created and all access stays static.
   */
  private R$layout() {}
}
