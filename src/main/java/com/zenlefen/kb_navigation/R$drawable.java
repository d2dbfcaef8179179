/*
 * Gives each drawable resource name an integer Android resource identifier, one public static int
 * per name, so Java code can pass a compiler-checked id to Android APIs that take a drawable id
 * instead of looking a name up as a string. The class has no behavior. Each field gets its
 * hexadecimal value when the class is first initialized, and nothing here reads or changes it
 * later. Field names appear in ASCII order and the values rise with them, each starting with
 * 0x7f08. The low part skips ahead in several places, so a maintainer should read values from the
 * fields rather than compute them.
 */
package com.zenlefen.kb_navigation;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated and acts only as a holder of static fields. The '$' in its name is a legal Java
 * identifier character. Source code therefore names this top-level class literally as R$drawable,
 * and Class.forName with the binary name "com.zenlefen.kb_navigation.R$drawable" finds this class.
 */
public final class R$drawable {
  /**
   * Each value starts with 0x7f, which is below 0x80, so every id here is a positive int. For this
   * field, 0x7f0800c1 is 2130706432 + 524288 + 193 = 2131230913. Every value is also nonzero,
   * which matters because Android reads 0 as "no resource", so none of these fields will be
   * treated as an absent drawable.
   */
  public static int back_pro_bg = 0x7f0800c1;

  /**
   * Each field is static but not final, so a value is a runtime read of the field, not a
   * compile-time constant copied into callers. Another class can assign a new int to any of these
   * fields. If that happens on one thread, the Java memory model gives no guarantee that other
   * threads see the new value without some form of synchronization.
   */
  public static int bg_home_tab_v2 = 0x7f0800c2;

  /**
   * Because these fields are not constant expressions, Java rejects them as case labels in a
   * switch statement. Code that branches on a drawable id has to compare with if and else against
   * R$drawable.bg_home_top_v2 and its siblings, rather than switching on them.
   */
  public static int bg_home_top_v2 = 0x7f0800c3;

  /**
   * The initializers run once, during class initialization, which the first read of any field here
   * triggers. Until then the fields hold their default value 0. The class has no static state
   * beyond these initializers, so no order of calls is needed before reading a field.
   */
  public static int bg_profile_non_vip = 0x7f0800c4;

  public static int bg_profile_top = 0x7f0800c5;

  /**
   * The value jumps from 0x7f0800c5 on the line above to 0x7f0800cf here, a step of 10, not 1.
   * Adding an offset to bg_profile_top expecting to reach chat_settings_check therefore gives a
   * number that matches no field in this class. Ids are unique but not dense.
   */
  public static int chat_settings_check = 0x7f0800cf;

  public static int chat_settings_chevron = 0x7f0800d0;

  public static int chat_settings_pro = 0x7f0800d1;

  /**
   * The value steps from 0x7f0800d1 to 0x7f080139 here, a difference of 104. This again shows that
   * neighbours in name order need not be neighbours in value.
   */
  public static int free_tag_bg = 0x7f080139;

  /**
   * The ic_ prefixed names begin here and run to ic_white_right_arrow. They stay in ASCII order
   * throughout, so a new reader can locate any ic_ field by its spelling.
   */
  public static int ic_ad_bottom = 0x7f08013d;

  /**
   * ic_apply_select is 0x7f08013e and ic_apply_selected directly follows it at 0x7f08013f. Their
   * names differ only by the trailing "ed" and their values by 1, so a one-character slip in a
   * name silently picks the other image rather than failing to compile.
   */
  public static int ic_apply_select = 0x7f08013e;

  public static int ic_apply_selected = 0x7f08013f;

  public static int ic_avatar_add = 0x7f080141;

  public static int ic_back_chat = 0x7f080142;

  public static int ic_back_continue_bg = 0x7f080143;

  /**
   * The three numbered ids run consecutively from 0x7f080144 to 0x7f080146. As written, suffix n
   * matches 0x7f080143 + n, so n = 2 gives 0x7f080145, which is ic_back_pro_2. Because the fields
   * can be reassigned, reading ic_back_pro_1, ic_back_pro_2 or ic_back_pro_3 directly stays
   * correct where that arithmetic would not.
   */
  public static int ic_back_pro_1 = 0x7f080144;

  public static int ic_back_pro_2 = 0x7f080145;

  public static int ic_back_pro_3 = 0x7f080146;

  public static int ic_back_pro_bt = 0x7f080147;

  public static int ic_back_pro_bt_2 = 0x7f080148;

  public static int ic_back_pro_lifetime_bg = 0x7f080149;

  public static int ic_back_pro_lifetime_blur_bg = 0x7f08014a;

  public static int ic_back_pro_lifetime_top = 0x7f08014b;

  public static int ic_back_pro_pop_bg = 0x7f08014c;

  public static int ic_back_pro_top = 0x7f08014d;

  public static int ic_back_right_bg = 0x7f08014e;

  public static int ic_back_time_bg = 0x7f08014f;

  public static int ic_back_time_dot = 0x7f080150;

  public static int ic_back_white = 0x7f080151;

  public static int ic_banner_default = 0x7f080152;

  public static int ic_bg_add = 0x7f080153;

  public static int ic_bg_back_dialog = 0x7f080154;

  public static int ic_bg_back_pro_lifetime_center = 0x7f080155;

  public static int ic_bg_back_right = 0x7f080156;

  public static int ic_bg_card_bottom = 0x7f080157;

  public static int ic_bg_card_tab = 0x7f080158;

  public static int ic_bg_chat = 0x7f080159;

  public static int ic_bg_chat_group_bot = 0x7f08015a;

  public static int ic_bg_chat_popwindow = 0x7f08015b;

  public static int ic_bg_christmas_god = 0x7f08015c;

  public static int ic_bg_create_bot = 0x7f08015d;

  public static int ic_bg_god_one = 0x7f08015e;

  public static int ic_bg_god_one_christmas = 0x7f08015f;

  public static int ic_bg_god_top = 0x7f080160;

  public static int ic_bg_home_tab = 0x7f080161;

  public static int ic_bg_my_skins = 0x7f080162;

  public static int ic_bg_select = 0x7f080163;

  public static int ic_bg_sign_bt = 0x7f080164;

  public static int ic_bg_skins_success = 0x7f080165;

  public static int ic_bg_skins_tag = 0x7f080166;

  public static int ic_bot_anime = 0x7f080167;

  public static int ic_bot_cartoon = 0x7f080168;

  public static int ic_bot_copy = 0x7f080169;

  public static int ic_bot_fanta = 0x7f08016a;

  public static int ic_bot_image_save = 0x7f08016b;

  public static int ic_bot_image_skins = 0x7f08016c;

  public static int ic_bot_item_message = 0x7f08016d;

  public static int ic_bot_liveshow_lock = 0x7f08016e;

  public static int ic_bot_photo_left = 0x7f08016f;

  public static int ic_bot_real = 0x7f080170;

  public static int ic_bot_story_arrow = 0x7f080171;

  public static int ic_bot_story_lock = 0x7f080172;

  public static int ic_bot_story_lock_arrow = 0x7f080173;

  public static int ic_bot_video_play = 0x7f080174;

  public static int ic_bt_god_christmas = 0x7f080175;

  /**
   * Between ic_bt_god_christmas at 0x7f080175 and ic_cancel_sub_bg at 0x7f08017c the value jumps
   * by 7. Any loop that walks ids by one from this point would produce six values matching no
   * field here.
   */
  public static int ic_cancel_sub_bg = 0x7f08017c;

  public static int ic_cancel_sub_bt = 0x7f08017d;

  public static int ic_cancel_sub_top = 0x7f08017e;

  public static int ic_card_archive_full = 0x7f08017f;

  public static int ic_card_back = 0x7f080180;

  public static int ic_card_draw = 0x7f080181;

  public static int ic_card_flash = 0x7f080182;

  public static int ic_card_free = 0x7f080183;

  public static int ic_card_free_tip = 0x7f080184;

  public static int ic_card_limited = 0x7f080185;

