/*
 * Maps each color resource name to its integer ID, all in the 0x7f06 range for the app package and
 * color type. Each field is an ID, not an ARGB color. Both are ints, so passing one where a color
 * is expected compiles but draws the wrong thing; resolve it first, for example with
 * ContextCompat.getColor. Names are in ASCII order and IDs rise with them, though numbers are
 * skipped. Hex-like parts of names are only names; each field holds the ID shown.
 */
package com.zenlefen.kb_home;

public final class R$color {
  /**
   * The fields are not final, so any code can reassign one and later readers see the new ID; they
   * also cannot be switch case labels.
   */
  public static int black = 0x7f060038;

  public static int black2 = 0x7f060039;

  public static int black3 = 0x7f06003a;

  public static int black4 = 0x7f06003b;

  public static int black40 = 0x7f06003c;

  public static int black6 = 0x7f06003d;

  public static int black8 = 0x7f06003e;

  /**
   * black_050304 follows black8 because '_' sorts after digits, and its ID 0x7f06003f comes right
   * after black8's 0x7f06003e.
   */
  public static int black_050304 = 0x7f06003f;

  public static int black_0c0c0c = 0x7f060040;

  public static int black_12 = 0x7f060041;

  public static int black_121215 = 0x7f060042;

  public static int black_131418 = 0x7f060043;

  public static int black_14161a = 0x7f060044;

  public static int black_161718 = 0x7f060045;

  public static int black_1a1608 = 0x7f060046;

  public static int black_1a1d22 = 0x7f060047;

  public static int black_1b1538 = 0x7f060048;

  public static int black_20 = 0x7f060049;

  public static int black_21242b = 0x7f06004a;

  public static int black_222124 = 0x7f06004b;

  public static int black_241b11 = 0x7f06004c;

  public static int black_2b3037 = 0x7f06004d;

  public static int black_2f343e = 0x7f06004e;

  public static int black_36 = 0x7f06004f;

  public static int black_363b46 = 0x7f060050;

  public static int black_3d20242a = 0x7f060051;

  public static int black_493222 = 0x7f060052;

  public static int black_4d36 = 0x7f060053;

  public static int black_6620242a = 0x7f060054;

  /**
   * IDs skip values: black_6620242a is 0x7f060054 and black_80000000 is 0x7f060056, so an ID is
   * never obtained by adding an offset to another.
   */
  public static int black_80000000 = 0x7f060056;

  public static int black_8020242a = 0x7f060057;

  /**
   * black_83460a and color_83460a (0x7f0600a7) are separate IDs despite the shared suffix, so
   * swapping one name for the other points at a different resource.
   */
  public static int black_83460a = 0x7f060058;

  public static int black_99000000 = 0x7f060059;

  public static int black_9920242a = 0x7f06005a;

  /**
   * Uppercase sorts before lowercase in ASCII, which is why black_B3C0C0C0 (0x7f06005b) comes just
   * before black_b3000000 (0x7f06005c).
   */
  public static int black_B3C0C0C0 = 0x7f06005b;

  public static int black_b3000000 = 0x7f06005c;

  public static int black_b3161718 = 0x7f06005d;

  public static int black_bf2b3037 = 0x7f06005e;

  public static int black_e6000000 = 0x7f06005f;

  public static int black_e61e1f23 = 0x7f060060;

  public static int black_ff8fc1 = 0x7f060061;

  public static int black_ffe8b3 = 0x7f060062;

  public static int blacka = 0x7f060063;

  public static int blackd = 0x7f060064;

  public static int blacke = 0x7f060065;

  public static int blackf = 0x7f060066;

  public static int blue_33d2ff = 0x7f060067;

  public static int blue_612ecd = 0x7f060068;

  public static int blue_622 = 0x7f060069;

  public static int blue_6431c5 = 0x7f06006a;

  public static int blue_6e25c1 = 0x7f06006b;

  public static int blue_9c50ff = 0x7f06006c;

  public static int blue_b0a6ff = 0x7f06006d;

  public static int blue_b57bff = 0x7f06006e;

  public static int blue_c796 = 0x7f06006f;

  public static int blue_ffb28fff = 0x7f060070;

