/*
 * Holds named int ids for layout resources as static fields of a class that cannot be
 * instantiated, so other code can refer to a layout by field name rather than by number. Names are
 * in alphabetical order and the ids rise in the same order, with gaps between some neighbours: for
 * example, dialog_first_mask at 2131558524 is followed by dialog_god_christmas at 2131558527.
 */
package com.zenlefen.kb_me;

/**
 * The fields are not final, so they are not compile-time constants. A reader gets whatever value
 * the field holds at run time, the value cannot serve as a switch case label, and any code may
 * overwrite it.
 */
public final class R$layout {
  /**
   * This is the lowest id in the class, and each later field's id is larger than the one before
   * it.
   */
  public static int activity_account = 2131558428;

  public static int activity_set = 2131558470;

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

  public static int dialogfragment_landing = 2131558542;

  public static int dialogfragment_language = 2131558543;

  public static int dialogfragment_memory = 2131558544;

  public static int dialogfragment_notification = 2131558545;

  public static int foot_rv = 2131558560;

  public static int item_banner = 2131558588;

  public static int item_bot_skins = 2131558600;

  public static int item_bot_skinslist = 2131558601;

  public static int item_chat = 2131558606;

  public static int item_gallery = 2131558614;

  public static int item_gallery_item = 2131558615;

  public static int item_home_tab = 2131558621;

  public static int item_language = 2131558630;

  public static int item_me_top = 2131558633;

  public static int item_msg_generated_video = 2131558636;

  public static int item_old_skins = 2131558652;

  public static int item_report = 2131558659;

  public static int item_report_bot = 2131558660;

  public static int item_sign_dialog = 2131558663;

  public static int item_skins = 2131558665;

  public static int item_skinslist = 2131558668;

  public static int item_view_mobile_verify = 2131558671;

  public static int layout_toast = 2131558678;

  public static int refresh_footer = 2131558772;

  public static int refresh_footer_home = 2131558773;

  public static int refresh_header = 2131558774;

  /**
   * This is the highest id here, 2131558790; the jump from refresh_header at 2131558774 shows the
   * ids are not consecutive.
   */
  public static int view_mobile_verify = 2131558790;

  /**
   * The private constructor blocks instantiation, so the class serves only as a holder of static
   * fields.
   */
  private R$layout() {}
}