  public static int ic_card_must = 0x7f080186;

  public static int ic_card_nav = 0x7f080187;

  public static int ic_card_none_tip = 0x7f080188;

  public static int ic_card_none_tip_2 = 0x7f080189;

  public static int ic_card_none_tip_3 = 0x7f08018a;

  /**
   * ic_card_one (0x7f08018b) and ic_card_ten (0x7f080198) are thirteen apart. This is because
   * ordering follows the letters of the names, which puts "one" before "price" and "ten" after
   * "sk". The values carry no relation to any count a name might suggest.
   */
  public static int ic_card_one = 0x7f08018b;

  public static int ic_card_price_bg = 0x7f08018c;

  public static int ic_card_sale = 0x7f08018d;

  public static int ic_card_show_item_bg = 0x7f08018e;

  public static int ic_card_show_item_sel = 0x7f08018f;

  public static int ic_card_show_item_sr = 0x7f080190;

  public static int ic_card_show_s = 0x7f080191;

  public static int ic_card_show_sr = 0x7f080192;

  public static int ic_card_sk_s_bg = 0x7f080193;

  public static int ic_card_sk_sr = 0x7f080194;

  /**
   * The three ic_card_sk_top variants, all, five and none, sit at consecutive values 0x7f080195 to
   * 0x7f080197 in alphabetical order of their last word. Their order by value is therefore "all",
   * "five", "none", which is not any numeric order.
   */
  public static int ic_card_sk_top_all = 0x7f080195;

  public static int ic_card_sk_top_five = 0x7f080196;

  public static int ic_card_sk_top_none = 0x7f080197;

  public static int ic_card_ten = 0x7f080198;

  public static int ic_chat_action = 0x7f080199;

  public static int ic_chat_ad_back = 0x7f08019a;

  public static int ic_chat_ad_clock = 0x7f08019b;

  public static int ic_chat_ad_close = 0x7f08019c;

  public static int ic_chat_ad_free = 0x7f08019d;

  public static int ic_chat_ad_mascot = 0x7f08019e;

  public static int ic_chat_ad_play = 0x7f08019f;

  public static int ic_chat_adapter_delete = 0x7f0801a0;

  public static int ic_chat_add = 0x7f0801a1;

  public static int ic_chat_add_group = 0x7f0801a2;

  public static int ic_chat_add_history = 0x7f0801a3;

  public static int ic_chat_add_mask = 0x7f0801a4;

  public static int ic_chat_add_memory = 0x7f0801a5;

  public static int ic_chat_add_reset = 0x7f0801a6;

  public static int ic_chat_add_yellow = 0x7f0801a7;

  public static int ic_chat_auto_item_heart = 0x7f0801a8;

  public static int ic_chat_avatar_arrow = 0x7f0801a9;

  public static int ic_chat_avatar_bg = 0x7f0801aa;

  public static int ic_chat_banner_notify_close = 0x7f0801ab;

  public static int ic_chat_banner_notify_left = 0x7f0801ac;

  public static int ic_chat_bg_new = 0x7f0801ad;

  /**
   * From ic_chat_bg_new at 0x7f0801ad the value jumps to 0x7f0801b3 here, a step of 6. This is
   * another point where value arithmetic across neighbours breaks.
   */
  public static int ic_chat_class = 0x7f0801b3;

  public static int ic_chat_copy = 0x7f0801b4;

  public static int ic_chat_day_pro_top_bg = 0x7f0801b5;

  public static int ic_chat_delete = 0x7f0801b6;

  public static int ic_chat_dislike = 0x7f0801b7;

  public static int ic_chat_disliked = 0x7f0801b8;

  public static int ic_chat_edit = 0x7f0801b9;

  public static int ic_chat_generate_edit = 0x7f0801ba;

  public static int ic_chat_generate_send = 0x7f0801bb;

  public static int ic_chat_gift = 0x7f0801bc;

  public static int ic_chat_gift_item = 0x7f0801bd;

  public static int ic_chat_group_a = 0x7f0801be;

  public static int ic_chat_group_tip = 0x7f0801bf;

  public static int ic_chat_group_tip_top = 0x7f0801c0;

  public static int ic_chat_history_delete = 0x7f0801c1;

  public static int ic_chat_image_default = 0x7f0801c2;

  /**
   * These four back ids run 0x7f0801c3 to 0x7f0801c6 in the order plain, enable, group,
   * group_enable. Each _enable form is exactly one above its base as written. Selecting by field
   * name avoids depending on that layout.
   */
  public static int ic_chat_item_back = 0x7f0801c3;

  public static int ic_chat_item_back_enable = 0x7f0801c4;

  public static int ic_chat_item_back_group = 0x7f0801c5;

  public static int ic_chat_item_back_group_enable = 0x7f0801c6;

  public static int ic_chat_item_cancel_top = 0x7f0801c7;

  public static int ic_chat_item_dislike = 0x7f0801c8;

  public static int ic_chat_item_group_next = 0x7f0801c9;

  public static int ic_chat_item_like = 0x7f0801ca;

  public static int ic_chat_item_next = 0x7f0801cb;

  public static int ic_chat_item_refresh = 0x7f0801cc;

  public static int ic_chat_item_top = 0x7f0801cd;

  public static int ic_chat_list_bell = 0x7f0801ce;

  public static int ic_chat_liveshow = 0x7f0801cf;

  public static int ic_chat_lockall_bg = 0x7f0801d0;

  public static int ic_chat_lockall_bt = 0x7f0801d1;

  public static int ic_chat_lockall_ic = 0x7f0801d2;

  public static int ic_chat_memory_ic = 0x7f0801d3;

  public static int ic_chat_model = 0x7f0801d4;

  public static int ic_chat_model_b = 0x7f0801d5;

  public static int ic_chat_model_gift = 0x7f0801d6;

  public static int ic_chat_model_star = 0x7f0801d7;

  public static int ic_chat_model_tip = 0x7f0801d8;

  public static int ic_chat_more = 0x7f0801d9;

  public static int ic_chat_notify_gift = 0x7f0801da;

  public static int ic_chat_notify_gift_ten = 0x7f0801db;

  /**
   * The ten digit drawables ic_chat_num_0 to ic_chat_num_9 occupy the consecutive values
   * 0x7f0801dc to 0x7f0801e5. As written, digit d maps to 0x7f0801dc + d; for example d = 7 gives
   * 0x7f0801e3, which is ic_chat_num_7.
   */
  public static int ic_chat_num_0 = 0x7f0801dc;

  public static int ic_chat_num_1 = 0x7f0801dd;

  public static int ic_chat_num_2 = 0x7f0801de;

  public static int ic_chat_num_3 = 0x7f0801df;

  public static int ic_chat_num_4 = 0x7f0801e0;

  public static int ic_chat_num_5 = 0x7f0801e1;

  public static int ic_chat_num_6 = 0x7f0801e2;

  public static int ic_chat_num_7 = 0x7f0801e3;

  public static int ic_chat_num_8 = 0x7f0801e4;

  public static int ic_chat_num_9 = 0x7f0801e5;

  /**
   * ic_chat_num_add directly follows ic_chat_num_9. A digit outside 0 to 9 added to the
   * ic_chat_num_0 value therefore does not fail: 10 lands on ic_chat_num_add and 11 on
   * ic_chat_num_congras. Range-checking the digit before any such arithmetic is the only thing
   * that keeps it from showing a different image.
   */
  public static int ic_chat_num_add = 0x7f0801e6;

  public static int ic_chat_num_congras = 0x7f0801e7;

  public static int ic_chat_num_success = 0x7f0801e8;

  public static int ic_chat_num_successfully = 0x7f0801e9;

  public static int ic_chat_photo_action = 0x7f0801ea;

  public static int ic_chat_pin = 0x7f0801eb;

  public static int ic_chat_pined = 0x7f0801ec;

  public static int ic_chat_plo = 0x7f0801ed;

  public static int ic_chat_plo_avatar = 0x7f0801ee;

  public static int ic_chat_plotpix = 0x7f0801ef;

