/*
 * Holds one int view identifier per named view, each the kind of value that lookups such as
 * View.findViewById take to locate a view inside an inflated hierarchy. The class has no logic and
 * no instances, and callers only read its fields. Every value in this listing shares the 0x7f0a
 * high half, and the values rise strictly from top to bottom, so a field's position here matches
 * its numeric order.
 */
package com.zenlefen.kb_navigation;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated and
 * works purely as a namespace for the identifier fields.
 */
public final class R$id {
    /**
     * The fields are static but not final, so none is a compile-time constant expression. Java
     * therefore rejects them as switch case labels and as annotation values, and each use reads
     * the field's current value at run time instead of an inlined number. Any code with access can
     * also reassign a field, which would change what every later lookup with it resolves to.
     */
    public static int align = 0x7f0a007a;
    public static int auto = 0x7f0a00a1;
    public static int banner = 0x7f0a00a8;
    public static int bg = 0x7f0a00b4;
    public static int bottom = 0x7f0a00bb;
    public static int bt_apply = 0x7f0a00ca;
    /**
     * Names are ordered by raw characters, and uppercase letters sort before the underscore. So
     * cardContainer (0x7f0a00d4) comes before center (0x7f0a00d6), and imageContainer (0x7f0a01dd)
     * comes before image_banner (0x7f0a01df).
     */
    public static int cardContainer = 0x7f0a00d4;
    public static int center = 0x7f0a00d6;
    public static int cl_content = 0x7f0a00e4;
    public static int container = 0x7f0a00f9;
    public static int cus_progress = 0x7f0a0108;
    public static int dot = 0x7f0a0127;
    public static int et_input = 0x7f0a014e;
    public static int et_name = 0x7f0a014f;
    public static int fl_video_card = 0x7f0a01a4;
    public static int fl_video_success = 0x7f0a01a5;
    public static int fl_video_switching = 0x7f0a01a6;
    public static int genderlist = 0x7f0a01b4;
    public static int imageContainer = 0x7f0a01dd;
    public static int image_banner = 0x7f0a01df;
    /**
     * item_view1 through item_view6 hold six consecutive values, from 0x7f0a01f9 to 0x7f0a01fe,
     * one apart. That spacing is only a property of these particular numbers; nothing in this
     * class requires or keeps it.
     */
    public static int item_view1 = 0x7f0a01f9;
    public static int item_view2 = 0x7f0a01fa;
    public static int item_view3 = 0x7f0a01fb;
    public static int item_view4 = 0x7f0a01fc;
    public static int item_view5 = 0x7f0a01fd;
    public static int item_view6 = 0x7f0a01fe;
    public static int iv_all_god = 0x7f0a0203;
    public static int iv_avatar = 0x7f0a0205;
    public static int iv_avatar2 = 0x7f0a0206;
    public static int iv_avatar3 = 0x7f0a0207;
    public static int iv_avatar4 = 0x7f0a0208;
    public static int iv_back = 0x7f0a020c;
    public static int iv_bg = 0x7f0a020f;
    public static int iv_card_back = 0x7f0a0211;
    public static int iv_card_front = 0x7f0a0212;
    public static int iv_chat = 0x7f0a0213;
    public static int iv_claim_all = 0x7f0a0218;
    public static int iv_close = 0x7f0a021c;
    public static int iv_continue_unlock = 0x7f0a021e;
    public static int iv_free_tip = 0x7f0a022e;
    public static int iv_full = 0x7f0a022f;
    public static int iv_get_more = 0x7f0a0233;
    /**
     * iv_god (0x7f0a0234) sits directly before iv_god1 to iv_god6 (0x7f0a0235 to 0x7f0a023a), so
     * the unnumbered name is a separate identifier and not an alias of iv_god1. iv_gold then skips
     * ahead to 0x7f0a023c.
     */
    public static int iv_god = 0x7f0a0234;
    public static int iv_god1 = 0x7f0a0235;
    public static int iv_god2 = 0x7f0a0236;
    public static int iv_god3 = 0x7f0a0237;
    public static int iv_god4 = 0x7f0a0238;
    public static int iv_god5 = 0x7f0a0239;
    public static int iv_god6 = 0x7f0a023a;
    public static int iv_gold = 0x7f0a023c;
    public static int iv_group = 0x7f0a023d;
    public static int iv_image = 0x7f0a0241;
    public static int iv_left = 0x7f0a0244;
    public static int iv_lick_in = 0x7f0a0248;
    public static int iv_limited = 0x7f0a024a;
    public static int iv_lock = 0x7f0a024d;
    public static int iv_ok = 0x7f0a0256;
    public static int iv_one_free = 0x7f0a0257;
    public static int iv_pic = 0x7f0a025a;
    public static int iv_r = 0x7f0a0266;
    public static int iv_right = 0x7f0a026a;
    public static int iv_s = 0x7f0a026e;
    public static int iv_s_bg = 0x7f0a026f;
    public static int iv_sale = 0x7f0a0270;
    public static int iv_sale_number = 0x7f0a0271;
    public static int iv_select = 0x7f0a0275;
    public static int iv_sk = 0x7f0a027b;
    public static int iv_skins = 0x7f0a027c;
    public static int iv_skins_chat = 0x7f0a027d;
    public static int iv_sr = 0x7f0a0280;
    public static int iv_story = 0x7f0a0282;
    public static int iv_success = 0x7f0a0283;
    public static int iv_tag = 0x7f0a0286;
    public static int iv_ten_flash = 0x7f0a0287;
    public static int iv_ten_must = 0x7f0a0288;
    public static int iv_tips = 0x7f0a028a;
    public static int iv_top = 0x7f0a028b;
    public static int iv_unlock = 0x7f0a0290;
    public static int iv_up = 0x7f0a0291;
    public static int iv_video_cover = 0x7f0a0295;
    public static int iv_video_next = 0x7f0a0296;
    public static int iv_video_play = 0x7f0a0297;
    public static int iv_video_previous = 0x7f0a0298;
    public static int lav_video_generating = 0x7f0a02a4;
    public static int ll_avatar = 0x7f0a02c0;
    public static int ll_bg = 0x7f0a02c2;
    public static int ll_bt = 0x7f0a02c6;
    public static int ll_buy = 0x7f0a02c7;
    public static int ll_check = 0x7f0a02cb;
    public static int ll_content = 0x7f0a02cd;
    public static int ll_delete = 0x7f0a02d2;
    public static int ll_empty = 0x7f0a02d7;
    public static int ll_enough = 0x7f0a02d9;
    public static int ll_me = 0x7f0a02f2;
    public static int ll_name = 0x7f0a02f6;
    public static int ll_num_god = 0x7f0a02fc;
    public static int ll_num_god1 = 0x7f0a02fd;
    public static int ll_price = 0x7f0a0306;
    public static int ll_progress = 0x7f0a0308;
    public static int ll_root = 0x7f0a0310;
    public static int ll_select = 0x7f0a0314;
    public static int ll_sign = 0x7f0a0317;
    public static int ll_task = 0x7f0a031c;
    public static int ll_title = 0x7f0a0320;
    public static int ll_top = 0x7f0a0321;
    public static int ll_top_oneunlock = 0x7f0a0322;
    public static int ll_unlock = 0x7f0a0325;
    public static int ll_video_failed = 0x7f0a0327;
    public static int ll_video_generating = 0x7f0a0328;
    public static int ll_video_version_navigation = 0x7f0a0329;
    /**
     * lottieAnimationView (0x7f0a0332) and lottie_view (0x7f0a0336) are distinct identifiers. A
     * lookup with one never finds a view tagged with the other, and findViewById returns null when
     * the requested id is absent from the searched hierarchy.
     */
    public static int lottieAnimationView = 0x7f0a0332;
    public static int lottie_view = 0x7f0a0336;
    public static int mShadowLayout = 0x7f0a0341;
    public static int name_story_container = 0x7f0a038d;
    public static int nestedscrollview = 0x7f0a039c;
    public static int pb_video_generation = 0x7f0a03d0;
    public static int playerView = 0x7f0a03d8;
    public static int progressBar = 0x7f0a03df;
    public static int rating = 0x7f0a03eb;
    public static int recycler = 0x7f0a03ef;
    public static int refreshlayout = 0x7f0a03f0;
    public static int rl_avatar = 0x7f0a0401;
    public static int rl_back = 0x7f0a0402;
    public static int rl_bg = 0x7f0a0404;
    public static int rl_bottom = 0x7f0a0405;
    public static int rl_chat = 0x7f0a0408;
    public static int rl_claim = 0x7f0a040b;
    public static int rl_content = 0x7f0a040d;
    public static int rl_front = 0x7f0a0411;
    public static int rl_gacha = 0x7f0a0413;
    public static int rl_gender = 0x7f0a0414;
    public static int rl_god = 0x7f0a0416;
    public static int rl_land_header = 0x7f0a041c;
    public static int rl_one = 0x7f0a0429;
    public static int rl_one_price = 0x7f0a042a;
    public static int rl_pro_memory = 0x7f0a0431;
    public static int rl_renew = 0x7f0a0434;
    public static int rl_right = 0x7f0a0437;
    public static int rl_save = 0x7f0a0438;
    public static int rl_sign = 0x7f0a043d;
    public static int rl_success = 0x7f0a0441;
    public static int rl_ten = 0x7f0a0443;
    public static int rl_ten_price = 0x7f0a0444;
    public static int rl_top = 0x7f0a0446;
    public static int rootContainer = 0x7f0a044b;
    public static int rv_language = 0x7f0a045d;
    public static int rv_report = 0x7f0a0463;
    public static int rv_sign = 0x7f0a0465;
    public static int rv_skins = 0x7f0a0466;
    public static int rv_task = 0x7f0a0469;
    public static int sd_layout = 0x7f0a0479;
    public static int swipe_layout = 0x7f0a04c6;
    public static int tabIndicator = 0x7f0a04c8;
    public static int tabLayout = 0x7f0a04c9;
    public static int tabTitle = 0x7f0a04cb;
    public static int taglist = 0x7f0a04dd;
    public static int top = 0x7f0a04fd;
    public static int top_view = 0x7f0a0502;
    /**
     * The tv_ names run from tv_again at 0x7f0a0517 to tv_vip at 0x7f0a05e4, the largest block in
     * this listing, and they keep the same rising order as every other group.
     */
    public static int tv_again = 0x7f0a0517;
    public static int tv_age = 0x7f0a0518;
    public static int tv_all_gem = 0x7f0a051c;
    public static int tv_cancel = 0x7f0a0526;
    public static int tv_chat = 0x7f0a0529;
    public static int tv_check = 0x7f0a052f;
    public static int tv_content = 0x7f0a0533;
    public static int tv_content_big = 0x7f0a0534;
    public static int tv_continue = 0x7f0a0535;
    public static int tv_delete = 0x7f0a053d;
    public static int tv_delete_true = 0x7f0a053e;
    public static int tv_empty = 0x7f0a0545;
    public static int tv_gem = 0x7f0a054c;
    public static int tv_gender = 0x7f0a054d;
    public static int tv_getit = 0x7f0a0550;
    public static int tv_go = 0x7f0a0552;
    public static int tv_god = 0x7f0a0553;
    public static int tv_ignore = 0x7f0a0559;
    public static int tv_leave = 0x7f0a0562;
    public static int tv_left = 0x7f0a0563;
    public static int tv_me = 0x7f0a0570;
    public static int tv_me_label = 0x7f0a0571;
    public static int tv_mothprice = 0x7f0a0578;
    public static int tv_msg = 0x7f0a0579;
    public static int tv_name = 0x7f0a057b;
    public static int tv_next = 0x7f0a057e;
    public static int tv_num = 0x7f0a0583;
    /**
     * tv_num (0x7f0a0583) and tv_number (0x7f0a0585) are easy to confuse but have different
     * values. Passing the wrong one still compiles, and the mistake only shows up as a null or
     * wrong view at lookup time.
     */
    public static int tv_number = 0x7f0a0585;
    public static int tv_ok = 0x7f0a0586;
    public static int tv_one = 0x7f0a0587;
    public static int tv_one_gacha = 0x7f0a0588;
    public static int tv_one_price = 0x7f0a0589;
    public static int tv_one_x = 0x7f0a058a;
    public static int tv_open = 0x7f0a058c;
    public static int tv_pay = 0x7f0a058d;
    public static int tv_pen = 0x7f0a058e;
    public static int tv_pics = 0x7f0a0591;
    public static int tv_price = 0x7f0a0596;
    public static int tv_progress = 0x7f0a059e;
    public static int tv_report = 0x7f0a05a7;
    public static int tv_right = 0x7f0a05ab;
    public static int tv_s_number = 0x7f0a05af;
    public static int tv_save = 0x7f0a05b0;
    public static int tv_save_right = 0x7f0a05b1;
    public static int tv_show = 0x7f0a05ba;
    public static int tv_sign = 0x7f0a05bb;
    public static int tv_sign_type = 0x7f0a05bc;
    public static int tv_submit = 0x7f0a05be;
    public static int tv_task_now = 0x7f0a05c4;
    public static int tv_ten = 0x7f0a05c6;
    public static int tv_ten_gacha = 0x7f0a05c7;
    public static int tv_ten_price = 0x7f0a05c8;
    public static int tv_ten_x = 0x7f0a05c9;
    public static int tv_time = 0x7f0a05cb;
    /**
     * tv_tip (0x7f0a05cc), tv_tip_end (0x7f0a05ce) and tv_tips (0x7f0a05cf) are three separate
     * identifiers. iv_tips is yet another, at 0x7f0a028a.
     */
    public static int tv_tip = 0x7f0a05cc;
    public static int tv_tip_end = 0x7f0a05ce;
    public static int tv_tips = 0x7f0a05cf;
    public static int tv_title = 0x7f0a05d0;
    public static int tv_toast_message = 0x7f0a05d1;
    public static int tv_top_title = 0x7f0a05d6;
    public static int tv_unlock_tip = 0x7f0a05dc;
    public static int tv_unlock_title = 0x7f0a05dd;
    public static int tv_update = 0x7f0a05de;
    public static int tv_use = 0x7f0a05e0;
    public static int tv_vip = 0x7f0a05e4;
    /**
     * The view_ names close the listing, ending with view_top at 0x7f0a0610, the largest
     * identifier in this class.
     */
    public static int view_bg = 0x7f0a05fd;
    public static int view_cursor = 0x7f0a05fe;
    public static int view_indicator = 0x7f0a0600;
    public static int view_land_header_divider = 0x7f0a0601;
    public static int view_left = 0x7f0a0602;
    public static int view_line = 0x7f0a0603;
    public static int view_normal = 0x7f0a0606;
    public static int view_pager = 0x7f0a0609;
    public static int view_right = 0x7f0a060b;
    public static int view_sel = 0x7f0a060c;
    public static int view_signed = 0x7f0a060d;
    public static int view_top = 0x7f0a0610;

    /**
     * Private and empty, so no instance can ever be created and the class is usable only through
     * its static fields.
     */
    private R$id() {
    }
}
