/*
 * Maps each named layout to an int identifier, the value that inflation calls such as
 * Activity.setContentView or LayoutInflater.inflate take to build a view tree from that layout.
 * The fields are public static but not final, so they are read at run time and cannot serve as
 * switch labels. Values share the 0x7f0d high half and rise strictly in listing order, from
 * activity_card_show at 0x7f0d0024 to view_mobile_verify at 0x7f0d0186.
 */
package com.zenlefen.kb_navigation;

/**
 * Final, with only a private constructor, so this class serves only as a namespace for the layout
 * fields.
 */
public final class R$layout {
    public static int activity_card_show = 0x7f0d0024;
    public static int activity_main_skins = 0x7f0d003c;
    public static int activity_skin_archive = 0x7f0d0047;
    public static int activity_skins_lock = 0x7f0d0048;
    public static int activity_sr_card = 0x7f0d004a;
    public static int activity_task = 0x7f0d004c;
    public static int chat_refresh_header = 0x7f0d0056;
    public static int common_loading_dialog = 0x7f0d0057;
    public static int common_topbar = 0x7f0d0058;
    public static int dialog_back = 0x7f0d006a;
    public static int dialog_back_pro = 0x7f0d006b;
    public static int dialog_cancel_sub = 0x7f0d006c;
    public static int dialog_change_name = 0x7f0d006d;
    public static int dialog_chat_action_confirm = 0x7f0d006e;
    public static int dialog_chat_delete_history = 0x7f0d006f;
    public static int dialog_chat_emoji = 0x7f0d0070;
    public static int dialog_chat_story = 0x7f0d0071;
    public static int dialog_cm = 0x7f0d0072;
    public static int dialog_comment = 0x7f0d0073;
    public static int dialog_delete_account = 0x7f0d0074;
    public static int dialog_delete_bot = 0x7f0d0075;
    public static int dialog_delete_history = 0x7f0d0076;
    public static int dialog_delete_msg = 0x7f0d0077;
    public static int dialog_delete_pin = 0x7f0d0078;
    public static int dialog_delete_report = 0x7f0d0079;
    public static int dialog_edit_bot = 0x7f0d007a;
    public static int dialog_edit_my_bot = 0x7f0d007b;
    public static int dialog_first_mask = 0x7f0d007c;
    public static int dialog_god_christmas = 0x7f0d007f;
    public static int dialog_group_leave = 0x7f0d0080;
    public static int dialog_group_tip = 0x7f0d0081;
    public static int dialog_liveshow_tip = 0x7f0d0082;
    public static int dialog_logout = 0x7f0d0083;
    public static int dialog_mask = 0x7f0d0084;
    public static int dialog_pin_vip = 0x7f0d0086;
    public static int dialog_restore_no = 0x7f0d0087;
    public static int dialog_rewind = 0x7f0d0088;
    public static int dialog_save_baseinfo = 0x7f0d0089;
    public static int dialog_unlock_images = 0x7f0d008a;
    public static int dialog_update = 0x7f0d008b;
    /**
     * Ordering is by raw characters, so every dialogfragment_ name follows every dialog_ name,
     * because the underscore sorts before the letter f.
     */
    public static int dialogfragment_landing = 0x7f0d008e;
    public static int dialogfragment_language = 0x7f0d008f;
    public static int dialogfragment_memory = 0x7f0d0090;
    public static int dialogfragment_notification = 0x7f0d0091;
    public static int empty_skins = 0x7f0d0094;
    public static int foot_rv = 0x7f0d00a0;
    public static int fragment_card = 0x7f0d00a6;
    public static int fragment_land = 0x7f0d00ac;
    public static int fragment_skin_archive = 0x7f0d00b3;
    public static int fragment_skins = 0x7f0d00b4;
    public static int fragment_task = 0x7f0d00b5;
    public static int item_banner = 0x7f0d00bc;
    public static int item_bot_skins = 0x7f0d00c8;
    public static int item_bot_skinslist = 0x7f0d00c9;
    public static int item_card_show = 0x7f0d00cd;
    public static int item_chat = 0x7f0d00ce;
    public static int item_home_tab = 0x7f0d00dd;
    public static int item_land_tab = 0x7f0d00df;
    public static int item_me_top = 0x7f0d00e9;
    public static int item_msg_generated_video = 0x7f0d00ec;
    public static int item_old_skins = 0x7f0d00fc;
    public static int item_report = 0x7f0d0103;
    public static int item_report_bot = 0x7f0d0104;
    public static int item_sign = 0x7f0d0106;
    public static int item_sign_dialog = 0x7f0d0107;
    public static int item_sk_s = 0x7f0d0108;
    public static int item_skins = 0x7f0d0109;
    /**
     * item_skins_success (0x7f0d010a) and item_skins_success_empty (0x7f0d010b) are adjacent but
     * distinct layouts, so inflating one never produces the other's view tree.
     */
    public static int item_skins_success = 0x7f0d010a;
    public static int item_skins_success_empty = 0x7f0d010b;
    public static int item_skinslist = 0x7f0d010c;
    public static int item_task = 0x7f0d010e;
    public static int item_view_mobile_verify = 0x7f0d010f;
    public static int layout_toast = 0x7f0d0116;
    public static int refresh_footer = 0x7f0d0174;
    public static int refresh_footer_home = 0x7f0d0175;
    public static int refresh_header = 0x7f0d0176;
    public static int tab_card = 0x7f0d017c;
    public static int view_mobile_verify = 0x7f0d0186;

    /**
     * Private, so the class cannot be instantiated.
     */
    private R$layout() {
    }
}