  public static int ic_chat_pool = 0x7f0801f0;

  public static int ic_chat_pro_vip = 0x7f0801f1;

  public static int ic_chat_recommend = 0x7f0801f2;

  public static int ic_chat_recommend_normal = 0x7f0801f3;

  public static int ic_chat_rewind = 0x7f0801f4;

  public static int ic_chat_right_bottom = 0x7f0801f5;

  public static int ic_chat_selfie = 0x7f0801f6;

  public static int ic_chat_send_yellow = 0x7f0801f7;

  /**
   * The round stand drawable (0x7f0801f8) and its _selected form (0x7f0801f9) are adjacent. A view
   * that toggles between them has to hold both field values, since the class offers no mapping
   * from one state to the other.
   */
  public static int ic_chat_set_stand_round = 0x7f0801f8;

  public static int ic_chat_set_stand_round_selected = 0x7f0801f9;

  public static int ic_chat_set_vip = 0x7f0801fa;

  public static int ic_chat_sofa = 0x7f0801fb;

  public static int ic_chat_story = 0x7f0801fc;

  public static int ic_chat_story_arrow = 0x7f0801fd;

  public static int ic_chat_story_senario = 0x7f0801fe;

  public static int ic_chat_story_top = 0x7f0801ff;

  public static int ic_chat_task_triangle = 0x7f080200;

  public static int ic_chat_top_notify_backdrop = 0x7f080201;

  public static int ic_chat_top_notify_bg = 0x7f080202;

  public static int ic_chat_top_notify_bg_ten = 0x7f080203;

  public static int ic_chat_unlock_arrow = 0x7f080204;

  public static int ic_chat_video = 0x7f080205;

  public static int ic_chat_video_action = 0x7f080206;

  public static int ic_chat_video_failed = 0x7f080207;

  public static int ic_chat_video_generating = 0x7f080208;

  public static int ic_chat_video_next = 0x7f080209;

  public static int ic_chat_video_play = 0x7f08020a;

  public static int ic_chat_video_previous = 0x7f08020b;

  public static int ic_chat_video_regenerate = 0x7f08020c;

  public static int ic_chathome_story = 0x7f08020d;

  public static int ic_chatset_free = 0x7f08020e;

  /**
   * ic_clear_face follows ic_chatset_free after a skip from 0x7f08020e to 0x7f080210. A little
   * further on, ic_close_filter jumps again from 0x7f080211 to 0x7f080213.
   */
  public static int ic_clear_face = 0x7f080210;

  public static int ic_clear_face_bg = 0x7f080211;

  public static int ic_close_filter = 0x7f080213;

  public static int ic_close_landing_pro = 0x7f080214;

  public static int ic_close_liveshow = 0x7f080215;

  public static int ic_close_notify = 0x7f080216;

  public static int ic_close_pro = 0x7f080217;

  public static int ic_close_system_memory = 0x7f080218;

  public static int ic_comment_bottom_bg = 0x7f080219;

  public static int ic_comment_bottom_five_bg = 0x7f08021a;

  public static int ic_comment_maybe_bg = 0x7f08021b;

  public static int ic_comment_start = 0x7f08021c;

  public static int ic_comment_start_select = 0x7f08021d;

  public static int ic_comment_top_five_bg = 0x7f08021e;

  public static int ic_create_add = 0x7f08021f;

  /**
   * Both avatar-source pairs here, ai with ai_select and album with album_select, are in name
   * order. ic_create_av_album_bg falls between album and album_select (0x7f080223), so album and
   * its _select form are two apart, not one.
   */
  public static int ic_create_av_ai = 0x7f080220;

  public static int ic_create_av_ai_select = 0x7f080221;

  public static int ic_create_av_album = 0x7f080222;

  public static int ic_create_av_album_bg = 0x7f080223;

  public static int ic_create_av_album_select = 0x7f080224;

  public static int ic_create_bot_gender = 0x7f080225;

  public static int ic_create_bot_gender_select = 0x7f080226;

  public static int ic_create_bot_select = 0x7f080227;

  public static int ic_create_define_arrow = 0x7f080228;

  public static int ic_create_empty = 0x7f080229;

  public static int ic_create_group_vip = 0x7f08022a;

  public static int ic_create_left = 0x7f08022b;

  public static int ic_create_right = 0x7f08022c;

  public static int ic_day_pro_bt_bg = 0x7f08022d;

  public static int ic_day_pro_close = 0x7f08022e;

  public static int ic_day_pro_right = 0x7f08022f;

  public static int ic_default_pic_skins = 0x7f080230;

  public static int ic_delete_account_round = 0x7f080231;

  public static int ic_delete_top = 0x7f080232;

  public static int ic_dialog_day_pro_bg = 0x7f080233;

  public static int ic_dialog_liveshow_bg = 0x7f080234;

  public static int ic_dialog_plo_top = 0x7f080235;

  public static int ic_down_item_mask = 0x7f080236;

  public static int ic_down_pic = 0x7f080237;

  public static int ic_email_login_psd = 0x7f080238;

  public static int ic_email_right_arrow = 0x7f080239;

  public static int ic_email_verify = 0x7f08023a;

  public static int ic_empty_bot = 0x7f08023b;

  public static int ic_empty_bot_f = 0x7f08023c;

  public static int ic_empty_chat = 0x7f08023d;

  public static int ic_empty_face = 0x7f08023e;

  public static int ic_empty_generate = 0x7f08023f;

  public static int ic_empty_history = 0x7f080240;

  public static int ic_empty_me_characters = 0x7f080241;

  public static int ic_empty_me_likes = 0x7f080242;

  public static int ic_empty_me_pic = 0x7f080243;

  public static int ic_empty_notify = 0x7f080244;

  public static int ic_empty_photos = 0x7f080245;

  public static int ic_empty_sk_s = 0x7f080246;

  public static int ic_empty_skins = 0x7f080247;

  public static int ic_empty_video = 0x7f080248;

  public static int ic_error_select_avatar = 0x7f080249;

  public static int ic_eye_light = 0x7f08024a;

  public static int ic_frozen_back = 0x7f08024b;

  public static int ic_frozen_text_bg = 0x7f08024c;

  public static int ic_frozen_txt_pop_bg = 0x7f08024d;

  public static int ic_gallery_lock = 0x7f08024e;

  /**
   * From ic_gallery_lock at 0x7f08024e the value skips to 0x7f080250 here. The numbered god series
   * that follows starts fresh at ic_god_item_1.
   */
  public static int ic_god_best_1 = 0x7f080250;

  public static int ic_god_fire = 0x7f080251;

  /**
   * ic_god_item_1 to ic_god_item_4 are consecutive from 0x7f080252, and ic_god_item_right follows
   * at 0x7f080256. Index 5 added to the base would therefore reach a differently named drawable
   * rather than a fifth item.
   */
  public static int ic_god_item_1 = 0x7f080252;

  public static int ic_god_item_2 = 0x7f080253;

  public static int ic_god_item_3 = 0x7f080254;

  public static int ic_god_item_4 = 0x7f080255;

  public static int ic_god_item_right = 0x7f080256;

  public static int ic_god_item_top = 0x7f080257;

  /**
   * ic_god_one_1 to ic_god_one_4 run from 0x7f080258 to 0x7f08025b, followed at once by
   * ic_god_one_christmas. Number n therefore matches 0x7f080257 + n only for n from 1 to 4.
   */
  public static int ic_god_one_1 = 0x7f080258;

  public static int ic_god_one_2 = 0x7f080259;

  public static int ic_god_one_3 = 0x7f08025a;

  public static int ic_god_one_4 = 0x7f08025b;

  public static int ic_god_one_christmas = 0x7f08025c;

  public static int ic_god_one_hot = 0x7f08025d;

  public static int ic_god_right = 0x7f08025e;

  public static int ic_god_save_bg = 0x7f08025f;

  public static int ic_god_tip = 0x7f080260;

  public static int ic_god_top_left = 0x7f080261;

  public static int ic_good_beatvalue = 0x7f080262;

  public static int ic_good_fire = 0x7f080263;