  /**
   * From here, many names carry a screen or feature prefix. Fields with the same suffix under
   * different prefixes, such as bot_detail_text_primary (0x7f060074) and creation_text_primary
   * (0x7f0600c5), are distinct resources.
   */
  public static int bot_detail_surface_elevated = 0x7f060071;

  public static int bot_detail_surface_page = 0x7f060072;

  public static int bot_detail_surface_tag_subtle = 0x7f060073;

  public static int bot_detail_text_primary = 0x7f060074;

  public static int bot_detail_text_secondary = 0x7f060075;

  public static int bottom_bar = 0x7f060076;

  /**
   * Numbering jumps from bottom_bar at 0x7f060076 to chat_bg_select at 0x7f06008d while names stay
   * in order, so the order of fields says nothing about the gaps between IDs.
   */
  public static int chat_bg_select = 0x7f06008d;

  public static int chat_list_surface_elevated = 0x7f06008e;

  public static int chat_list_surface_page = 0x7f06008f;

  public static int chat_list_text_secondary = 0x7f060090;

  public static int chat_list_text_tertiary = 0x7f060091;

  public static int chat_list_unread = 0x7f060092;

  public static int chat_secondary_brand_primary = 0x7f060093;

  public static int chat_secondary_divider_subtle = 0x7f060094;

  public static int chat_secondary_icon_default = 0x7f060095;

  public static int chat_secondary_surface_dialog = 0x7f060096;

  public static int chat_secondary_surface_elevated = 0x7f060097;

  public static int chat_secondary_surface_page = 0x7f060098;

  public static int chat_secondary_text_on_brand = 0x7f060099;

  public static int chat_secondary_text_primary = 0x7f06009a;

  public static int chat_secondary_text_secondary = 0x7f06009b;

  public static int chat_secondary_text_tertiary = 0x7f06009c;

  /**
   * The six chat_video_ fields run from 0x7f06009d to 0x7f0600a2 without a gap.
   */
  public static int chat_video_action_background = 0x7f06009d;

  public static int chat_video_action_border = 0x7f06009e;

  public static int chat_video_card_background = 0x7f06009f;

  public static int chat_video_failure_text = 0x7f0600a0;

  public static int chat_video_progress_fill = 0x7f0600a1;

  public static int chat_video_progress_track = 0x7f0600a2;

  public static int color_804811 = 0x7f0600a6;

  public static int color_83460a = 0x7f0600a7;

  public static int color_ad5900 = 0x7f0600a8;

  /**
   * color_transparent is the ID 0x7f0600a9, not the color value zero; passing it directly as a
   * color int gives that nonzero number instead of full transparency.
   */
  public static int color_transparent = 0x7f0600a9;

  public static int common_dialog_brand_primary = 0x7f0600aa;

  public static int common_dialog_divider_subtle = 0x7f0600ab;

  public static int common_dialog_text_on_brand = 0x7f0600ac;

  public static int common_dialog_text_primary = 0x7f0600ad;

  public static int common_dialog_text_secondary = 0x7f0600ae;

  public static int common_dialog_text_tertiary = 0x7f0600af;

  /**
   * Ordering is by full name, so common_dialog_text_tertiary (0x7f0600af) comes before
   * common_surface_dialog (0x7f0600bb), since 'd' sorts before 's'.
   */
  public static int common_surface_dialog = 0x7f0600bb;

  public static int creation_brand_primary = 0x7f0600bc;

  public static int creation_divider_subtle = 0x7f0600bd;

  public static int creation_status_danger = 0x7f0600be;

  public static int creation_surface_dialog = 0x7f0600bf;

  public static int creation_surface_elevated = 0x7f0600c0;

  public static int creation_surface_page = 0x7f0600c1;

  public static int creation_surface_tag_hot = 0x7f0600c2;

  public static int creation_surface_tag_subtle = 0x7f0600c3;

  public static int creation_text_on_brand = 0x7f0600c4;

  public static int creation_text_primary = 0x7f0600c5;

  public static int creation_text_secondary = 0x7f0600c6;

  public static int creation_text_tertiary = 0x7f0600c7;

  public static int exp_bg = 0x7f060101;

  public static int exp_item = 0x7f060102;

  public static int exp_item_title = 0x7f060103;

