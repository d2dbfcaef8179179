/*
 * Maps color resource names to integer IDs in public static int fields, with values rising in
 * field order from 2131099704 to 2131100723. Hex-looking parts of names such as black_0c0c0c are
 * only part of the identifier. Each field holds an ID, not a color value, so code that needs the
 * color must resolve the ID first. The fields are not final, so an assignment anywhere changes
 * what every later reader gets.
 */
package com.zenlefen.kb_web;

/**
 * The class is final with a private constructor, so it only holds static fields and is never
 * instantiated from other classes.
 */
public final class R$color {
    private R$color(){}

    /**
     * black through black8 take the consecutive IDs 2131099704 to 2131099710. The value follows
     * name order, not the numeric suffix: black40 (2131099708) sits between black4 and black6.
     */
    public static int black = 2131099704;
    public static int black2 = 2131099705;
    public static int black3 = 2131099706;
    public static int black4 = 2131099707;
    public static int black40 = 2131099708;
    public static int black6 = 2131099709;
    public static int black8 = 2131099710;
    public static int black_050304 = 2131099711;
    public static int black_0c0c0c = 2131099712;
    public static int black_12 = 2131099713;
    public static int black_121215 = 2131099714;
    public static int black_131418 = 2131099715;
    public static int black_14161a = 2131099716;
    public static int black_161718 = 2131099717;
    public static int black_1a1608 = 2131099718;
    public static int black_1a1d22 = 2131099719;
    public static int black_1b1538 = 2131099720;
    public static int black_20 = 2131099721;
    public static int black_21242b = 2131099722;
    public static int black_222124 = 2131099723;
    public static int black_241b11 = 2131099724;
    public static int black_2b3037 = 2131099725;
    public static int black_2f343e = 2131099726;
    public static int black_36 = 2131099727;
    public static int black_363b46 = 2131099728;
    public static int black_3d20242a = 2131099729;
    public static int black_493222 = 2131099730;
    public static int black_4d36 = 2131099731;
    public static int black_6620242a = 2131099732;
    /**
     * The value steps from 2131099732 to 2131099734 here. IDs in this class are not contiguous, so
     * none may be reached by adding an offset to a neighbour.
     */
    public static int black_80000000 = 2131099734;
    public static int black_8020242a = 2131099735;
    /**
     * black_83460a (2131099736) and color_83460a (2131099815) share a suffix but hold different
     * IDs. Swapping one name for the other selects a different resource.
     */
    public static int black_83460a = 2131099736;
    public static int black_99000000 = 2131099737;
    public static int black_9920242a = 2131099738;
    public static int black_B3C0C0C0 = 2131099739;
    public static int black_b3000000 = 2131099740;
    public static int black_b3161718 = 2131099741;
    public static int black_bf2b3037 = 2131099742;
    public static int black_e6000000 = 2131099743;
    public static int black_e61e1f23 = 2131099744;
    public static int black_ff8fc1 = 2131099745;
    public static int black_ffe8b3 = 2131099746;
    public static int blacka = 2131099747;
    public static int blackd = 2131099748;
    public static int blacke = 2131099749;
    public static int blackf = 2131099750;
    /**
     * The blue_* fields cover 2131099751 to 2131099760 without gaps, directly after blackf at
     * 2131099750.
     */
    public static int blue_33d2ff = 2131099751;
    public static int blue_612ecd = 2131099752;
    public static int blue_622 = 2131099753;
    public static int blue_6431c5 = 2131099754;
    public static int blue_6e25c1 = 2131099755;
    public static int blue_9c50ff = 2131099756;
    public static int blue_b0a6ff = 2131099757;
    public static int blue_b57bff = 2131099758;
    public static int blue_c796 = 2131099759;
    public static int blue_ffb28fff = 2131099760;
    /**
     * The bot_detail_* fields and bottom_bar continue the sequence up to 2131099766. The next
     * field, chat_bg_select, jumps to 2131099789.
     */
    public static int bot_detail_surface_elevated = 2131099761;
    public static int bot_detail_surface_page = 2131099762;
    public static int bot_detail_surface_tag_subtle = 2131099763;
    public static int bot_detail_text_primary = 2131099764;
    public static int bot_detail_text_secondary = 2131099765;
    public static int bottom_bar = 2131099766;
    public static int chat_bg_select = 2131099789;
    public static int chat_list_surface_elevated = 2131099790;
    public static int chat_list_surface_page = 2131099791;
    public static int chat_list_text_secondary = 2131099792;
    public static int chat_list_text_tertiary = 2131099793;
    public static int chat_list_unread = 2131099794;
    /**
     * The ten chat_secondary_* fields occupy 2131099795 through 2131099804 in order. They are
     * separate from the chat_list_* IDs just above.
     */
    public static int chat_secondary_brand_primary = 2131099795;
    public static int chat_secondary_divider_subtle = 2131099796;
    public static int chat_secondary_icon_default = 2131099797;
    public static int chat_secondary_surface_dialog = 2131099798;
    public static int chat_secondary_surface_elevated = 2131099799;
    public static int chat_secondary_surface_page = 2131099800;
    public static int chat_secondary_text_on_brand = 2131099801;
    public static int chat_secondary_text_primary = 2131099802;
    public static int chat_secondary_text_secondary = 2131099803;
    public static int chat_secondary_text_tertiary = 2131099804;
    /**
     * The six chat_video_* fields hold 2131099805 to 2131099810 in a single unbroken run.
     */
    public static int chat_video_action_background = 2131099805;
    public static int chat_video_action_border = 2131099806;
    public static int chat_video_card_background = 2131099807;
    public static int chat_video_failure_text = 2131099808;
    public static int chat_video_progress_fill = 2131099809;
    public static int chat_video_progress_track = 2131099810;
    /**
     * The value jumps from 2131099810 to 2131099814 here.
     */
    public static int color_804811 = 2131099814;
    public static int color_83460a = 2131099815;
    public static int color_ad5900 = 2131099816;
    public static int color_transparent = 2131099817;
    /**
     * The common_dialog_* fields run from 2131099818 to 2131099823. The next field,
     * common_surface_dialog, jumps to 2131099835, so it is not part of that run.
     */
    public static int common_dialog_brand_primary = 2131099818;
    public static int common_dialog_divider_subtle = 2131099819;
    public static int common_dialog_text_on_brand = 2131099820;
    public static int common_dialog_text_primary = 2131099821;
    public static int common_dialog_text_secondary = 2131099822;
    public static int common_dialog_text_tertiary = 2131099823;
    public static int common_surface_dialog = 2131099835;
    /**
     * The twelve creation_* fields take 2131099836 to 2131099847 consecutively.
     */
    public static int creation_brand_primary = 2131099836;
    public static int creation_divider_subtle = 2131099837;
    public static int creation_status_danger = 2131099838;
    public static int creation_surface_dialog = 2131099839;
    public static int creation_surface_elevated = 2131099840;
    public static int creation_surface_page = 2131099841;
    public static int creation_surface_tag_hot = 2131099842;
    public static int creation_surface_tag_subtle = 2131099843;
    public static int creation_text_on_brand = 2131099844;
    public static int creation_text_primary = 2131099845;
    public static int creation_text_secondary = 2131099846;
    public static int creation_text_tertiary = 2131099847;
    /**
     * exp_bg jumps to 2131099905 from creation_text_tertiary at 2131099847.
     */
    public static int exp_bg = 2131099905;
    public static int exp_item = 2131099906;
    public static int exp_item_title = 2131099907;
    public static int filter_surface_tag_subtle = 2131099908;
    public static int filter_text_on_brand = 2131099909;
    public static int filter_text_primary = 2131099910;
    public static int filter_text_secondary = 2131099911;
    public static int gems_surface_page = 2131099914;
    public static int gems_text_currency = 2131099915;
    public static int gems_text_primary = 2131099916;
    public static int gems_text_secondary = 2131099917;
    public static int gold_f4e29d = 2131099918;
    public static int gray_c3b6b7 = 2131099919;
    public static int gray_d9fffae6 = 2131099920;
    /**
     * green (2131099921) and green_bffffae6 (2131099922) are separate IDs. Nothing in this class
     * links one to the other.
     */
    public static int green = 2131099921;
    public static int green_bffffae6 = 2131099922;
    public static int home_ab_accent = 2131099925;
    public static int home_rv_bg = 2131099926;
    public static int home_rv_item = 2131099927;
    public static int home_rv_item_title = 2131099928;
    /**
     * line_color is 2131099929 and the next field, main_tab_bg, is 2131100343. That step of 414 is
     * the largest between neighbours in this class.
     */
    public static int line_color = 2131099929;
    public static int main_tab_bg = 2131100343;
    public static int me_rv_bg = 2131100500;
    public static int me_rv_item = 2131100501;
    public static int me_rv_item_title = 2131100502;
    public static int navi_rv_bg = 2131100558;
    public static int navi_rv_item = 2131100559;
    public static int navi_rv_item_title = 2131100560;
    public static int navi_tab_bg = 2131100561;
    public static int navi_tab_indicator = 2131100562;
    public static int navi_tab_text = 2131100563;
    public static int navi_tab_text_selected = 2131100564;
    /**
     * Within the notification_* fields the value steps from 2131100567 to 2131100570, between
     * notification_divider_subtle and notification_surface_card.
     */
    public static int notification_brand_primary = 2131100566;
    public static int notification_divider_subtle = 2131100567;
    public static int notification_surface_card = 2131100570;
    public static int notification_surface_page = 2131100571;
    public static int notification_text_primary = 2131100572;
    public static int notification_text_secondary = 2131100573;
    public static int notification_text_tertiary = 2131100574;
    public static int pro_rv_bg = 2131100583;
    public static int pro_rv_item = 2131100584;
    public static int pro_rv_item_title = 2131100585;
    public static int pro_tab_bg = 2131100586;
    public static int pro_tab_indicator = 2131100587;
    public static int pro_tab_text = 2131100588;
    public static int pro_tab_text_selected = 2131100589;
    /**
     * The ten profile_* fields take 2131100590 to 2131100599 with no gaps.
     */
    public static int profile_accent = 2131100590;
    public static int profile_background = 2131100591;
    public static int profile_background_gradient_top = 2131100592;
    public static int profile_danger = 2131100593;
    public static int profile_divider = 2131100594;
    public static int profile_gem = 2131100595;
    public static int profile_surface = 2131100596;
    public static int profile_surface_elevated = 2131100597;
    public static int profile_text_primary = 2131100598;
    public static int profile_text_secondary = 2131100599;
    public static int purple_200 = 2131100600;
    public static int purple_500 = 2131100601;
    public static int purple_700 = 2131100602;
    public static int red = 2131100603;
    public static int red_c43232 = 2131100604;
    public static int red_f5 = 2131100605;
    public static int search_surface_elevated = 2131100608;
    public static int search_surface_tag_subtle = 2131100609;
    public static int search_text_secondary = 2131100610;
    public static int search_text_tertiary = 2131100611;
    public static int settings_language_item_surface = 2131100616;
    /**
     * tellow_fed32c (2131100623) and yellow_fed32c (2131100710) are different IDs. So are
     * tellow_ffe580 (2131100624) and yellow_ffe580 (2131100718). Each name must be used exactly as
     * declared.
     */
    public static int tellow_fed32c = 2131100623;
    public static int tellow_ffe580 = 2131100624;
    public static int theme_black = 2131100625;
    public static int theme_blue = 2131100626;
    public static int theme_color = 2131100627;
    /**
     * white jumps to 2131100673 from theme_color at 2131100627.
     */
    public static int white = 2131100673;
    public static int white_00 = 2131100674;
    public static int white_0dffffff = 2131100675;
    public static int white_29bfbfbf = 2131100676;
    public static int white_29f5f5f5 = 2131100677;
    public static int white_3df5f5f5 = 2131100678;
    public static int white_69f5f5f5 = 2131100679;
    public static int white_6b7382 = 2131100680;
    public static int white_6f = 2131100681;
    public static int white_8c = 2131100682;
    public static int white_8c8c8c = 2131100683;
    public static int white_9cf5f5f5 = 2131100684;
    public static int white_9e = 2131100685;
    public static int white_b020242a = 2131100686;
    public static int white_b0f5f5f5 = 2131100687;
    public static int white_b3f5f5f5 = 2131100688;
    public static int white_b3ffffff = 2131100689;
    public static int white_bfbfbf = 2131100690;
    public static int white_ccf0f0f0 = 2131100691;
    public static int white_ccffffff = 2131100692;
    public static int white_d9ffffff = 2131100693;
    public static int white_e320242a = 2131100694;
    public static int white_e3f5f5f5 = 2131100695;
    public static int white_e6f5f5f5 = 2131100696;
    /**
     * white_f5 and the six white_f5_* fields take 2131100697 to 2131100703 as seven separate IDs.
     * The second suffix is just part of each name.
     */
    public static int white_f5 = 2131100697;
    public static int white_f5_20 = 2131100698;
    public static int white_f5_29 = 2131100699;
    public static int white_f5_66 = 2131100700;
    public static int white_f5_99 = 2131100701;
    public static int white_f5_cc = 2131100702;
    public static int white_f5_e6 = 2131100703;
    /**
     * The twenty yellow_* fields run without gaps from 2131100704 to 2131100723, which is the
     * highest value in this class.
     */
    public static int yellow_33feaa2c = 2131100704;
    public static int yellow_4dfed32c = 2131100705;
    public static int yellow_99fed32c = 2131100706;
    public static int yellow_ccfed32c = 2131100707;
    public static int yellow_fdd22c = 2131100708;
    public static int yellow_fed = 2131100709;
    public static int yellow_fed32c = 2131100710;
    public static int yellow_fed50 = 2131100711;
    public static int yellow_fed_disabled = 2131100712;
    public static int yellow_ffca60 = 2131100713;
    public static int yellow_ffce04 = 2131100714;
    public static int yellow_ffda = 2131100715;
    public static int yellow_ffe395 = 2131100716;
    public static int yellow_ffe47b = 2131100717;
    public static int yellow_ffe580 = 2131100718;
    public static int yellow_ffedc2 = 2131100719;
    public static int yellow_fff08b = 2131100720;
    public static int yellow_fff0bd = 2131100721;
    public static int yellow_fff8e2 = 2131100722;
    public static int yellow_fff8e3 = 2131100723;
}