  /**
   * ic_good_item_1 to ic_good_item_6 are consecutive from 0x7f080264 to 0x7f080269. For example,
   * item 4 is 0x7f080264 + 3 = 0x7f080267. The next value, 0x7f08026a, belongs to ic_good_mask.
   */
  public static int ic_good_item_1 = 0x7f080264;

  public static int ic_good_item_2 = 0x7f080265;

  public static int ic_good_item_3 = 0x7f080266;

  public static int ic_good_item_4 = 0x7f080267;

  public static int ic_good_item_5 = 0x7f080268;

  public static int ic_good_item_6 = 0x7f080269;

  public static int ic_good_mask = 0x7f08026a;

  public static int ic_good_photo = 0x7f08026b;

  public static int ic_good_pro = 0x7f08026c;

  public static int ic_good_right = 0x7f08026d;

  public static int ic_good_stories = 0x7f08026e;

  public static int ic_good_top_bg = 0x7f08026f;

  public static int ic_good_video = 0x7f080270;

  public static int ic_gropu_selected = 0x7f080271;

  public static int ic_group_add = 0x7f080272;

  public static int ic_group_dialog_line = 0x7f080273;

  public static int ic_group_nav = 0x7f080274;

  public static int ic_group_remove_avatar = 0x7f080275;

  public static int ic_group_select = 0x7f080276;

  public static int ic_history_video_play = 0x7f080277;

  public static int ic_home_add = 0x7f080278;

  public static int ic_home_bot_pro = 0x7f080279;

  /**
   * ic_home_filter is 0x7f08027a but ic_home_filter_select is 0x7f08027c, two apart. So the
   * plain-plus-one pattern seen in other select pairs is not a rule of this class. Each state's id
   * has to be taken from its own field.
   */
  public static int ic_home_filter = 0x7f08027a;

  public static int ic_home_filter_select = 0x7f08027c;

  public static int ic_home_pro = 0x7f08027e;

  public static int ic_home_search = 0x7f08027f;

  public static int ic_home_v2 = 0x7f080281;

  public static int ic_img_default = 0x7f080282;

  public static int ic_item_pin_txt = 0x7f080283;

  public static int ic_land_fanta = 0x7f080285;

  public static int ic_land_god = 0x7f080286;

  public static int ic_land_god_add = 0x7f080287;

  public static int ic_land_item_top = 0x7f080288;

  public static int ic_land_jing = 0x7f080289;

  public static int ic_land_lock = 0x7f08028a;

  public static int ic_land_skins_name_bg = 0x7f08028b;

  public static int ic_land_skinsitem_name_bg = 0x7f08028c;

  public static int ic_land_task = 0x7f08028d;

  public static int ic_land_top_tips = 0x7f08028e;

  public static int ic_landing_commit_bg = 0x7f08028f;

  public static int ic_landing_item_select = 0x7f080290;

  public static int ic_landing_model_left = 0x7f080291;

  public static int ic_landing_notify_top = 0x7f080292;

  public static int ic_landing_pro_top = 0x7f080293;

  public static int ic_landing_step_done = 0x7f080294;

  public static int ic_landing_step_loading = 0x7f080295;

  public static int ic_landing_step_pending = 0x7f080296;

  public static int ic_landing_top = 0x7f080297;

  public static int ic_launcher = 0x7f080298;

  /**
   * Between ic_launcher (0x7f080298) and ic_lifetime_bg (0x7f08029f) the value skips by 7.
   */
  public static int ic_lifetime_bg = 0x7f08029f;

  public static int ic_lifetime_left = 0x7f0802a0;

  public static int ic_lifetime_now = 0x7f0802a1;

  public static int ic_lifetime_right = 0x7f0802a2;

  public static int ic_lifetime_top_bg = 0x7f0802a3;

  public static int ic_lifetime_top_red = 0x7f0802a4;

  public static int ic_liveshow_player_lock = 0x7f0802a5;

  public static int ic_liveshow_select = 0x7f0802a6;

  public static int ic_liveshow_selected = 0x7f0802a7;

  public static int ic_liveshow_vip = 0x7f0802a8;

  public static int ic_login_avatar = 0x7f0802a9;

  public static int ic_login_back = 0x7f0802aa;

  /**
   * ic_login_banner_1 to ic_login_banner_5 are consecutive from 0x7f0802ab to 0x7f0802af.
   * ic_login_banner_top takes 0x7f0802b0, so a page index of 6 computed from the first banner
   * would show the top image.
   */
  public static int ic_login_banner_1 = 0x7f0802ab;

  public static int ic_login_banner_2 = 0x7f0802ac;

  public static int ic_login_banner_3 = 0x7f0802ad;

  public static int ic_login_banner_4 = 0x7f0802ae;

  public static int ic_login_banner_5 = 0x7f0802af;

  public static int ic_login_banner_top = 0x7f0802b0;

  public static int ic_login_discord = 0x7f0802b1;

  public static int ic_login_email = 0x7f0802b2;

  public static int ic_login_google = 0x7f0802b3;

  public static int ic_login_google_bg = 0x7f0802b4;

  public static int ic_login_rightarrow = 0x7f0802b5;

  public static int ic_login_rightarrow_black = 0x7f0802b6;

  public static int ic_login_top_bg = 0x7f0802b7;

  public static int ic_login_wait_bg = 0x7f0802b8;

  public static int ic_logo_notify = 0x7f0802b9;

  /**
   * The main tab icons come in name-sorted pairs, each plain icon followed one higher by its
   * _select form: chat, home, land and me. ic_main_create (0x7f0802bf) has no _select partner, so
   * code that always pairs a tab with a selected state needs a separate case for it.
   */
  public static int ic_main_chat = 0x7f0802bd;

  public static int ic_main_chat_select = 0x7f0802be;

  public static int ic_main_create = 0x7f0802bf;

  public static int ic_main_home = 0x7f0802c0;

  public static int ic_main_home_select = 0x7f0802c1;

  public static int ic_main_land = 0x7f0802c2;

  public static int ic_main_land_select = 0x7f0802c3;

  public static int ic_main_me = 0x7f0802c4;

  public static int ic_main_me_select = 0x7f0802c5;

  public static int ic_mask_boy = 0x7f0802c6;

  public static int ic_mask_create = 0x7f0802c7;

  public static int ic_mask_dialog_bg = 0x7f0802c8;

  public static int ic_mask_dialog_close = 0x7f0802c9;

  public static int ic_mask_dialog_msg = 0x7f0802ca;

  public static int ic_mask_dialog_top = 0x7f0802cb;

  public static int ic_mask_edit = 0x7f0802cc;

  public static int ic_mask_girl = 0x7f0802cd;

  public static int ic_mask_item_bg = 0x7f0802ce;

  public static int ic_mask_item_select_bg = 0x7f0802cf;

  public static int ic_mask_non = 0x7f0802d0;

  public static int ic_me_avatar = 0x7f0802d1;

  public static int ic_me_copy = 0x7f0802d2;

  public static int ic_me_discord = 0x7f0802d3;

  public static int ic_me_free_greeting = 0x7f0802d4;

  public static int ic_me_free_image = 0x7f0802d5;

  public static int ic_me_free_plo = 0x7f0802d6;

  public static int ic_me_free_post = 0x7f0802d7;

  public static int ic_me_item_pro = 0x7f0802d8;

  public static int ic_me_item_pro_life = 0x7f0802d9;

  public static int ic_me_item_pro_mo = 0x7f0802da;

  public static int ic_me_item_pro_qu = 0x7f0802db;

  public static int ic_me_item_pro_year = 0x7f0802dc;

  public static int ic_me_item_stand = 0x7f0802dd;

  public static int ic_me_item_stand_select = 0x7f0802de;

  public static int ic_me_like_heart = 0x7f0802df;

  public static int ic_me_logout = 0x7f0802e0;

  public static int ic_me_pro_bg = 0x7f0802e1;

  public static int ic_me_pro_card = 0x7f0802e2;

  public static int ic_me_pro_lock = 0x7f0802e3;