  public static int filter_surface_tag_subtle = 0x7f060104;

  public static int filter_text_on_brand = 0x7f060105;

  public static int filter_text_primary = 0x7f060106;

  public static int filter_text_secondary = 0x7f060107;

  public static int gems_surface_page = 0x7f06010a;

  public static int gems_text_currency = 0x7f06010b;

  public static int gems_text_primary = 0x7f06010c;

  public static int gems_text_secondary = 0x7f06010d;

  public static int gold_f4e29d = 0x7f06010e;

  public static int gray_c3b6b7 = 0x7f06010f;

  public static int gray_d9fffae6 = 0x7f060110;

  /**
   * green and green_bffffae6 hold 0x7f060111 and 0x7f060112, because a name that is a prefix of
   * another sorts first.
   */
  public static int green = 0x7f060111;

  public static int green_bffffae6 = 0x7f060112;

  /**
   * home_, me_, navi_ and pro_ each have rv_bg, rv_item and rv_item_title fields, and each group's
   * three IDs are consecutive; for example, home_rv_bg is 0x7f060116 and home_rv_item_title is
   * 0x7f060118.
   */
  public static int home_ab_accent = 0x7f060115;

  public static int home_rv_bg = 0x7f060116;

  public static int home_rv_item = 0x7f060117;

  public static int home_rv_item_title = 0x7f060118;

  public static int line_color = 0x7f060119;

  /**
   * Numbering jumps from line_color at 0x7f060119 to main_tab_bg at 0x7f0602b7, the widest gap
   * between neighbouring fields in this class.
   */
  public static int main_tab_bg = 0x7f0602b7;

  public static int me_rv_bg = 0x7f060354;

  public static int me_rv_item = 0x7f060355;

  public static int me_rv_item_title = 0x7f060356;

  public static int navi_rv_bg = 0x7f06038e;

  public static int navi_rv_item = 0x7f06038f;

  public static int navi_rv_item_title = 0x7f060390;

  public static int navi_tab_bg = 0x7f060391;

  public static int navi_tab_indicator = 0x7f060392;

  public static int navi_tab_text = 0x7f060393;

  public static int navi_tab_text_selected = 0x7f060394;

  /**
   * The notification_ IDs skip 0x7f060398 and 0x7f060399 between divider_subtle and surface_card.
   */
  public static int notification_brand_primary = 0x7f060396;

  public static int notification_divider_subtle = 0x7f060397;

  public static int notification_surface_card = 0x7f06039a;

  public static int notification_surface_page = 0x7f06039b;

  public static int notification_text_primary = 0x7f06039c;

  public static int notification_text_secondary = 0x7f06039d;

  public static int notification_text_tertiary = 0x7f06039e;

  public static int pro_rv_bg = 0x7f0603a7;

  public static int pro_rv_item = 0x7f0603a8;

  public static int pro_rv_item_title = 0x7f0603a9;

  public static int pro_tab_bg = 0x7f0603aa;

  public static int pro_tab_indicator = 0x7f0603ab;

  public static int pro_tab_text = 0x7f0603ac;

  public static int pro_tab_text_selected = 0x7f0603ad;

  public static int profile_accent = 0x7f0603ae;

  public static int profile_background = 0x7f0603af;

  public static int profile_background_gradient_top = 0x7f0603b0;

  public static int profile_danger = 0x7f0603b1;

  public static int profile_divider = 0x7f0603b2;

  public static int profile_gem = 0x7f0603b3;

  public static int profile_surface = 0x7f0603b4;

  public static int profile_surface_elevated = 0x7f0603b5;

  public static int profile_text_primary = 0x7f0603b6;

  public static int profile_text_secondary = 0x7f0603b7;

  /**
   * purple_200, purple_500 and purple_700 get consecutive IDs 0x7f0603b8 to 0x7f0603ba in name
   * order.
   */
  public static int purple_200 = 0x7f0603b8;

  public static int purple_500 = 0x7f0603b9;

  public static int purple_700 = 0x7f0603ba;

  public static int red = 0x7f0603bb;

  public static int red_c43232 = 0x7f0603bc;

  public static int red_f5 = 0x7f0603bd;

  /**
   * The search_ and settings_ IDs jump from 0x7f0603c3 to 0x7f0603c8, another skipped range.
   */
  public static int search_surface_elevated = 0x7f0603c0;

