/*
 * Maps view ID names to integer IDs through public static int fields, with values rising in field
 * order from 2131361914 to 2131363357. The fields are not final, so they are read at runtime and
 * cannot serve as switch case labels; dispatch on them with if checks. Numbered families such as
 * item_view1–item_view6 and iv_god1–iv_god6 hold consecutive values, but most neighbouring fields
 * do not.
 */
package com.zenlefen.kb_web;

/**
 * The class is final with a private constructor, so only its static fields are used and no
 * instance is made outside it.
 */
public final class R$id {
    private R$id(){}

    public static int align = 2131361914;
    public static int auto = 2131361953;
    public static int bg = 2131361972;
    /**
     * bottom (2131361979) and top (2131363069) are standalone IDs, distinct from the prefixed
     * names rl_bottom, rl_top, ll_top and iv_top.
     */
    public static int bottom = 2131361979;
    public static int bt_apply = 2131361994;
    public static int center = 2131362006;
    public static int dot = 2131362087;
    public static int et_input = 2131362126;
    public static int et_name = 2131362127;
    public static int fl_video_card = 2131362212;
    public static int fl_video_success = 2131362213;
    public static int fl_video_switching = 2131362214;
    public static int genderlist = 2131362228;
    public static int image_banner = 2131362271;
    /**
     * item_view1 through item_view6 form the unbroken run 2131362297 to 2131362302. Other IDs here
     * skip values, so a fixed step of 1 holds only inside runs like this one.
     */
    public static int item_view1 = 2131362297;
    public static int item_view2 = 2131362298;
    public static int item_view3 = 2131362299;
    public static int item_view4 = 2131362300;
    public static int item_view5 = 2131362301;
    public static int item_view6 = 2131362302;
    /**
     * iv_avatar through iv_avatar4 hold 2131362309 to 2131362312. The name without a digit takes
     * the value just before iv_avatar2.
     */
    public static int iv_avatar = 2131362309;
    public static int iv_avatar2 = 2131362310;
    public static int iv_avatar3 = 2131362311;
    public static int iv_avatar4 = 2131362312;
    public static int iv_back = 2131362316;
    public static int iv_bg = 2131362319;
    public static int iv_close = 2131362332;
    /**
     * iv_god1 through iv_god6 take the consecutive values 2131362357 to 2131362362.
     */
    public static int iv_god1 = 2131362357;
    public static int iv_god2 = 2131362358;
    public static int iv_god3 = 2131362359;
    public static int iv_god4 = 2131362360;
    public static int iv_god5 = 2131362361;
    public static int iv_god6 = 2131362362;
    public static int iv_gold = 2131362364;
    public static int iv_group = 2131362365;
    public static int iv_image = 2131362369;
    public static int iv_left = 2131362372;
    public static int iv_lick_in = 2131362376;
    public static int iv_limited = 2131362378;
    public static int iv_lock = 2131362381;
    public static int iv_ok = 2131362390;
    public static int iv_pic = 2131362394;
    /**
     * iv_r (2131362406) and iv_right (2131362410) are distinct IDs and are not interchangeable.
     */
    public static int iv_r = 2131362406;
    public static int iv_right = 2131362410;
    public static int iv_select = 2131362421;
    public static int iv_sr = 2131362432;
    public static int iv_story = 2131362434;
    public static int iv_tag = 2131362438;
    public static int iv_top = 2131362443;
    public static int iv_video_cover = 2131362453;
    public static int iv_video_next = 2131362454;
    public static int iv_video_play = 2131362455;
    public static int iv_video_previous = 2131362456;
    public static int lav_video_generating = 2131362468;
    public static int ll_avatar = 2131362496;
    public static int ll_bg = 2131362498;
    public static int ll_bt = 2131362502;
    public static int ll_delete = 2131362514;
    public static int ll_empty = 2131362519;
    public static int ll_me = 2131362546;
    public static int ll_name = 2131362550;
    /**
     * ll_num_god (2131362556) and ll_num_god1 (2131362557) are two separate IDs. The trailing
     * digit is part of the name.
     */
    public static int ll_num_god = 2131362556;
    public static int ll_num_god1 = 2131362557;
    public static int ll_price = 2131362566;
    public static int ll_select = 2131362580;
    public static int ll_title = 2131362592;
    public static int ll_top = 2131362593;
    public static int ll_unlock = 2131362597;
    public static int ll_video_failed = 2131362599;
    public static int ll_video_generating = 2131362600;
    public static int ll_video_version_navigation = 2131362601;
    /**
     * lottieAnimationView (2131362610) and lottie_view (2131362614) are different IDs, so the two
     * names are not interchangeable.
     */
    public static int lottieAnimationView = 2131362610;
    public static int lottie_view = 2131362614;
    public static int mShadowLayout = 2131362625;
    /**
     * name_story_container jumps to 2131362701 from mShadowLayout at 2131362625.
     */
    public static int name_story_container = 2131362701;
    public static int pb = 2131362766;
    public static int pb_video_generation = 2131362768;
    public static int progressBar = 2131362783;
    public static int rating = 2131362795;
    public static int recycler = 2131362799;
    public static int rl_avatar = 2131362817;
    public static int rl_bg = 2131362820;
    public static int rl_bottom = 2131362821;
    public static int rl_gacha = 2131362835;
    public static int rl_gender = 2131362836;
    public static int rl_pro_memory = 2131362865;
    public static int rl_renew = 2131362868;
    public static int rl_right = 2131362871;
    public static int rl_save = 2131362872;
    public static int rl_top = 2131362886;
    public static int rv_language = 2131362909;
    public static int rv_report = 2131362915;
    public static int rv_skins = 2131362918;
    public static int sd_layout = 2131362937;
    public static int swipe_layout = 2131363014;
    public static int taglist = 2131363037;
    public static int top = 2131363069;
    public static int top_view = 2131363074;
    public static int tv_again = 2131363095;
    public static int tv_age = 2131363096;
    public static int tv_cancel = 2131363110;
    public static int tv_content = 2131363123;
    /**
     * tv_content (2131363123) and tv_content_big (2131363124) are adjacent but distinct IDs.
     */
    public static int tv_content_big = 2131363124;
    public static int tv_delete = 2131363133;
    /**
     * tv_delete (2131363133) and tv_delete_true (2131363134) are separate IDs. The same holds for
     * ll_delete at 2131362514.
     */
    public static int tv_delete_true = 2131363134;
    public static int tv_empty = 2131363141;
    public static int tv_gem = 2131363148;
    public static int tv_gender = 2131363149;
    public static int tv_go = 2131363154;
    public static int tv_ignore = 2131363161;
    public static int tv_leave = 2131363170;
    public static int tv_left = 2131363171;
    public static int tv_me = 2131363184;
    public static int tv_me_label = 2131363185;
    public static int tv_mothprice = 2131363192;
    public static int tv_msg = 2131363193;
    public static int tv_name = 2131363195;
    public static int tv_next = 2131363198;
    public static int tv_num = 2131363203;
    public static int tv_number = 2131363205;
    public static int tv_ok = 2131363206;
    public static int tv_open = 2131363212;
    public static int tv_pay = 2131363213;
    public static int tv_pics = 2131363217;
    public static int tv_price = 2131363222;
    public static int tv_report = 2131363239;
    public static int tv_right = 2131363243;
    /**
     * tv_save (2131363248) and tv_save_right (2131363249) are distinct. rl_save holds yet another
     * value, 2131362872.
     */
    public static int tv_save = 2131363248;
    public static int tv_save_right = 2131363249;
    public static int tv_show = 2131363258;
    public static int tv_submit = 2131363262;
    public static int tv_time = 2131363275;
    public static int tv_tip = 2131363276;
    public static int tv_tip_end = 2131363278;
    public static int tv_tips = 2131363279;
    public static int tv_title = 2131363280;
    public static int tv_toast_message = 2131363281;
    public static int tv_top_title = 2131363286;
    public static int tv_unlock_tip = 2131363292;
    public static int tv_unlock_title = 2131363293;
    public static int tv_update = 2131363294;
    public static int tv_use = 2131363296;
    public static int tv_vip = 2131363300;
    public static int view_cursor = 2131363326;
    public static int view_indicator = 2131363328;
    public static int view_line = 2131363331;
    public static int view_signed = 2131363341;
    /**
     * web_container holds 2131363357, the largest value in this class.
     */
    public static int web_container = 2131363357;
}