  /**
   * The five ic_me_pro_select ids for day, life, month, qu and year are consecutive from
   * 0x7f0802e4 to 0x7f0802e8. They follow alphabetical order of the suffix, not any order by
   * length of period.
   */
  public static int ic_me_pro_select_day = 0x7f0802e4;

  public static int ic_me_pro_select_life = 0x7f0802e5;

  public static int ic_me_pro_select_month = 0x7f0802e6;

  public static int ic_me_pro_select_qu = 0x7f0802e7;

  public static int ic_me_pro_select_year = 0x7f0802e8;

  public static int ic_me_right_arrow = 0x7f0802e9;

  public static int ic_me_right_back = 0x7f0802ea;

  public static int ic_me_set = 0x7f0802eb;

  public static int ic_me_skins_back = 0x7f0802ec;

  public static int ic_me_skins_header_bg = 0x7f0802ed;

  public static int ic_me_skins_left = 0x7f0802ee;

  public static int ic_me_top_color = 0x7f0802ef;

  public static int ic_memory_clear = 0x7f0802f0;

  public static int ic_memory_pop_bg = 0x7f0802f1;

  public static int ic_mepty_me_video = 0x7f0802f2;

  public static int ic_message_item_pin = 0x7f0802f3;

  public static int ic_message_v2 = 0x7f0802f4;

  public static int ic_mine_v2 = 0x7f0802f5;

  public static int ic_model_dialog_tip = 0x7f0802f6;

  public static int ic_model_selected = 0x7f0802f7;

  public static int ic_models_arrow = 0x7f0802f8;

  public static int ic_more_gems = 0x7f0802f9;

  public static int ic_msg_brokn_heart = 0x7f0802fa;

  public static int ic_msg_fire = 0x7f0802fb;

  public static int ic_msg_group_refresh = 0x7f0802fc;

  public static int ic_msg_heart = 0x7f0802fd;

  public static int ic_msg_item_play = 0x7f0802fe;

  public static int ic_msg_item_system_memory = 0x7f0802ff;

  public static int ic_msg_item_system_model = 0x7f080300;

  public static int ic_msg_item_system_model_hot = 0x7f080301;

  public static int ic_msg_item_system_right = 0x7f080302;

  public static int ic_msg_system_vip_lock = 0x7f080303;

  /**
   * The value jumps from 0x7f080303 to 0x7f080308 between ic_msg_system_vip_lock and ic_must, a
   * step of 5.
   */
  public static int ic_must = 0x7f080308;

  public static int ic_my_bot_private = 0x7f080309;

  public static int ic_my_bot_public = 0x7f08030a;

  public static int ic_my_video_play = 0x7f08030b;

  /**
   * Six gender drawables run from 0x7f08030c to 0x7f080311 in the order female, female_selected,
   * male, male_selected, non_binary, non_binary_selected. As written, the k-th gender's plain form
   * is 0x7f08030c + 2k and its selected form one higher; for example k = 1 gives 0x7f08030e and
   * 0x7f08030f.
   */
  public static int ic_new_landing_gender_female = 0x7f08030c;

  public static int ic_new_landing_gender_female_selected = 0x7f08030d;

  public static int ic_new_landing_gender_male = 0x7f08030e;

  public static int ic_new_landing_gender_male_selected = 0x7f08030f;

  public static int ic_new_landing_gender_non_binary = 0x7f080310;

  public static int ic_new_landing_gender_non_binary_selected = 0x7f080311;

  public static int ic_new_story = 0x7f080312;

  public static int ic_notify_center = 0x7f080313;

  public static int ic_notify_right = 0x7f080314;

  public static int ic_notify_right_normal = 0x7f080315;

  public static int ic_notify_time = 0x7f080316;

  public static int ic_opps = 0x7f080317;

  public static int ic_photo_free = 0x7f080318;

  public static int ic_plo_arrow = 0x7f080319;

  public static int ic_plo_star = 0x7f08031a;

  public static int ic_pro_bg_right = 0x7f08031b;

  public static int ic_pro_buy = 0x7f08031c;

  public static int ic_pro_buy_b = 0x7f08031d;

  public static int ic_pro_continue_bottom = 0x7f08031e;

  public static int ic_pro_crown = 0x7f08031f;

  public static int ic_pro_item_right = 0x7f080320;

  public static int ic_pro_item_vip = 0x7f080321;

  public static int ic_pro_item_wrong = 0x7f080322;

  /**
   * ic_pro_right_2 follows ic_pro_item_wrong after a skip from 0x7f080322 to 0x7f080324. No
   * ic_pro_right_1 field appears in this class, so numbered lookups in this series have to start
   * at 2.
   */
  public static int ic_pro_right_2 = 0x7f080324;

  public static int ic_pro_right_3 = 0x7f080325;

  public static int ic_pro_star_1 = 0x7f080326;

  public static int ic_pro_star_2 = 0x7f080327;

  public static int ic_pro_tag_star = 0x7f080328;

  public static int ic_pro_tip_right = 0x7f080329;

  public static int ic_pro_tips_pro = 0x7f08032a;

  /**
   * The 36 wall images, female, male and mixed with 01 to 12 each, are consecutive from 0x7f08032b
   * to 0x7f08034e. For example, male_05 is 0x7f08032b + 12 + 4 = 0x7f08033b, and mixed_12 is
   * 0x7f08032b + 35 = 0x7f08034e. The zero-padded suffix makes "10" sort after "09", so name order
   * matches number order.
   */
  public static int ic_pro_wall_female_01 = 0x7f08032b;

  public static int ic_pro_wall_female_02 = 0x7f08032c;

  public static int ic_pro_wall_female_03 = 0x7f08032d;

  public static int ic_pro_wall_female_04 = 0x7f08032e;

  public static int ic_pro_wall_female_05 = 0x7f08032f;

  public static int ic_pro_wall_female_06 = 0x7f080330;

  public static int ic_pro_wall_female_07 = 0x7f080331;

  public static int ic_pro_wall_female_08 = 0x7f080332;

  public static int ic_pro_wall_female_09 = 0x7f080333;

  public static int ic_pro_wall_female_10 = 0x7f080334;

  public static int ic_pro_wall_female_11 = 0x7f080335;

  public static int ic_pro_wall_female_12 = 0x7f080336;

  public static int ic_pro_wall_male_01 = 0x7f080337;

  public static int ic_pro_wall_male_02 = 0x7f080338;

  public static int ic_pro_wall_male_03 = 0x7f080339;

  public static int ic_pro_wall_male_04 = 0x7f08033a;

  public static int ic_pro_wall_male_05 = 0x7f08033b;

  public static int ic_pro_wall_male_06 = 0x7f08033c;

  public static int ic_pro_wall_male_07 = 0x7f08033d;

  public static int ic_pro_wall_male_08 = 0x7f08033e;

  public static int ic_pro_wall_male_09 = 0x7f08033f;

  public static int ic_pro_wall_male_10 = 0x7f080340;

  public static int ic_pro_wall_male_11 = 0x7f080341;

  public static int ic_pro_wall_male_12 = 0x7f080342;

  public static int ic_pro_wall_mixed_01 = 0x7f080343;

  public static int ic_pro_wall_mixed_02 = 0x7f080344;

  public static int ic_pro_wall_mixed_03 = 0x7f080345;

  public static int ic_pro_wall_mixed_04 = 0x7f080346;

  public static int ic_pro_wall_mixed_05 = 0x7f080347;

  public static int ic_pro_wall_mixed_06 = 0x7f080348;

  public static int ic_pro_wall_mixed_07 = 0x7f080349;

  public static int ic_pro_wall_mixed_08 = 0x7f08034a;

  public static int ic_pro_wall_mixed_09 = 0x7f08034b;

  public static int ic_pro_wall_mixed_10 = 0x7f08034c;

  public static int ic_pro_wall_mixed_11 = 0x7f08034d;

  public static int ic_pro_wall_mixed_12 = 0x7f08034e;

  public static int ic_profile_empty_characters = 0x7f08034f;

