/*
 * Holds one public static int per identifier resource name, each set to Android's packed resource
 * ID form 0xPPTTEEEE, so other code can name an ID instead of writing its number. There is no
 * instance state and no required call order: the class is never instantiated, and a caller only
 * reads a field. All values share the prefix 0x7f0a, which is package byte 0x7f and type byte
 * 0x0a, and they differ only in the low 16-bit entry. Fields are listed in ASCII order of their
 * names, and values rise strictly along that order, so no two fields share a value.
 */
package com.zenlefen.kb_project;

/**
 * Declared final so no subclass can exist, and with the private constructor the class is used only
 * through static access; for example, R$id.tv_title reads 0x7f0a05d0. The fields are static but
 * not final, so none is a compile-time constant. Each read fetches the current value at run time
 * instead of being inlined, and none may serve as a case label in a switch, where Java demands
 * constant expressions, so compare with if/else instead.
 */
public final class R$id {
    /**
     * Private and empty, so no code outside the class can create an instance. None is needed,
     * since every member is a static field read directly through the class name.
     */
    private R$id() {
    }

    /**
     * Worked decoding of the packed form: in 0x7f0a007a the top byte 0x7f is the package, the next
     * byte 0x0a is the type, and the low 16 bits 0x007a, decimal 122, are the entry index within
     * that type. Every field below follows the same layout, with only the entry part changing.
     */
    public static int align = 0x7f0a007a;
    /**
     * Values are not one apart: align is 0x7f0a007a and appbar is 0x7f0a0089, a step of 15. No ID
     * may be derived from another by adding an offset, so each must be read from its own field.
     */
    public static int appbar = 0x7f0a0089;
    public static int auto = 0x7f0a00a1;
    public static int avatar_container = 0x7f0a00a7;
    public static int banner = 0x7f0a00a8;
    public static int barrier_for_image = 0x7f0a00ae;
    public static int barrier_pin = 0x7f0a00af;
    public static int bg = 0x7f0a00b4;
    /**
     * blurTarget (0x7f0a00b6) and blur_target (0x7f0a00b9) are two different IDs, as are blurView
     * (0x7f0a00b7) and blur_view (0x7f0a00ba), and blurView1 is a fifth, separate value. Java
     * names are case- and underscore-sensitive, so picking the wrong spelling still compiles but
     * refers to another value.
     */
    public static int blurTarget = 0x7f0a00b6;
    public static int blurView = 0x7f0a00b7;
    public static int blurView1 = 0x7f0a00b8;
    public static int blur_target = 0x7f0a00b9;
    public static int blur_view = 0x7f0a00ba;
    public static int bottom = 0x7f0a00bb;
    public static int bottom_view = 0x7f0a00bf;
    public static int bt_apply = 0x7f0a00ca;
    public static int button = 0x7f0a00cc;
    public static int center = 0x7f0a00d6;
    public static int chat_model_tip = 0x7f0a00de;
    public static int compose_chat_ad_free_banner = 0x7f0a00f0;
    public static int constraint_layout = 0x7f0a00f7;
    public static int coordinatorLayout = 0x7f0a0103;
    public static int dot = 0x7f0a0127;
    public static int dot_long = 0x7f0a0128;
    public static int dot_medium = 0x7f0a0129;
    public static int dot_short = 0x7f0a012a;
    public static int et_age = 0x7f0a0145;
    public static int et_content = 0x7f0a0148;
    public static int et_description = 0x7f0a0149;
    public static int et_information = 0x7f0a014d;
    public static int et_input = 0x7f0a014e;
    public static int et_name = 0x7f0a014f;
    public static int et_report = 0x7f0a0152;
    /**
     * fl_chat_banner and the four fl_chat_banner_ fields after it are five separate values,
     * 0x7f0a0199 through 0x7f0a019d. A shared name prefix links nothing, so a comparison against
     * one of them never matches another.
     */
    public static int fl_chat_banner = 0x7f0a0199;
    public static int fl_chat_banner_ad = 0x7f0a019a;
    public static int fl_chat_banner_content = 0x7f0a019b;
    public static int fl_chat_banner_controls = 0x7f0a019c;
    public static int fl_chat_banner_fallback = 0x7f0a019d;
    public static int fl_generate_motion = 0x7f0a019e;
    public static int fl_plo_image_loading = 0x7f0a01a0;
    public static int fl_push_permission_banner_container = 0x7f0a01a1;
    public static int fl_push_permission_banner_icon = 0x7f0a01a2;
    /**
     * fl_user_plo_image_loading (0x7f0a01a3), iv_user_plo_image_loading (0x7f0a0293) and
     * stub_user_plo_image_loading (0x7f0a04c0) share a suffix but are three distinct IDs. The same
     * holds for fl_plo_image_loading and iv_plo_image_loading, which are 0x7f0a01a0 and
     * 0x7f0a025e.
     */
    public static int fl_user_plo_image_loading = 0x7f0a01a3;
    public static int fl_video_card = 0x7f0a01a4;
    public static int fl_video_success = 0x7f0a01a5;
    public static int fl_video_switching = 0x7f0a01a6;
    public static int flowlayout = 0x7f0a01ab;
    public static int frame = 0x7f0a01b0;
    public static int genderlist = 0x7f0a01b4;
    public static int gift_bg = 0x7f0a01b7;
    public static int guideline = 0x7f0a01c2;
    public static int image_banner = 0x7f0a01df;
    public static int input_blur_bg = 0x7f0a01eb;
    public static int input_blur_bottom_background = 0x7f0a01ec;
    public static int input_blur_target = 0x7f0a01ed;
    public static int input_blur_view = 0x7f0a01ee;
    public static int input_bottom_background = 0x7f0a01ef;
    /**
     * item_view1 to item_view6 happen to be consecutive, 0x7f0a01f9 through 0x7f0a01fe, but
     * nothing in this class fixes that spacing. Look each one up by its own field rather than
     * computing item_view1 plus an index.
     */
    public static int item_view1 = 0x7f0a01f9;
    public static int item_view2 = 0x7f0a01fa;
    public static int item_view3 = 0x7f0a01fb;
    public static int item_view4 = 0x7f0a01fc;
    public static int item_view5 = 0x7f0a01fd;
    public static int item_view6 = 0x7f0a01fe;
    public static int iv_add = 0x7f0a0200;
    public static int iv_arrow = 0x7f0a0204;
    /**
     * iv_avatar2, iv_avatar3 and iv_avatar4 (0x7f0a0206 to 0x7f0a0208) differ from iv_avatar_2,
     * iv_avatar_3 and iv_avatar_4 (0x7f0a0209 to 0x7f0a020b) only by an underscore, yet each name
     * maps to its own value. The digit forms are listed first because '2' sorts before '_' in
     * ASCII.
     */
    public static int iv_avatar = 0x7f0a0205;
    public static int iv_avatar2 = 0x7f0a0206;
    public static int iv_avatar3 = 0x7f0a0207;
    public static int iv_avatar4 = 0x7f0a0208;
    public static int iv_avatar_2 = 0x7f0a0209;
    public static int iv_avatar_3 = 0x7f0a020a;
    public static int iv_avatar_4 = 0x7f0a020b;
    public static int iv_back = 0x7f0a020c;
    public static int iv_backdrop = 0x7f0a020d;
    public static int iv_bg = 0x7f0a020f;
    public static int iv_big_image = 0x7f0a0210;
    public static int iv_chat_banner_app_icon = 0x7f0a0214;
    public static int iv_chat_banner_arrow = 0x7f0a0215;
    public static int iv_chat_model = 0x7f0a0216;
    public static int iv_check = 0x7f0a0217;
    public static int iv_class_free = 0x7f0a0219;
    public static int iv_class_price = 0x7f0a021a;
    public static int iv_clear = 0x7f0a021b;
    public static int iv_close = 0x7f0a021c;
    public static int iv_cover = 0x7f0a021f;
    public static int iv_create = 0x7f0a0220;
    public static int iv_day_pro_bg = 0x7f0a0221;
    public static int iv_delete = 0x7f0a0222;
    public static int iv_dot = 0x7f0a0223;
    public static int iv_down = 0x7f0a0224;
    public static int iv_download = 0x7f0a0225;
    public static int iv_edit = 0x7f0a0226;
    public static int iv_empty = 0x7f0a0227;
    public static int iv_empty_generate = 0x7f0a0228;
    public static int iv_free = 0x7f0a022d;
    public static int iv_gender = 0x7f0a0231;
    public static int iv_generate = 0x7f0a0232;
    /**
     * iv_god and iv_god1 through iv_god6 run from 0x7f0a0234 to 0x7f0a023a, seven values in a row.
     * As with item_view, the class states no rule that keeps them contiguous, so do not index into
     * the run arithmetically.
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
    public static int iv_heart = 0x7f0a023e;
    public static int iv_image = 0x7f0a0241;
    public static int iv_left = 0x7f0a0244;
    public static int iv_left_pin = 0x7f0a0245;
    public static int iv_length_free = 0x7f0a0246;
    public static int iv_length_vip = 0x7f0a0247;
    public static int iv_lick_in = 0x7f0a0248;
    public static int iv_like_status = 0x7f0a0249;
    public static int iv_limited = 0x7f0a024a;
    public static int iv_liveshow = 0x7f0a024b;
    public static int iv_liveshow_avatar_bg = 0x7f0a024c;
    public static int iv_lock = 0x7f0a024d;
    public static int iv_memory_true = 0x7f0a0251;
    public static int iv_more = 0x7f0a0252;
    public static int iv_num_god = 0x7f0a0254;
    public static int iv_number_left = 0x7f0a0255;
    public static int iv_ok = 0x7f0a0256;
    public static int iv_photo_free = 0x7f0a0258;
    public static int iv_photo_price = 0x7f0a0259;
    public static int iv_pic = 0x7f0a025a;
    public static int iv_pin = 0x7f0a025b;
    public static int iv_play = 0x7f0a025c;
    public static int iv_plo = 0x7f0a025d;
    public static int iv_plo_image_loading = 0x7f0a025e;
    public static int iv_plo_loading = 0x7f0a025f;
    public static int iv_pool_free = 0x7f0a0260;
    public static int iv_pool_price = 0x7f0a0261;
    public static int iv_popup_like = 0x7f0a0262;
    public static int iv_push_permission_banner_close = 0x7f0a0265;
    public static int iv_r = 0x7f0a0266;
    public static int iv_refresh = 0x7f0a0267;
    public static int iv_report = 0x7f0a0269;
    public static int iv_right = 0x7f0a026a;
    public static int iv_right_back = 0x7f0a026b;
    public static int iv_right_heart = 0x7f0a026c;
    public static int iv_right_pin = 0x7f0a026d;
    public static int iv_select = 0x7f0a0275;
    public static int iv_send = 0x7f0a0278;
    public static int iv_send_inside = 0x7f0a0279;
    public static int iv_send_inside_visual = 0x7f0a027a;
    public static int iv_sofa_free = 0x7f0a027e;
    public static int iv_sofa_price = 0x7f0a027f;
    public static int iv_sr = 0x7f0a0280;
    public static int iv_stand = 0x7f0a0281;
    public static int iv_story = 0x7f0a0282;
    public static int iv_success = 0x7f0a0283;
    public static int iv_tag = 0x7f0a0286;
    public static int iv_tip = 0x7f0a0289;
    public static int iv_top = 0x7f0a028b;
    /**
     * iv_top_notify, iv_top_notify_ten, rl_top_notify, rl_top_notify_ten, tv_top_notify and
     * tv_top_notify_ten are six distinct values: 0x7f0a028c, 0x7f0a028d, 0x7f0a0448, 0x7f0a0449,
     * 0x7f0a05d3 and 0x7f0a05d4. The prefix changes the ID itself, not just a label.
     */
    public static int iv_top_notify = 0x7f0a028c;
    public static int iv_top_notify_ten = 0x7f0a028d;
    public static int iv_top_pro = 0x7f0a028e;
    public static int iv_uid_copy = 0x7f0a028f;
    public static int iv_unlock = 0x7f0a0290;
    public static int iv_up = 0x7f0a0291;
    public static int iv_user_image = 0x7f0a0292;
    public static int iv_user_plo_image_loading = 0x7f0a0293;
    public static int iv_video = 0x7f0a0294;
    public static int iv_video_cover = 0x7f0a0295;
    public static int iv_video_next = 0x7f0a0296;
    public static int iv_video_play = 0x7f0a0297;
    public static int iv_video_previous = 0x7f0a0298;
    public static int iv_video_price = 0x7f0a0299;
    public static int iv_vip = 0x7f0a029a;
    public static int lav_image_generating = 0x7f0a02a3;
    public static int lav_video_generating = 0x7f0a02a4;
    public static int leftview = 0x7f0a02ab;
    public static int line = 0x7f0a02ae;
    public static int line_long = 0x7f0a02b1;
    public static int line_medium_left = 0x7f0a02b2;
    public static int line_medium_right = 0x7f0a02b3;
    public static int line_short = 0x7f0a02b4;
    public static int ll_a = 0x7f0a02ba;
    public static int ll_action = 0x7f0a02bc;
    public static int ll_add = 0x7f0a02bd;
    public static int ll_avatar = 0x7f0a02c0;
    public static int ll_bg = 0x7f0a02c2;
    public static int ll_bottom = 0x7f0a02c4;
    public static int ll_bottom_container = 0x7f0a02c5;
    public static int ll_bt = 0x7f0a02c6;
    public static int ll_chat = 0x7f0a02c9;
    public static int ll_chat_model = 0x7f0a02ca;
    public static int ll_content = 0x7f0a02cd;
    public static int ll_continue = 0x7f0a02ce;
    public static int ll_copy = 0x7f0a02cf;
    public static int ll_cost = 0x7f0a02d0;
    public static int ll_create = 0x7f0a02d1;
    public static int ll_delete = 0x7f0a02d2;
    public static int ll_des = 0x7f0a02d3;
    public static int ll_edit = 0x7f0a02d5;
    public static int ll_empty = 0x7f0a02d7;
    public static int ll_empty_generate = 0x7f0a02d8;
    public static int ll_gem = 0x7f0a02dd;
    public static int ll_generate = 0x7f0a02e0;
    public static int ll_gift = 0x7f0a02e1;
    public static int ll_history = 0x7f0a02e5;
    public static int ll_input = 0x7f0a02e7;
    public static int ll_input_content = 0x7f0a02e8;
    public static int ll_left = 0x7f0a02ea;
    public static int ll_like = 0x7f0a02eb;
    public static int ll_loading = 0x7f0a02ec;
    public static int ll_login = 0x7f0a02ee;
    public static int ll_mask = 0x7f0a02f1;
    public static int ll_me = 0x7f0a02f2;
    public static int ll_medium = 0x7f0a02f3;
    public static int ll_memory = 0x7f0a02f4;
    public static int ll_message_actions = 0x7f0a02f5;
    public static int ll_name = 0x7f0a02f6;
    public static int ll_name_gender = 0x7f0a02f7;
    public static int ll_num_god = 0x7f0a02fc;
    public static int ll_num_god1 = 0x7f0a02fd;
    public static int ll_num_reward = 0x7f0a02fe;
    public static int ll_number = 0x7f0a02ff;
    public static int ll_other = 0x7f0a0301;
    public static int ll_pin = 0x7f0a0302;
    public static int ll_plo = 0x7f0a0303;
    public static int ll_plo_right = 0x7f0a0304;
    public static int ll_plotpix = 0x7f0a0305;
    public static int ll_price = 0x7f0a0306;
    public static int ll_report = 0x7f0a030c;
    public static int ll_reset = 0x7f0a030d;
    public static int ll_rewind = 0x7f0a030e;
    public static int ll_right = 0x7f0a030f;
    public static int ll_save = 0x7f0a0311;
    public static int ll_see = 0x7f0a0313;
    public static int ll_select = 0x7f0a0314;
    public static int ll_set = 0x7f0a0315;
    public static int ll_setting = 0x7f0a0316;
    public static int ll_skins = 0x7f0a0318;
    public static int ll_text = 0x7f0a031e;
    public static int ll_title = 0x7f0a0320;
    public static int ll_top = 0x7f0a0321;
    public static int ll_uid = 0x7f0a0324;
    public static int ll_unlock = 0x7f0a0325;
    public static int ll_video = 0x7f0a0326;
    public static int ll_video_failed = 0x7f0a0327;
    public static int ll_video_generating = 0x7f0a0328;
    public static int ll_video_version_navigation = 0x7f0a0329;
    /**
     * lottieAnimationView (0x7f0a0332), lottie_view (0x7f0a0336), lottie_view_gift (0x7f0a0338)
     * and lottie_view_photo (0x7f0a033b) are all different IDs. lottieAnimationView sorts ahead of
     * the lottie_ names because 'A' precedes '_' in ASCII.
     */
    public static int lottieAnimationView = 0x7f0a0332;
    public static int lottie_number = 0x7f0a0335;
    public static int lottie_view = 0x7f0a0336;
    public static int lottie_view_gift = 0x7f0a0338;
    public static int lottie_view_photo = 0x7f0a033b;
    /**
     * mShadowLayout sits before memory_switch because uppercase 'S' (0x53) sorts below lowercase
     * 'e' (0x65). Its value 0x7f0a0341 still falls between its neighbours' values, 0x7f0a033b and
     * 0x7f0a0360, keeping the rising order intact.
     */
    public static int mShadowLayout = 0x7f0a0341;
    public static int memory_switch = 0x7f0a0360;
    public static int name_story_container = 0x7f0a038d;
    public static int navigation_bar_scrim = 0x7f0a0399;
    public static int nest = 0x7f0a039b;
    public static int nestedscrollview = 0x7f0a039c;
    public static int nsv_content = 0x7f0a03a9;
    public static int pb_image_generation = 0x7f0a03cf;
    public static int pb_video_generation = 0x7f0a03d0;
    public static int photo_switch = 0x7f0a03d3;
    public static int photo_view = 0x7f0a03d4;
    /**
     * playerView (0x7f0a03d8) and player_view (0x7f0a03d9) are adjacent but separate values. Code
     * comparing an ID against one of them will not match the other.
     */
    public static int playerView = 0x7f0a03d8;
    public static int player_view = 0x7f0a03d9;
    /**
     * progress, progressBar, progress_down, progress_task, progress_video, progressbar,
     * progressbar_chat and progressbar_wait are eight distinct IDs. progressBar (0x7f0a03df) and
     * progressbar (0x7f0a03e5) differ only in case and are easy to swap by mistake.
     */
    public static int progress = 0x7f0a03de;
    public static int progressBar = 0x7f0a03df;
    public static int progress_down = 0x7f0a03e1;
    public static int progress_task = 0x7f0a03e3;
    public static int progress_video = 0x7f0a03e4;
    public static int progressbar = 0x7f0a03e5;
    public static int progressbar_chat = 0x7f0a03e6;
    public static int progressbar_wait = 0x7f0a03e7;
    public static int push_permission_banner_blur_target = 0x7f0a03e8;
    public static int push_permission_banner_blur_view = 0x7f0a03e9;
    public static int rating = 0x7f0a03eb;
    public static int recycler = 0x7f0a03ef;
    public static int refreshlayout = 0x7f0a03f0;
    public static int right_view = 0x7f0a03fe;
    public static int rl_avatar = 0x7f0a0401;
    public static int rl_bg = 0x7f0a0404;
    public static int rl_bottom = 0x7f0a0405;
    public static int rl_center = 0x7f0a0407;
    public static int rl_chat_task = 0x7f0a0409;
    public static int rl_chat_task_bg = 0x7f0a040a;
    public static int rl_class = 0x7f0a040c;
    public static int rl_content = 0x7f0a040d;
    public static int rl_day_pro = 0x7f0a040f;
    public static int rl_edit = 0x7f0a0410;
    public static int rl_gacha = 0x7f0a0413;
    public static int rl_gender = 0x7f0a0414;
    public static int rl_gift = 0x7f0a0415;
    public static int rl_gold_progress = 0x7f0a0417;
    public static int rl_group = 0x7f0a0418;
    public static int rl_image = 0x7f0a0419;
    public static int rl_info = 0x7f0a041a;
    public static int rl_input = 0x7f0a041b;
    public static int rl_like = 0x7f0a041f;
    public static int rl_liveshow = 0x7f0a0420;
    public static int rl_long = 0x7f0a0421;
    public static int rl_medium = 0x7f0a0422;
    public static int rl_memory = 0x7f0a0423;
    public static int rl_model = 0x7f0a0425;
    public static int rl_more = 0x7f0a0426;
    public static int rl_msg_bg = 0x7f0a0427;
    public static int rl_number = 0x7f0a0428;
    public static int rl_photo = 0x7f0a042c;
    public static int rl_photos = 0x7f0a042d;
    public static int rl_player = 0x7f0a042e;
    public static int rl_plo = 0x7f0a042f;
    public static int rl_pool = 0x7f0a0430;
    public static int rl_pro_memory = 0x7f0a0431;
    public static int rl_push_permission_banner = 0x7f0a0432;
    public static int rl_renew = 0x7f0a0434;
    public static int rl_report = 0x7f0a0435;
    public static int rl_reset = 0x7f0a0436;
    public static int rl_right = 0x7f0a0437;
    public static int rl_save = 0x7f0a0438;
    public static int rl_scenario = 0x7f0a0439;
    public static int rl_send = 0x7f0a043a;
    public static int rl_shard = 0x7f0a043b;
    public static int rl_short = 0x7f0a043c;
    public static int rl_sofa = 0x7f0a043e;
    public static int rl_stand = 0x7f0a043f;
    public static int rl_story = 0x7f0a0440;
    public static int rl_success = 0x7f0a0441;
    public static int rl_time = 0x7f0a0445;
    public static int rl_top = 0x7f0a0446;
    public static int rl_top_bg = 0x7f0a0447;
    public static int rl_top_notify = 0x7f0a0448;
    public static int rl_top_notify_ten = 0x7f0a0449;
    public static int rl_video = 0x7f0a044a;
    public static int root_layout = 0x7f0a044c;
    public static int rv_bot = 0x7f0a0456;
    public static int rv_chat = 0x7f0a0457;
    public static int rv_generate = 0x7f0a0458;
    public static int rv_group_bot = 0x7f0a045b;
    public static int rv_language = 0x7f0a045d;
    public static int rv_mask = 0x7f0a045e;
    public static int rv_model = 0x7f0a045f;
    public static int rv_msg = 0x7f0a0460;
    public static int rv_notify = 0x7f0a0461;
    public static int rv_pro = 0x7f0a0462;
    public static int rv_report = 0x7f0a0463;
    public static int rv_skins = 0x7f0a0466;
    public static int rv_tag = 0x7f0a0468;
    public static int scroll_content = 0x7f0a0475;
    public static int sd_layout = 0x7f0a0479;
    public static int sl_button = 0x7f0a0496;
    public static int srl_pro = 0x7f0a04af;
    public static int status_bar_scrim = 0x7f0a04bc;
    public static int stub_user_plo_image_loading = 0x7f0a04c0;
    public static int swipe_layout = 0x7f0a04c6;
    public static int tablayout = 0x7f0a04cd;
    public static int taglist = 0x7f0a04dd;
    public static int toolbar_title = 0x7f0a04fc;
    public static int top = 0x7f0a04fd;
    public static int top_bar = 0x7f0a0500;
    public static int top_view = 0x7f0a0502;
    /**
     * Ordering is by ASCII code: tvChatBackgroundTitle comes before tv_Upgrade because 'C' (0x43)
     * is below '_' (0x5f), and tv_Upgrade comes before tv_action because 'U' (0x55) is below 'a'
     * (0x61). Their values, 0x7f0a0511, 0x7f0a0512 and 0x7f0a0513, follow the same order.
     */
    public static int tvChatBackgroundTitle = 0x7f0a0511;
    public static int tv_Upgrade = 0x7f0a0512;
    public static int tv_action = 0x7f0a0513;
    public static int tv_again = 0x7f0a0517;
    public static int tv_age = 0x7f0a0518;
    public static int tv_all = 0x7f0a051b;
    public static int tv_bot_name = 0x7f0a0520;
    public static int tv_cancel = 0x7f0a0526;
    public static int tv_chat_banner_ad_label = 0x7f0a052a;
    public static int tv_chat_banner_remove_ads = 0x7f0a052b;
    public static int tv_chat_day_pro_tip = 0x7f0a052c;
    public static int tv_chat_mode = 0x7f0a052d;
    public static int tv_chater_name = 0x7f0a052e;
    public static int tv_class_price = 0x7f0a0530;
    public static int tv_confirm = 0x7f0a0532;
    public static int tv_content = 0x7f0a0533;
    public static int tv_content_big = 0x7f0a0534;
    public static int tv_continue = 0x7f0a0535;
    public static int tv_cost = 0x7f0a0537;
    public static int tv_create = 0x7f0a0538;
    public static int tv_day_name = 0x7f0a053b;
    public static int tv_day_title = 0x7f0a053c;
    public static int tv_delete = 0x7f0a053d;
    public static int tv_delete_true = 0x7f0a053e;
    public static int tv_desc = 0x7f0a053f;
    public static int tv_description = 0x7f0a0540;
    public static int tv_description_num = 0x7f0a0541;
    public static int tv_down = 0x7f0a0542;
    public static int tv_empty = 0x7f0a0545;
    public static int tv_empty_title = 0x7f0a0547;
    public static int tv_female = 0x7f0a0548;
    public static int tv_gem = 0x7f0a054c;
    public static int tv_gender = 0x7f0a054d;
    public static int tv_gift_price = 0x7f0a0551;
    public static int tv_go = 0x7f0a0552;
    public static int tv_ignore = 0x7f0a0559;
    public static int tv_info = 0x7f0a055a;
    public static int tv_information = 0x7f0a055b;
    public static int tv_information_num = 0x7f0a055c;
    public static int tv_leave = 0x7f0a0562;
    public static int tv_left = 0x7f0a0563;
    public static int tv_left_time = 0x7f0a0564;
    public static int tv_loading = 0x7f0a0567;
    public static int tv_login = 0x7f0a0569;
    public static int tv_long = 0x7f0a056d;
    public static int tv_male = 0x7f0a056e;
    public static int tv_me = 0x7f0a0570;
    public static int tv_me_label = 0x7f0a0571;
    public static int tv_medium = 0x7f0a0572;
    public static int tv_memory = 0x7f0a0573;
    public static int tv_message = 0x7f0a0574;
    public static int tv_model_name = 0x7f0a0577;
    public static int tv_mothprice = 0x7f0a0578;
    public static int tv_msg = 0x7f0a0579;
    public static int tv_name = 0x7f0a057b;
    public static int tv_name_num = 0x7f0a057d;
    public static int tv_next = 0x7f0a057e;
    public static int tv_non = 0x7f0a0580;
    public static int tv_notify_content = 0x7f0a0581;
    public static int tv_notify_title = 0x7f0a0582;
    public static int tv_num = 0x7f0a0583;
    public static int tv_num_reward_left = 0x7f0a0584;
    public static int tv_number = 0x7f0a0585;
    public static int tv_ok = 0x7f0a0586;
    public static int tv_open = 0x7f0a058c;
    public static int tv_pay = 0x7f0a058d;
    public static int tv_personal = 0x7f0a058f;
    public static int tv_photo_price = 0x7f0a0590;
    public static int tv_pics = 0x7f0a0591;
    public static int tv_pin = 0x7f0a0592;
    public static int tv_plo_left = 0x7f0a0593;
    public static int tv_pool_price = 0x7f0a0594;
    public static int tv_price = 0x7f0a0596;
    public static int tv_push_permission_banner_enable = 0x7f0a05a2;
    public static int tv_push_permission_banner_tip = 0x7f0a05a3;
    public static int tv_report = 0x7f0a05a7;
    public static int tv_retry = 0x7f0a05aa;
    public static int tv_right = 0x7f0a05ab;
    public static int tv_right_time = 0x7f0a05ac;
    public static int tv_save = 0x7f0a05b0;
    public static int tv_save_right = 0x7f0a05b1;
    public static int tv_scenario = 0x7f0a05b2;
    public static int tv_see = 0x7f0a05b5;
    public static int tv_set = 0x7f0a05b7;
    public static int tv_shard = 0x7f0a05b8;
    public static int tv_short = 0x7f0a05b9;
    public static int tv_show = 0x7f0a05ba;
    public static int tv_sofa_price = 0x7f0a05bd;
    public static int tv_submit = 0x7f0a05be;
    public static int tv_talking = 0x7f0a05c3;
    public static int tv_task_progress = 0x7f0a05c5;
    public static int tv_time = 0x7f0a05cb;
    public static int tv_tip = 0x7f0a05cc;
    public static int tv_tip_end = 0x7f0a05ce;
    public static int tv_tips = 0x7f0a05cf;
    public static int tv_title = 0x7f0a05d0;
    public static int tv_toast_message = 0x7f0a05d1;
    public static int tv_top_notify = 0x7f0a05d3;
    public static int tv_top_notify_ten = 0x7f0a05d4;
    public static int tv_top_title = 0x7f0a05d6;
    public static int tv_uid = 0x7f0a05d9;
    public static int tv_uid_label = 0x7f0a05da;
    public static int tv_unlock = 0x7f0a05db;
    public static int tv_unlock_tip = 0x7f0a05dc;
    public static int tv_unlock_title = 0x7f0a05dd;
    public static int tv_update = 0x7f0a05de;
    public static int tv_upgrade_tip = 0x7f0a05df;
    public static int tv_use = 0x7f0a05e0;
    public static int tv_video_price = 0x7f0a05e3;
    public static int tv_vip = 0x7f0a05e4;
    public static int tv_waiting = 0x7f0a05e5;
    /**
     * bg, iv_bg, ll_bg, rl_bg and view_bg all map to different values, from 0x7f0a00b4 for bg up
     * to 0x7f0a05fd for view_bg. A name ending in bg does not point to a shared ID.
     */
    public static int view_bg = 0x7f0a05fd;
    public static int view_cursor = 0x7f0a05fe;
    public static int view_dot = 0x7f0a05ff;
    public static int view_indicator = 0x7f0a0600;
    public static int view_line = 0x7f0a0603;
    public static int view_line1 = 0x7f0a0604;
    public static int view_line2 = 0x7f0a0605;
    /**
     * view_pager (0x7f0a0609) and viewpager (0x7f0a0618) are two separate IDs with other fields
     * between them in the ordering. The underscore alone decides which one is meant.
     */
    public static int view_pager = 0x7f0a0609;
    public static int view_plo_bg = 0x7f0a060a;
    public static int view_signed = 0x7f0a060d;
    /**
     * This is the highest value in the class, with entry part 0x0618, decimal 1560. Every ID here
     * therefore lies between 0x7f0a007a and 0x7f0a0618, and all of them fit in the low 16 bits
     * without touching the package or type bytes.
     */
    public static int viewpager = 0x7f0a0618;
}