  public static int search_surface_tag_subtle = 0x7f0603c1;

  public static int search_text_secondary = 0x7f0603c2;

  public static int search_text_tertiary = 0x7f0603c3;

  public static int settings_language_item_surface = 0x7f0603c8;

  /**
   * tellow_fed32c and tellow_ffe580 are separate from yellow_fed32c (0x7f060426) and yellow_ffe580
   * (0x7f06042e); the tellow_ names must be used exactly as spelled to reach these IDs.
   */
  public static int tellow_fed32c = 0x7f0603cf;

  public static int tellow_ffe580 = 0x7f0603d0;

  public static int theme_black = 0x7f0603d1;

  public static int theme_blue = 0x7f0603d2;

  public static int theme_color = 0x7f0603d3;

  /**
   * The white_ entries run from 0x7f060401 to 0x7f06041f, and white_f5 sorts before white_f5_20
   * because a shorter prefix orders first.
   */
  public static int white = 0x7f060401;

  public static int white_00 = 0x7f060402;

  public static int white_0dffffff = 0x7f060403;

  public static int white_29bfbfbf = 0x7f060404;

  public static int white_29f5f5f5 = 0x7f060405;

  public static int white_3df5f5f5 = 0x7f060406;

  public static int white_69f5f5f5 = 0x7f060407;

  public static int white_6b7382 = 0x7f060408;

  public static int white_6f = 0x7f060409;

  public static int white_8c = 0x7f06040a;

  public static int white_8c8c8c = 0x7f06040b;

  public static int white_9cf5f5f5 = 0x7f06040c;

  public static int white_9e = 0x7f06040d;

  public static int white_b020242a = 0x7f06040e;

  public static int white_b0f5f5f5 = 0x7f06040f;

  public static int white_b3f5f5f5 = 0x7f060410;

  public static int white_b3ffffff = 0x7f060411;

  public static int white_bfbfbf = 0x7f060412;

  public static int white_ccf0f0f0 = 0x7f060413;

  public static int white_ccffffff = 0x7f060414;

  public static int white_d9ffffff = 0x7f060415;

  public static int white_e320242a = 0x7f060416;

  public static int white_e3f5f5f5 = 0x7f060417;

  public static int white_e6f5f5f5 = 0x7f060418;

  public static int white_f5 = 0x7f060419;

  public static int white_f5_20 = 0x7f06041a;

  public static int white_f5_29 = 0x7f06041b;

  public static int white_f5_66 = 0x7f06041c;

  public static int white_f5_99 = 0x7f06041d;

  public static int white_f5_cc = 0x7f06041e;

  public static int white_f5_e6 = 0x7f06041f;

  public static int yellow_33feaa2c = 0x7f060420;

  public static int yellow_4dfed32c = 0x7f060421;

  public static int yellow_99fed32c = 0x7f060422;

  public static int yellow_ccfed32c = 0x7f060423;

  public static int yellow_fdd22c = 0x7f060424;

  /**
   * Digits sort before the underscore, so the order is yellow_fed, then yellow_fed32c, then
   * yellow_fed50 (0x7f060427), then yellow_fed_disabled (0x7f060428).
   */
  public static int yellow_fed = 0x7f060425;

  public static int yellow_fed32c = 0x7f060426;

  public static int yellow_fed50 = 0x7f060427;

  public static int yellow_fed_disabled = 0x7f060428;

  public static int yellow_ffca60 = 0x7f060429;

  public static int yellow_ffce04 = 0x7f06042a;

  public static int yellow_ffda = 0x7f06042b;

  public static int yellow_ffe395 = 0x7f06042c;

  public static int yellow_ffe47b = 0x7f06042d;

  public static int yellow_ffe580 = 0x7f06042e;

  public static int yellow_ffedc2 = 0x7f06042f;

  public static int yellow_fff08b = 0x7f060430;

  public static int yellow_fff0bd = 0x7f060431;

  public static int yellow_fff8e2 = 0x7f060432;

  public static int yellow_fff8e3 = 0x7f060433;

  /**
   * A private constructor leaves the class as only a holder of static IDs.
   */
  private R$color() {}
}