  /**
   * The value skips from 0x7f08034f to 0x7f080352 here. ic_profile_empty_characters and
   * ic_profile_vip_top are therefore three apart despite sharing the ic_profile_ prefix.
   */
  public static int ic_profile_vip_top = 0x7f080352;

  public static int ic_progressbar_point = 0x7f080353;

  public static int ic_retiring_arrow = 0x7f080354;

  public static int ic_right_landing_pro_tip = 0x7f080355;

  public static int ic_round_launcher = 0x7f080356;

  public static int ic_round_select = 0x7f080357;

  public static int ic_round_selected = 0x7f080358;

  public static int ic_sc_arrow = 0x7f080359;

  public static int ic_sc_arrow_up = 0x7f08035a;

  public static int ic_search = 0x7f08035b;

  /**
   * From ic_search at 0x7f08035b the next id here is 0x7f08035d, a step of 2.
   */
  public static int ic_search_clear = 0x7f08035d;

  public static int ic_search_empty = 0x7f08035e;

  public static int ic_search_left = 0x7f08035f;

  public static int ic_search_num = 0x7f080360;

  public static int ic_search_right = 0x7f080361;

  public static int ic_sign_item_star = 0x7f080362;

  public static int ic_sign_ok = 0x7f080363;

  public static int ic_sign_top_done = 0x7f080364;

  public static int ic_sk_lock = 0x7f080365;

  /**
   * ic_sk_lock1 sorts just after ic_sk_lock, whose name it extends. Both come before
   * ic_skins_close because '_' (0x5F) is below 'i' (0x69) in ASCII. This explains the position of
   * an entry whose prefix looks like it belongs further down.
   */
  public static int ic_sk_lock1 = 0x7f080366;

  public static int ic_skins_close = 0x7f080367;

  public static int ic_skins_continue_unlick = 0x7f080368;

  public static int ic_skins_item_bg = 0x7f080369;

  public static int ic_skins_line = 0x7f08036a;

  public static int ic_skins_lock_bg = 0x7f08036b;

  public static int ic_skins_lock_bg_1 = 0x7f08036c;

  public static int ic_skins_unlock_now = 0x7f08036d;

  public static int ic_skins_unlock_success = 0x7f08036e;

  public static int ic_story_dialog_bg = 0x7f08036f;

  public static int ic_surprise_me = 0x7f080370;

  public static int ic_system_chat_arrow = 0x7f080371;

  public static int ic_system_vip_bg = 0x7f080372;

  public static int ic_task_all_bg = 0x7f080373;

  public static int ic_task_center_claimed_check = 0x7f080374;

  public static int ic_task_up = 0x7f080375;

  public static int ic_top_memory_window = 0x7f080376;

  public static int ic_txt_continue = 0x7f080377;

  public static int ic_txt_down = 0x7f080378;

  public static int ic_txt_up = 0x7f080379;

  public static int ic_update_bg = 0x7f08037a;

  public static int ic_update_top = 0x7f08037b;

  public static int ic_video_chat = 0x7f08037c;

  public static int ic_video_down = 0x7f08037d;

  public static int ic_vip_badge = 0x7f08037e;

  public static int ic_white_back = 0x7f08037f;

  public static int ic_white_right = 0x7f080380;

  public static int ic_white_right_arrow = 0x7f080381;

  public static int landing_progress_fill = 0x7f080382;

  public static int landing_progress_track = 0x7f080383;

  public static int landing_seekbar_thumb = 0x7f080384;

  public static int login_bg = 0x7f080385;

  /**
   * Between login_bg at 0x7f080385 and this field at 0x7f0803d2 the value jumps by 77. That is the
   * largest step so far, so value ranges here say nothing about how many names lie between two
   * fields.
   */
  public static int progress_chat_video_generation = 0x7f0803d2;

  public static int round_corners = 0x7f0803d3;

  public static int selector_bottom_navigation = 0x7f0803d4;

  /**
   * The shape_ names start here. Digits sort before letters and '_', so shape_10dp_blue comes
   * first. Likewise shape_black20_round precedes shape_black_100_bg, because '2' (0x32) is below
   * '_' (0x5F).
   */
  public static int shape_10dp_blue = 0x7f0803d5;

  public static int shape_10dp_grey = 0x7f0803d6;

  public static int shape_10dp_grey2 = 0x7f0803d7;

  public static int shape_10dp_white = 0x7f0803d8;

  public static int shape_ad_bg = 0x7f0803d9;

  public static int shape_av_redraw = 0x7f0803da;

  public static int shape_av_select_bg = 0x7f0803db;

  public static int shape_back_level = 0x7f0803dc;

  public static int shape_back_pro_bg = 0x7f0803dd;

  public static int shape_back_pro_bg_content = 0x7f0803de;

  public static int shape_back_pro_image_bg = 0x7f0803df;

  public static int shape_back_pro_lifetime_bg = 0x7f0803e0;

  public static int shape_back_pro_lifetime_tag_bg = 0x7f0803e1;

  public static int shape_bg_chat_generate_send = 0x7f0803e2;

  public static int shape_bg_dialog_back = 0x7f0803e3;

  public static int shape_bg_dialog_back_in = 0x7f0803e4;

  public static int shape_bg_gift = 0x7f0803e5;

  public static int shape_bg_home_bot_bottom = 0x7f0803e6;

  public static int shape_bg_item_landing_model = 0x7f0803e7;

  public static int shape_bg_item_memory = 0x7f0803e8;

  public static int shape_bg_item_memory_txt = 0x7f0803e9;

  public static int shape_bg_memory_window = 0x7f0803ea;

  public static int shape_bg_toast = 0x7f0803eb;

  public static int shape_bg_white_god = 0x7f0803ec;

  public static int shape_black20_round = 0x7f0803ed;

  public static int shape_black_100_bg = 0x7f0803ee;

  public static int shape_black_30_bg = 0x7f0803ef;

  public static int shape_black_login = 0x7f0803f0;

  public static int shape_bot_bg = 0x7f0803f1;

  public static int shape_bot_create_bg = 0x7f0803f2;

  public static int shape_bot_create_bottom = 0x7f0803f3;

  public static int shape_bot_detail_bg = 0x7f0803f4;

  public static int shape_bot_detail_companionship_card = 0x7f0803f5;

  public static int shape_bot_detail_tag_subtle = 0x7f0803f6;

  public static int shape_bot_detail_top = 0x7f0803f7;

  public static int shape_bot_landing_bg = 0x7f0803f8;

  public static int shape_bot_line = 0x7f0803f9;

  public static int shape_bot_line_1 = 0x7f0803fa;

  public static int shape_bot_messages = 0x7f0803fb;

  public static int shape_bot_photo_bg = 0x7f0803fc;

  public static int shape_bot_photo_gacha_bg = 0x7f0803fd;

  public static int shape_bot_save_photo = 0x7f0803fe;

  public static int shape_bot_skins_tag_bg = 0x7f0803ff;

  public static int shape_bot_story_bg = 0x7f080400;

  public static int shape_bot_story_chat = 0x7f080401;

  public static int shape_bot_story_lock = 0x7f080402;

  public static int shape_bot_tag_bg = 0x7f080403;

  public static int shape_bot_tips_bg = 0x7f080404;

  public static int shape_bot_topview = 0x7f080405;

  public static int shape_cancel_sub_top = 0x7f080406;

  public static int shape_card_none_chat = 0x7f080407;

  public static int shape_card_show_chat = 0x7f080408;

  public static int shape_card_show_item_bg = 0x7f080409;

  public static int shape_card_show_top_bg = 0x7f08040a;

  public static int shape_card_sk_chat = 0x7f08040b;

  public static int shape_card_sk_s_bg = 0x7f08040c;

  public static int shape_card_sk_sr_bg = 0x7f08040d;

  public static int shape_card_sk_top_bg = 0x7f08040e;

  public static int shape_chat_action = 0x7f08040f;

  public static int shape_chat_avatar_bg = 0x7f080410;

  public static int shape_chat_bg = 0x7f080411;

  public static int shape_chat_bot_tags = 0x7f080412;

  /**
   * The value skips from 0x7f080412 to 0x7f080414. A few lines later it jumps from 0x7f08041d to
   * 0x7f080420, and then from 0x7f08042a to 0x7f08042e.
   */
  public static int shape_chat_day_pro_bt = 0x7f080414;

  public static int shape_chat_delete = 0x7f080415;

  public static int shape_chat_delete_bg = 0x7f080416;

  public static int shape_chat_edit_cancel = 0x7f080417;

  public static int shape_chat_generate = 0x7f080418;

  public static int shape_chat_generate_edit = 0x7f080419;

  public static int shape_chat_gift_item_bg = 0x7f08041a;

  public static int shape_chat_group_avatar_bg = 0x7f08041b;

  public static int shape_chat_group_create_bg = 0x7f08041c;

  public static int shape_chat_group_input_bg = 0x7f08041d;

  public static int shape_chat_input = 0x7f080420;

  public static int shape_chat_input_bg = 0x7f080421;

  public static int shape_chat_input_bottom_bg = 0x7f080422;

  public static int shape_chat_item_auto_photo = 0x7f080423;

  public static int shape_chat_item_auto_photo_loading = 0x7f080424;

  public static int shape_chat_item_plo = 0x7f080425;

  public static int shape_chat_item_system_hot = 0x7f080426;

  public static int shape_chat_item_txt_left = 0x7f080427;

  public static int shape_chat_item_txt_left_scenario = 0x7f080428;

  public static int shape_chat_item_txt_right = 0x7f080429;

  public static int shape_chat_item_txt_title = 0x7f08042a;

  public static int shape_chat_login_tip = 0x7f08042e;

  public static int shape_chat_msg_bg = 0x7f08042f;

  public static int shape_chat_name_bg = 0x7f080430;

  public static int shape_chat_notify = 0x7f080431;

  public static int shape_chat_popwindow = 0x7f080432;

  public static int shape_chat_progress_bg = 0x7f080433;

  public static int shape_chat_secondary_dialog = 0x7f080434;

  public static int shape_chat_secondary_field = 0x7f080435;

  public static int shape_chat_secondary_history_card = 0x7f080436;

  public static int shape_chat_secondary_mask_card = 0x7f080437;

  public static int shape_chat_secondary_mask_gender = 0x7f080438;

  public static int shape_chat_secondary_sheet = 0x7f080439;

  public static int shape_chat_set_chatmodel = 0x7f08043a;

  public static int shape_chat_set_live_bg = 0x7f08043b;

  public static int shape_chat_set_message = 0x7f08043c;

  public static int shape_chat_set_scenario = 0x7f08043d;

  public static int shape_chat_set_stand_bg = 0x7f08043e;

  public static int shape_chat_task_progress_bg = 0x7f08043f;

  public static int shape_chat_tip_bg = 0x7f080440;

  public static int shape_chat_upgrade_bg = 0x7f080441;

  public static int shape_chat_video_action = 0x7f080442;

  public static int shape_chat_video_bottom_scrim = 0x7f080443;

  public static int shape_chat_video_card = 0x7f080444;

  public static int shape_chat_video_progress_track = 0x7f080445;

  public static int shape_chat_video_switching_overlay = 0x7f080446;

  /**
   * The chat-settings switch has an off drawable (0x7f080447) and an on drawable (0x7f080448). A
   * toggle chooses between the two fields by its boolean state; nothing here ties them together.
   */
  public static int shape_chatset_switch_off = 0x7f080447;

  public static int shape_chatset_switch_on = 0x7f080448;

  public static int shape_common_dialog_surface = 0x7f080449;

  public static int shape_continue_bg = 0x7f08044a;

  public static int shape_create_bot_bg = 0x7f08044b;

  public static int shape_create_bot_token = 0x7f08044c;

  public static int shape_creation_bottom_gradient = 0x7f08044d;

  public static int shape_creation_counter = 0x7f08044e;

  public static int shape_creation_dialog = 0x7f08044f;

  public static int shape_creation_field = 0x7f080450;

  public static int shape_creation_group_sheet_bottom = 0x7f080451;

  public static int shape_creation_group_sheet_top = 0x7f080452;

  public static int shape_creation_tab_container = 0x7f080453;

  public static int shape_creation_tag_selected = 0x7f080454;

  public static int shape_creation_tag_unselected = 0x7f080455;

  public static int shape_day_pro_only = 0x7f080456;

  public static int shape_day_pro_today = 0x7f080457;

  public static int shape_default_image = 0x7f080458;

  public static int shape_default_image_greet = 0x7f080459;

  public static int shape_delete_bg = 0x7f08045a;

  public static int shape_dialog_back_price = 0x7f08045b;

  public static int shape_dialog_back_purchase = 0x7f08045c;

  public static int shape_dialog_cm = 0x7f08045d;

  public static int shape_dialog_day_pro_bt = 0x7f08045e;

  public static int shape_dialog_delete_account_bg = 0x7f08045f;

  public static int shape_dialog_delete_msg_bg = 0x7f080460;

  public static int shape_dialog_first_mask_bg = 0x7f080461;

  public static int shape_dialog_plo_bg = 0x7f080462;

  public static int shape_dialog_update = 0x7f080463;

  public static int shape_dot_chat = 0x7f080464;

  public static int shape_dot_length = 0x7f080465;

  public static int shape_dot_length_select = 0x7f080466;

  public static int shape_edit_line = 0x7f080467;

  public static int shape_email_login_normal = 0x7f080468;

  public static int shape_email_login_normal_opaque = 0x7f080469;

  public static int shape_email_login_select = 0x7f08046a;

  public static int shape_email_verifyitem = 0x7f08046b;

  public static int shape_email_verifyitem_err = 0x7f08046c;

  public static int shape_filter_apply = 0x7f08046d;

  public static int shape_filter_set = 0x7f08046e;

  /**
   * shape_fliter_tag follows shape_filter_set after a skip from 0x7f08046e to 0x7f080470. It sorts
   * after it because "fl" comes after "fi". Its _select form is the next value, 0x7f080471.
   */
  public static int shape_fliter_tag = 0x7f080470;

  public static int shape_fliter_tag_select = 0x7f080471;

  public static int shape_god_item = 0x7f080472;

  public static int shape_god_item_bg = 0x7f080473;

  public static int shape_god_item_extra = 0x7f080474;

  public static int shape_god_one_tag = 0x7f080475;

  public static int shape_god_top_bg = 0x7f080476;

  public static int shape_group_chat_a = 0x7f080477;

  public static int shape_group_chat_bg = 0x7f080478;

  public static int shape_group_chat_bottom_bg = 0x7f080479;

  public static int shape_group_chat_item_txt_left = 0x7f08047a;

  public static int shape_group_chat_item_txt_right = 0x7f08047b;

  public static int shape_group_choose_bottom_bg = 0x7f08047c;

  public static int shape_group_choose_top_bg = 0x7f08047d;

  public static int shape_history_see_all = 0x7f08047e;

  public static int shape_home_bot_bg = 0x7f08047f;

  public static int shape_home_bot_delete_bg = 0x7f080480;

  /**
   * The home-bot shapes jump from 0x7f080480 to 0x7f080484. The next two steps are 0x7f080484 to
   * 0x7f080487 and 0x7f080488 to 0x7f08048c.
   */
  public static int shape_home_bot_personal = 0x7f080484;

  public static int shape_home_shadow = 0x7f080487;

  public static int shape_home_sheach_bg = 0x7f080488;

  public static int shape_ic_switch_off = 0x7f08048c;

  /**
   * shape_ic_switch_off and shape_ic_switch_on are an adjacent pair, 0x7f08048c and 0x7f08048d.
   * They are separate from the shape_chatset_switch pair above, so the two switch styles have to
   * be chosen by field name.
   */
  public static int shape_ic_switch_on = 0x7f08048d;

  public static int shape_item_landing_type = 0x7f08048e;

  public static int shape_item_me_sign = 0x7f08048f;

  public static int shape_item_me_sign_day = 0x7f080490;

  public static int shape_land_god = 0x7f080491;

  public static int shape_land_skins_unlock_font_bg = 0x7f080492;

  public static int shape_land_skinsitem_bg = 0x7f080493;

  public static int shape_land_skinsitem_font_bg = 0x7f080494;

  public static int shape_land_skinsitem_font_line_bg = 0x7f080495;

  public static int shape_land_skinsitem_pics_bg = 0x7f080496;

  public static int shape_landing_bottom_bg = 0x7f080497;

  public static int shape_landing_normal = 0x7f080498;

  public static int shape_landing_pro_bg = 0x7f080499;

  public static int shape_landing_pro_bottom_bg = 0x7f08049a;

  public static int shape_landing_pro_bt_bg = 0x7f08049b;

  public static int shape_landing_pro_bt_tag_bg = 0x7f08049c;

  public static int shape_landing_pro_price_bg = 0x7f08049d;

  public static int shape_landing_pro_tag_bg = 0x7f08049e;

  public static int shape_landing_pro_video_bg = 0x7f08049f;

  public static int shape_landing_top_bg = 0x7f0804a0;

  public static int shape_language_select = 0x7f0804a1;

  public static int shape_launch_bg = 0x7f0804a2;

  public static int shape_line_land_god = 0x7f0804a3;

  public static int shape_liveshow_price_bg = 0x7f0804a4;

  /**
   * shape_livshow_price_bg (0x7f0804a5) and shape_liveshow_price_bg (0x7f0804a4) are two separate
   * fields with different ids. A reference resolves to whichever exact spelling it uses.
   */
  public static int shape_livshow_price_bg = 0x7f0804a5;

  public static int shape_login_bg = 0x7f0804a6;

  public static int shape_login_button = 0x7f0804a7;

  public static int shape_login_button_google = 0x7f0804a8;

  public static int shape_login_card_inner_border = 0x7f0804a9;

  public static int shape_login_card_inner_border_small = 0x7f0804aa;

  public static int shape_login_type = 0x7f0804ab;

  public static int shape_main_me_top_bg = 0x7f0804ac;

  public static int shape_mask_create_bg = 0x7f0804ad;

  public static int shape_mask_gender = 0x7f0804ae;

  public static int shape_mask_input_bg = 0x7f0804af;

  public static int shape_mask_input_group_bg = 0x7f0804b0;

  public static int shape_mask_item_line = 0x7f0804b1;

  public static int shape_mask_list_normal = 0x7f0804b2;

  public static int shape_mask_list_select = 0x7f0804b3;

  public static int shape_me_empty_bg = 0x7f0804b4;

  public static int shape_me_logout_bg = 0x7f0804b5;

  public static int shape_me_pro_upgrade = 0x7f0804b6;

  public static int shape_me_set_top_bg = 0x7f0804b7;

  public static int shape_me_sign_bg = 0x7f0804b8;

  public static int shape_me_sign_claim = 0x7f0804b9;

  public static int shape_me_top_bg = 0x7f0804ba;

  public static int shape_me_top_item = 0x7f0804bb;

  public static int shape_me_use = 0x7f0804bc;

  public static int shape_me_vip_bg = 0x7f0804bd;

  public static int shape_memory_enable_bg = 0x7f0804be;

  public static int shape_memory_next_bg = 0x7f0804bf;

  public static int shape_message_system_bg = 0x7f0804c0;

  public static int shape_msg_gift_txt_bg = 0x7f0804c1;

  public static int shape_msg_system_vip_go_bg = 0x7f0804c2;

  public static int shape_my_bot_delete_bg = 0x7f0804c3;

  public static int shape_my_bot_type = 0x7f0804c4;

  public static int shape_notification_card = 0x7f0804c5;

  public static int shape_null = 0x7f0804c6;

  public static int shape_pin_vip_bg = 0x7f0804c7;

  public static int shape_plo_cancel = 0x7f0804c8;

  public static int shape_plo_center_bg = 0x7f0804c9;

  public static int shape_plo_image_s_bg = 0x7f0804ca;

  public static int shape_plo_right = 0x7f0804cb;

  public static int shape_pop_search = 0x7f0804cc;

  public static int shape_pro_b_bg = 0x7f0804cd;

  public static int shape_pro_bg = 0x7f0804ce;

  public static int shape_pro_continue_tag = 0x7f0804cf;

  public static int shape_pro_good_bg = 0x7f0804d0;

  public static int shape_pro_good_select_bg = 0x7f0804d1;

  public static int shape_pro_good_select_bg_b = 0x7f0804d2;

  public static int shape_pro_item_bg = 0x7f0804d3;

  public static int shape_pro_item_right = 0x7f0804d4;

  public static int shape_pro_item_save = 0x7f0804d5;

  public static int shape_pro_tag = 0x7f0804d6;

  public static int shape_pro_tips_bg = 0x7f0804d7;

  public static int shape_pro_tips_bottom_bg = 0x7f0804d8;

  public static int shape_push_permission_chat_banner = 0x7f0804d9;

  public static int shape_push_permission_chat_button = 0x7f0804da;

  public static int shape_push_permission_chat_close_bg = 0x7f0804db;

  public static int shape_red_dot = 0x7f0804dc;

  public static int shape_search_bg = 0x7f0804dd;

  /**
   * shape_search_tag follows shape_search_bg after a skip from 0x7f0804dd to 0x7f0804e1.
   * shape_task_button likewise jumps from 0x7f0804ee to 0x7f0804f1.
   */
  public static int shape_search_tag = 0x7f0804e1;

  public static int shape_settings_language_item = 0x7f0804e2;

  public static int shape_sign_item = 0x7f0804e3;

  public static int shape_sign_item_right = 0x7f0804e4;

  public static int shape_sign_item_signing = 0x7f0804e5;

  public static int shape_sign_out_bg = 0x7f0804e6;

  public static int shape_sign_txt = 0x7f0804e7;

  public static int shape_skins_buynow_bg = 0x7f0804e8;

  public static int shape_story_bottom_bg = 0x7f0804e9;

  public static int shape_story_image_bg = 0x7f0804ea;

  public static int shape_story_leave = 0x7f0804eb;

  public static int shape_story_right_round = 0x7f0804ec;

  public static int shape_surprise_ai_bg = 0x7f0804ed;

  public static int shape_surprise_bg = 0x7f0804ee;

  public static int shape_task_button = 0x7f0804f1;

  public static int shape_task_check = 0x7f0804f2;

  public static int shape_task_claim_all = 0x7f0804f3;

  public static int shape_task_item_bg = 0x7f0804f4;

  public static int shape_task_item_progress_bg = 0x7f0804f5;

  public static int shape_task_sign_out_bg = 0x7f0804f6;

  public static int shape_task_top_sign = 0x7f0804f7;

  public static int shape_white30_round = 0x7f0804f8;

  public static int shape_white_google = 0x7f0804f9;

  public static int shape_white_round = 0x7f0804fa;

  public static int shaple_pro_continue = 0x7f0804fb;

  public static int splash_windows_background = 0x7f0804fc;

  public static int stub_avatar = 0x7f0804fd;

  /**
   * trant_20 follows stub_avatar after a skip from 0x7f0804fd to 0x7f080501.
   */
  public static int trant_20 = 0x7f080501;

  public static int triangle = 0x7f080502;

  public static int triangle_white = 0x7f080503;

  /**
   * The last three view_line fields begin at 0x7f080580, a jump of 125 from triangle_white at
   * 0x7f080503. The final value, 0x7f080582, is 2131230720 + 1410 = 2131232130, well below
   * Integer.MAX_VALUE (2147483647), so every id fits in a positive int.
   */
  public static int view_line_back_lifetime = 0x7f080580;

  public static int view_line_back_pro = 0x7f080581;

  public static int view_line_back_pro_right = 0x7f080582;

  /**
   * The private constructor stops code outside this class from writing new R$drawable(). Fields
   * are reached only as R$drawable.name, and no instance state exists.
   */
  private R$drawable() {}
}
