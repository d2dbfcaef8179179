package com.zenlefen.kb_project;

public final class R {
  public static final class drawable {
    private drawable() {
    }

    public static int back_pro_bg = 2131230913;

    public static int bg_home_tab_v2 = 2131230914;

    public static int bg_home_top_v2 = 2131230915;

    public static int bg_profile_non_vip = 2131230916;

    public static int bg_profile_top = 2131230917;

    public static int chat_settings_check = 2131230927;

    public static int chat_settings_chevron = 2131230928;

    public static int chat_settings_pro = 2131230929;

    public static int free_tag_bg = 2131231033;

    public static int ic_ad_bottom = 2131231037;

    public static int ic_apply_select = 2131231038;

    public static int ic_apply_selected = 2131231039;

    public static int ic_avatar_add = 2131231041;

    public static int ic_back_chat = 2131231042;

    public static int ic_back_continue_bg = 2131231043;

    public static int ic_back_pro_1 = 2131231044;

    public static int ic_back_pro_2 = 2131231045;

    public static int ic_back_pro_3 = 2131231046;

    public static int ic_back_pro_bt = 2131231047;

    public static int ic_back_pro_bt_2 = 2131231048;

    public static int ic_back_pro_lifetime_bg = 2131231049;

    public static int ic_back_pro_lifetime_blur_bg = 2131231050;

    public static int ic_back_pro_lifetime_top = 2131231051;

    public static int ic_back_pro_pop_bg = 2131231052;

    public static int ic_back_pro_top = 2131231053;

    public static int ic_back_right_bg = 2131231054;

    public static int ic_back_time_bg = 2131231055;

    public static int ic_back_time_dot = 2131231056;

    public static int ic_back_white = 2131231057;

    public static int ic_banner_default = 2131231058;

    public static int ic_bg_add = 2131231059;

    public static int ic_bg_back_dialog = 2131231060;

    public static int ic_bg_back_pro_lifetime_center = 2131231061;

    public static int ic_bg_back_right = 2131231062;

    public static int ic_bg_card_bottom = 2131231063;

    public static int ic_bg_card_tab = 2131231064;

    public static int ic_bg_chat = 2131231065;

    public static int ic_bg_chat_group_bot = 2131231066;

    public static int ic_bg_chat_popwindow = 2131231067;

    public static int ic_bg_christmas_god = 2131231068;

    public static int ic_bg_create_bot = 2131231069;

    public static int ic_bg_god_one = 2131231070;

    public static int ic_bg_god_one_christmas = 2131231071;

    public static int ic_bg_god_top = 2131231072;

    public static int ic_bg_home_tab = 2131231073;

    public static int ic_bg_my_skins = 2131231074;

    public static int ic_bg_select = 2131231075;

    public static int ic_bg_sign_bt = 2131231076;

    public static int ic_bg_skins_success = 2131231077;

    public static int ic_bg_skins_tag = 2131231078;

    public static int ic_bot_anime = 2131231079;

    public static int ic_bot_cartoon = 2131231080;

    public static int ic_bot_copy = 2131231081;

    public static int ic_bot_fanta = 2131231082;

    public static int ic_bot_image_save = 2131231083;

    public static int ic_bot_image_skins = 2131231084;

    public static int ic_bot_item_message = 2131231085;

    public static int ic_bot_liveshow_lock = 2131231086;

    public static int ic_bot_photo_left = 2131231087;

    public static int ic_bot_real = 2131231088;

    public static int ic_bot_story_arrow = 2131231089;

    public static int ic_bot_story_lock = 2131231090;

    public static int ic_bot_story_lock_arrow = 2131231091;

    public static int ic_bot_video_play = 2131231092;

    public static int ic_bt_god_christmas = 2131231093;

    public static int ic_cancel_sub_bg = 2131231100;

    public static int ic_cancel_sub_bt = 2131231101;

    public static int ic_cancel_sub_top = 2131231102;

    public static int ic_card_archive_full = 2131231103;

    public static int ic_card_back = 2131231104;

    public static int ic_card_draw = 2131231105;

    public static int ic_card_flash = 2131231106;

    public static int ic_card_free = 2131231107;

    public static int ic_card_free_tip = 2131231108;

    public static int ic_card_limited = 2131231109;

    public static int ic_card_must = 2131231110;

    public static int ic_card_nav = 2131231111;

    public static int ic_card_none_tip = 2131231112;

    public static int ic_card_none_tip_2 = 2131231113;

    public static int ic_card_none_tip_3 = 2131231114;

    public static int ic_card_one = 2131231115;

    public static int ic_card_price_bg = 2131231116;

    public static int ic_card_sale = 2131231117;

    public static int ic_card_show_item_bg = 2131231118;

    public static int ic_card_show_item_sel = 2131231119;

    public static int ic_card_show_item_sr = 2131231120;

    public static int ic_card_show_s = 2131231121;

    public static int ic_card_show_sr = 2131231122;

    public static int ic_card_sk_s_bg = 2131231123;

    public static int ic_card_sk_sr = 2131231124;

    public static int ic_card_sk_top_all = 2131231125;

    public static int ic_card_sk_top_five = 2131231126;

    public static int ic_card_sk_top_none = 2131231127;

    public static int ic_card_ten = 2131231128;

    public static int ic_chat_action = 2131231129;

    public static int ic_chat_ad_back = 2131231130;

    public static int ic_chat_ad_clock = 2131231131;

    public static int ic_chat_ad_close = 2131231132;

    public static int ic_chat_ad_free = 2131231133;

    public static int ic_chat_ad_mascot = 2131231134;

    public static int ic_chat_ad_play = 2131231135;

    public static int ic_chat_adapter_delete = 2131231136;

    public static int ic_chat_add = 2131231137;

    public static int ic_chat_add_group = 2131231138;

    public static int ic_chat_add_history = 2131231139;

    public static int ic_chat_add_mask = 2131231140;

    public static int ic_chat_add_memory = 2131231141;

    public static int ic_chat_add_reset = 2131231142;

    public static int ic_chat_add_yellow = 2131231143;

    public static int ic_chat_auto_item_heart = 2131231144;

    public static int ic_chat_avatar_arrow = 2131231145;

    public static int ic_chat_avatar_bg = 2131231146;

    public static int ic_chat_banner_notify_close = 2131231147;

    public static int ic_chat_banner_notify_left = 2131231148;

    public static int ic_chat_bg_new = 2131231149;

    public static int ic_chat_bottom_asterisk = 2131231150;

    public static int ic_chat_bottom_continue = 2131231151;

    public static int ic_chat_bottom_magic = 2131231152;

    public static int ic_chat_bottom_send = 2131231153;

    public static int ic_chat_bottom_suggestion = 2131231154;

    public static int ic_chat_class = 2131231155;

    public static int ic_chat_copy = 2131231156;

    public static int ic_chat_day_pro_top_bg = 2131231157;

    public static int ic_chat_delete = 2131231158;

    public static int ic_chat_dislike = 2131231159;

    public static int ic_chat_disliked = 2131231160;

    public static int ic_chat_edit = 2131231161;

    public static int ic_chat_generate_edit = 2131231162;

    public static int ic_chat_generate_send = 2131231163;

    public static int ic_chat_gift = 2131231164;

    public static int ic_chat_gift_item = 2131231165;

    public static int ic_chat_group_a = 2131231166;

    public static int ic_chat_group_tip = 2131231167;

    public static int ic_chat_group_tip_top = 2131231168;

    public static int ic_chat_history_delete = 2131231169;

    public static int ic_chat_image_default = 2131231170;

    public static int ic_chat_item_back = 2131231171;

    public static int ic_chat_item_back_enable = 2131231172;

    public static int ic_chat_item_back_group = 2131231173;

    public static int ic_chat_item_back_group_enable = 2131231174;

    public static int ic_chat_item_cancel_top = 2131231175;

    public static int ic_chat_item_dislike = 2131231176;

    public static int ic_chat_item_group_next = 2131231177;

    public static int ic_chat_item_like = 2131231178;

    public static int ic_chat_item_next = 2131231179;

    public static int ic_chat_item_refresh = 2131231180;

    public static int ic_chat_item_top = 2131231181;

    public static int ic_chat_list_bell = 2131231182;

    public static int ic_chat_liveshow = 2131231183;

    public static int ic_chat_lockall_bg = 2131231184;

    public static int ic_chat_lockall_bt = 2131231185;

    public static int ic_chat_lockall_ic = 2131231186;

    public static int ic_chat_memory_ic = 2131231187;

    public static int ic_chat_model = 2131231188;

    public static int ic_chat_model_b = 2131231189;

    public static int ic_chat_model_gift = 2131231190;

    public static int ic_chat_model_star = 2131231191;

    public static int ic_chat_model_tip = 2131231192;

    public static int ic_chat_more = 2131231193;

    public static int ic_chat_notify_gift = 2131231194;

    public static int ic_chat_notify_gift_ten = 2131231195;

    public static int ic_chat_num_0 = 2131231196;

    public static int ic_chat_num_1 = 2131231197;

    public static int ic_chat_num_2 = 2131231198;

    public static int ic_chat_num_3 = 2131231199;

    public static int ic_chat_num_4 = 2131231200;

    public static int ic_chat_num_5 = 2131231201;

    public static int ic_chat_num_6 = 2131231202;

    public static int ic_chat_num_7 = 2131231203;

    public static int ic_chat_num_8 = 2131231204;

    public static int ic_chat_num_9 = 2131231205;

    public static int ic_chat_num_add = 2131231206;

    public static int ic_chat_num_congras = 2131231207;

    public static int ic_chat_num_success = 2131231208;

    public static int ic_chat_num_successfully = 2131231209;

    public static int ic_chat_photo_action = 2131231210;

    public static int ic_chat_pin = 2131231211;

    public static int ic_chat_pined = 2131231212;

    public static int ic_chat_plo = 2131231213;

    public static int ic_chat_plo_avatar = 2131231214;

    public static int ic_chat_plotpix = 2131231215;

    public static int ic_chat_pool = 2131231216;

    public static int ic_chat_pro_vip = 2131231217;

    public static int ic_chat_recommend = 2131231218;

    public static int ic_chat_recommend_normal = 2131231219;

    public static int ic_chat_rewind = 2131231220;

    public static int ic_chat_right_bottom = 2131231221;

    public static int ic_chat_selfie = 2131231222;

    public static int ic_chat_send_yellow = 2131231223;

    public static int ic_chat_set_stand_round = 2131231224;

    public static int ic_chat_set_stand_round_selected = 2131231225;

    public static int ic_chat_set_vip = 2131231226;

    public static int ic_chat_sofa = 2131231227;

    public static int ic_chat_story = 2131231228;

    public static int ic_chat_story_arrow = 2131231229;

    public static int ic_chat_story_senario = 2131231230;

    public static int ic_chat_story_top = 2131231231;

    public static int ic_chat_task_triangle = 2131231232;

    public static int ic_chat_top_notify_backdrop = 2131231233;

    public static int ic_chat_top_notify_bg = 2131231234;

    public static int ic_chat_top_notify_bg_ten = 2131231235;

    public static int ic_chat_unlock_arrow = 2131231236;

    public static int ic_chat_video = 2131231237;

    public static int ic_chat_video_action = 2131231238;

    public static int ic_chat_video_failed = 2131231239;

    public static int ic_chat_video_generating = 2131231240;

    public static int ic_chat_video_next = 2131231241;

    public static int ic_chat_video_play = 2131231242;

    public static int ic_chat_video_previous = 2131231243;

    public static int ic_chat_video_regenerate = 2131231244;

    public static int ic_chathome_story = 2131231245;

    public static int ic_chatset_free = 2131231246;

    public static int ic_clear_face = 2131231248;

    public static int ic_clear_face_bg = 2131231249;

    public static int ic_close_filter = 2131231251;

    public static int ic_close_landing_pro = 2131231252;

    public static int ic_close_liveshow = 2131231253;

    public static int ic_close_notify = 2131231254;

    public static int ic_close_pro = 2131231255;

    public static int ic_close_system_memory = 2131231256;

    public static int ic_comment_bottom_bg = 2131231257;

    public static int ic_comment_bottom_five_bg = 2131231258;

    public static int ic_comment_maybe_bg = 2131231259;

    public static int ic_comment_start = 2131231260;

    public static int ic_comment_start_select = 2131231261;

    public static int ic_comment_top_five_bg = 2131231262;

    public static int ic_create_add = 2131231263;

    public static int ic_create_av_ai = 2131231264;

    public static int ic_create_av_ai_select = 2131231265;

    public static int ic_create_av_album = 2131231266;

    public static int ic_create_av_album_bg = 2131231267;

    public static int ic_create_av_album_select = 2131231268;

    public static int ic_create_bot_gender = 2131231269;

    public static int ic_create_bot_gender_select = 2131231270;

    public static int ic_create_bot_select = 2131231271;

    public static int ic_create_define_arrow = 2131231272;

    public static int ic_create_empty = 2131231273;

    public static int ic_create_group_vip = 2131231274;

    public static int ic_create_left = 2131231275;

    public static int ic_create_right = 2131231276;

    public static int ic_day_pro_bt_bg = 2131231277;

    public static int ic_day_pro_close = 2131231278;

    public static int ic_day_pro_right = 2131231279;

    public static int ic_default_pic_skins = 2131231280;

    public static int ic_delete_account_round = 2131231281;

    public static int ic_delete_top = 2131231282;

    public static int ic_dialog_day_pro_bg = 2131231283;

    public static int ic_dialog_liveshow_bg = 2131231284;

    public static int ic_dialog_plo_top = 2131231285;

    public static int ic_down_item_mask = 2131231286;

    public static int ic_down_pic = 2131231287;

    public static int ic_email_login_psd = 2131231288;

    public static int ic_email_right_arrow = 2131231289;

    public static int ic_email_verify = 2131231290;

    public static int ic_empty_bot = 2131231291;

    public static int ic_empty_bot_f = 2131231292;

    public static int ic_empty_chat = 2131231293;

    public static int ic_empty_face = 2131231294;

    public static int ic_empty_generate = 2131231295;

    public static int ic_empty_history = 2131231296;

    public static int ic_empty_me_characters = 2131231297;

    public static int ic_empty_me_likes = 2131231298;

    public static int ic_empty_me_pic = 2131231299;

    public static int ic_empty_notify = 2131231300;

    public static int ic_empty_photos = 2131231301;

    public static int ic_empty_sk_s = 2131231302;

    public static int ic_empty_skins = 2131231303;

    public static int ic_empty_video = 2131231304;

    public static int ic_error_select_avatar = 2131231305;

    public static int ic_eye_light = 2131231306;

    public static int ic_frozen_back = 2131231307;

    public static int ic_frozen_text_bg = 2131231308;

    public static int ic_frozen_txt_pop_bg = 2131231309;

    public static int ic_gallery_lock = 2131231310;

    public static int ic_god_best_1 = 2131231312;

    public static int ic_god_fire = 2131231313;

    public static int ic_god_item_1 = 2131231314;

    public static int ic_god_item_2 = 2131231315;

    public static int ic_god_item_3 = 2131231316;

    public static int ic_god_item_4 = 2131231317;

    public static int ic_god_item_right = 2131231318;

    public static int ic_god_item_top = 2131231319;

    public static int ic_god_one_1 = 2131231320;

    public static int ic_god_one_2 = 2131231321;

    public static int ic_god_one_3 = 2131231322;

    public static int ic_god_one_4 = 2131231323;

    public static int ic_god_one_christmas = 2131231324;

    public static int ic_god_one_hot = 2131231325;

    public static int ic_god_right = 2131231326;

    public static int ic_god_save_bg = 2131231327;

    public static int ic_god_tip = 2131231328;

    public static int ic_god_top_left = 2131231329;

    public static int ic_good_beatvalue = 2131231330;

    public static int ic_good_fire = 2131231331;

    public static int ic_good_item_1 = 2131231332;

    public static int ic_good_item_2 = 2131231333;

    public static int ic_good_item_3 = 2131231334;

    public static int ic_good_item_4 = 2131231335;

    public static int ic_good_item_5 = 2131231336;

    public static int ic_good_item_6 = 2131231337;

    public static int ic_good_mask = 2131231338;

    public static int ic_good_photo = 2131231339;

    public static int ic_good_pro = 2131231340;

    public static int ic_good_right = 2131231341;

    public static int ic_good_stories = 2131231342;

    public static int ic_good_top_bg = 2131231343;

    public static int ic_good_video = 2131231344;

    public static int ic_gropu_selected = 2131231345;

    public static int ic_group_add = 2131231346;

    public static int ic_group_dialog_line = 2131231347;

    public static int ic_group_nav = 2131231348;

    public static int ic_group_remove_avatar = 2131231349;

    public static int ic_group_select = 2131231350;

    public static int ic_history_video_play = 2131231351;

    public static int ic_home_add = 2131231352;

    public static int ic_home_bot_pro = 2131231353;

    public static int ic_home_filter = 2131231354;

    public static int ic_home_filter_select = 2131231356;

    public static int ic_home_pro = 2131231358;

    public static int ic_home_search = 2131231359;

    public static int ic_home_v2 = 2131231361;

    public static int ic_img_default = 2131231362;

    public static int ic_item_pin_txt = 2131231363;

    public static int ic_land_fanta = 2131231365;

    public static int ic_land_god = 2131231366;

    public static int ic_land_god_add = 2131231367;

    public static int ic_land_item_top = 2131231368;

    public static int ic_land_jing = 2131231369;

    public static int ic_land_lock = 2131231370;

    public static int ic_land_skins_name_bg = 2131231371;

    public static int ic_land_skinsitem_name_bg = 2131231372;

    public static int ic_land_task = 2131231373;

    public static int ic_land_top_tips = 2131231374;

    public static int ic_landing_commit_bg = 2131231375;

    public static int ic_landing_item_select = 2131231376;

    public static int ic_landing_model_left = 2131231377;

    public static int ic_landing_notify_top = 2131231378;

    public static int ic_landing_pro_top = 2131231379;

    public static int ic_landing_step_done = 2131231380;

    public static int ic_landing_step_loading = 2131231381;

    public static int ic_landing_step_pending = 2131231382;

    public static int ic_landing_top = 2131231383;

    public static int ic_launcher = 2131231384;

    public static int ic_lifetime_bg = 2131231391;

    public static int ic_lifetime_left = 2131231392;

    public static int ic_lifetime_now = 2131231393;

    public static int ic_lifetime_right = 2131231394;

    public static int ic_lifetime_top_bg = 2131231395;

    public static int ic_lifetime_top_red = 2131231396;

    public static int ic_liveshow_player_lock = 2131231397;

    public static int ic_liveshow_select = 2131231398;

    public static int ic_liveshow_selected = 2131231399;

    public static int ic_liveshow_vip = 2131231400;

    public static int ic_login_avatar = 2131231401;

    public static int ic_login_back = 2131231402;

    public static int ic_login_banner_1 = 2131231403;

    public static int ic_login_banner_2 = 2131231404;

    public static int ic_login_banner_3 = 2131231405;

    public static int ic_login_banner_4 = 2131231406;

    public static int ic_login_banner_5 = 2131231407;

    public static int ic_login_banner_top = 2131231408;

    public static int ic_login_discord = 2131231409;

    public static int ic_login_email = 2131231410;

    public static int ic_login_google = 2131231411;

    public static int ic_login_google_bg = 2131231412;

    public static int ic_login_rightarrow = 2131231413;

    public static int ic_login_rightarrow_black = 2131231414;

    public static int ic_login_top_bg = 2131231415;

    public static int ic_login_wait_bg = 2131231416;

    public static int ic_logo_notify = 2131231417;

    public static int ic_main_chat = 2131231421;

    public static int ic_main_chat_select = 2131231422;

    public static int ic_main_create = 2131231423;

    public static int ic_main_home = 2131231424;

    public static int ic_main_home_select = 2131231425;

    public static int ic_main_land = 2131231426;

    public static int ic_main_land_select = 2131231427;

    public static int ic_main_me = 2131231428;

    public static int ic_main_me_select = 2131231429;

    public static int ic_mask_boy = 2131231430;

    public static int ic_mask_create = 2131231431;

    public static int ic_mask_dialog_bg = 2131231432;

    public static int ic_mask_dialog_close = 2131231433;

    public static int ic_mask_dialog_msg = 2131231434;

    public static int ic_mask_dialog_top = 2131231435;

    public static int ic_mask_edit = 2131231436;

    public static int ic_mask_girl = 2131231437;

    public static int ic_mask_item_bg = 2131231438;

    public static int ic_mask_item_select_bg = 2131231439;

    public static int ic_mask_non = 2131231440;

    public static int ic_me_avatar = 2131231441;

    public static int ic_me_copy = 2131231442;

    public static int ic_me_discord = 2131231443;

    public static int ic_me_free_greeting = 2131231444;

    public static int ic_me_free_image = 2131231445;

    public static int ic_me_free_plo = 2131231446;

    public static int ic_me_free_post = 2131231447;

    public static int ic_me_item_pro = 2131231448;

    public static int ic_me_item_pro_life = 2131231449;

    public static int ic_me_item_pro_mo = 2131231450;

    public static int ic_me_item_pro_qu = 2131231451;

    public static int ic_me_item_pro_year = 2131231452;

    public static int ic_me_item_stand = 2131231453;

    public static int ic_me_item_stand_select = 2131231454;

    public static int ic_me_like_heart = 2131231455;

    public static int ic_me_logout = 2131231456;

    public static int ic_me_pro_bg = 2131231457;

    public static int ic_me_pro_card = 2131231458;

    public static int ic_me_pro_lock = 2131231459;

    public static int ic_me_pro_select_day = 2131231460;

    public static int ic_me_pro_select_life = 2131231461;

    public static int ic_me_pro_select_month = 2131231462;

    public static int ic_me_pro_select_qu = 2131231463;

    public static int ic_me_pro_select_year = 2131231464;

    public static int ic_me_right_arrow = 2131231465;

    public static int ic_me_right_back = 2131231466;

    public static int ic_me_set = 2131231467;

    public static int ic_me_skins_back = 2131231468;

    public static int ic_me_skins_header_bg = 2131231469;

    public static int ic_me_skins_left = 2131231470;

    public static int ic_me_top_color = 2131231471;

    public static int ic_memory_clear = 2131231472;

    public static int ic_memory_pop_bg = 2131231473;

    public static int ic_mepty_me_video = 2131231474;

    public static int ic_message_item_pin = 2131231475;

    public static int ic_message_v2 = 2131231476;

    public static int ic_mine_v2 = 2131231477;

    public static int ic_model_dialog_tip = 2131231478;

    public static int ic_model_selected = 2131231479;

    public static int ic_models_arrow = 2131231480;

    public static int ic_more_gems = 2131231481;

    public static int ic_msg_brokn_heart = 2131231482;

    public static int ic_msg_fire = 2131231483;

    public static int ic_msg_group_refresh = 2131231484;

    public static int ic_msg_heart = 2131231485;

    public static int ic_msg_item_play = 2131231486;

    public static int ic_msg_item_system_memory = 2131231487;

    public static int ic_msg_item_system_model = 2131231488;

    public static int ic_msg_item_system_model_hot = 2131231489;

    public static int ic_msg_item_system_right = 2131231490;

    public static int ic_msg_system_vip_lock = 2131231491;

    public static int ic_must = 2131231496;

    public static int ic_my_bot_private = 2131231497;

    public static int ic_my_bot_public = 2131231498;

    public static int ic_my_video_play = 2131231499;

    public static int ic_new_landing_gender_female = 2131231500;

    public static int ic_new_landing_gender_female_selected = 2131231501;

    public static int ic_new_landing_gender_male = 2131231502;

    public static int ic_new_landing_gender_male_selected = 2131231503;

    public static int ic_new_landing_gender_non_binary = 2131231504;

    public static int ic_new_landing_gender_non_binary_selected = 2131231505;

    public static int ic_new_story = 2131231506;

    public static int ic_notify_center = 2131231507;

    public static int ic_notify_right = 2131231508;

    public static int ic_notify_right_normal = 2131231509;

    public static int ic_notify_time = 2131231510;

    public static int ic_opps = 2131231511;

    public static int ic_photo_free = 2131231512;

    public static int ic_plo_arrow = 2131231513;

    public static int ic_plo_star = 2131231514;

    public static int ic_pro_bg_right = 2131231515;

    public static int ic_pro_buy = 2131231516;

    public static int ic_pro_buy_b = 2131231517;

    public static int ic_pro_continue_bottom = 2131231518;

    public static int ic_pro_crown = 2131231519;

    public static int ic_pro_item_right = 2131231520;

    public static int ic_pro_item_vip = 2131231521;

    public static int ic_pro_item_wrong = 2131231522;

    public static int ic_pro_right_2 = 2131231524;

    public static int ic_pro_right_3 = 2131231525;

    public static int ic_pro_star_1 = 2131231526;

    public static int ic_pro_star_2 = 2131231527;

    public static int ic_pro_tag_star = 2131231528;

    public static int ic_pro_tip_right = 2131231529;

    public static int ic_pro_tips_pro = 2131231530;

    public static int ic_pro_wall_female_01 = 2131231531;

    public static int ic_pro_wall_female_02 = 2131231532;

    public static int ic_pro_wall_female_03 = 2131231533;

    public static int ic_pro_wall_female_04 = 2131231534;

    public static int ic_pro_wall_female_05 = 2131231535;

    public static int ic_pro_wall_female_06 = 2131231536;

    public static int ic_pro_wall_female_07 = 2131231537;

    public static int ic_pro_wall_female_08 = 2131231538;

    public static int ic_pro_wall_female_09 = 2131231539;

    public static int ic_pro_wall_female_10 = 2131231540;

    public static int ic_pro_wall_female_11 = 2131231541;

    public static int ic_pro_wall_female_12 = 2131231542;

    public static int ic_pro_wall_male_01 = 2131231543;

    public static int ic_pro_wall_male_02 = 2131231544;

    public static int ic_pro_wall_male_03 = 2131231545;

    public static int ic_pro_wall_male_04 = 2131231546;

    public static int ic_pro_wall_male_05 = 2131231547;

    public static int ic_pro_wall_male_06 = 2131231548;

    public static int ic_pro_wall_male_07 = 2131231549;

    public static int ic_pro_wall_male_08 = 2131231550;

    public static int ic_pro_wall_male_09 = 2131231551;

    public static int ic_pro_wall_male_10 = 2131231552;

    public static int ic_pro_wall_male_11 = 2131231553;

    public static int ic_pro_wall_male_12 = 2131231554;

    public static int ic_pro_wall_mixed_01 = 2131231555;

    public static int ic_pro_wall_mixed_02 = 2131231556;

    public static int ic_pro_wall_mixed_03 = 2131231557;

    public static int ic_pro_wall_mixed_04 = 2131231558;

    public static int ic_pro_wall_mixed_05 = 2131231559;

    public static int ic_pro_wall_mixed_06 = 2131231560;

    public static int ic_pro_wall_mixed_07 = 2131231561;

    public static int ic_pro_wall_mixed_08 = 2131231562;

    public static int ic_pro_wall_mixed_09 = 2131231563;

    public static int ic_pro_wall_mixed_10 = 2131231564;

    public static int ic_pro_wall_mixed_11 = 2131231565;

    public static int ic_pro_wall_mixed_12 = 2131231566;

    public static int ic_profile_empty_characters = 2131231567;

    public static int ic_profile_vip_top = 2131231570;

    public static int ic_progressbar_point = 2131231571;

    public static int ic_retiring_arrow = 2131231572;

    public static int ic_right_landing_pro_tip = 2131231573;

    public static int ic_round_launcher = 2131231574;

    public static int ic_round_select = 2131231575;

    public static int ic_round_selected = 2131231576;

    public static int ic_sc_arrow = 2131231577;

    public static int ic_sc_arrow_up = 2131231578;

    public static int ic_search = 2131231579;

    public static int ic_search_clear = 2131231581;

    public static int ic_search_empty = 2131231582;

    public static int ic_search_left = 2131231583;

    public static int ic_search_num = 2131231584;

    public static int ic_search_right = 2131231585;

    public static int ic_sign_item_star = 2131231586;

    public static int ic_sign_ok = 2131231587;

    public static int ic_sign_top_done = 2131231588;

    public static int ic_sk_lock = 2131231589;

    public static int ic_sk_lock1 = 2131231590;

    public static int ic_skins_close = 2131231591;

    public static int ic_skins_continue_unlick = 2131231592;

    public static int ic_skins_item_bg = 2131231593;

    public static int ic_skins_line = 2131231594;

    public static int ic_skins_lock_bg = 2131231595;

    public static int ic_skins_lock_bg_1 = 2131231596;

    public static int ic_skins_unlock_now = 2131231597;

    public static int ic_skins_unlock_success = 2131231598;

    public static int ic_story_dialog_bg = 2131231599;

    public static int ic_surprise_me = 2131231600;

    public static int ic_system_chat_arrow = 2131231601;

    public static int ic_system_vip_bg = 2131231602;

    public static int ic_task_all_bg = 2131231603;

    public static int ic_task_center_claimed_check = 2131231604;

    public static int ic_task_up = 2131231605;

    public static int ic_top_memory_window = 2131231606;

    public static int ic_txt_continue = 2131231607;

    public static int ic_txt_down = 2131231608;

    public static int ic_txt_up = 2131231609;

    public static int ic_update_bg = 2131231610;

    public static int ic_update_top = 2131231611;

    public static int ic_video_chat = 2131231612;

    public static int ic_video_down = 2131231613;

    public static int ic_vip_badge = 2131231614;

    public static int ic_white_back = 2131231615;

    public static int ic_white_right = 2131231616;

    public static int ic_white_right_arrow = 2131231617;

    public static int landing_progress_fill = 2131231618;

    public static int landing_progress_track = 2131231619;

    public static int landing_seekbar_thumb = 2131231620;

    public static int login_bg = 2131231621;

    public static int progress_chat_video_generation = 2131231698;

    public static int round_corners = 2131231699;

    public static int selector_bottom_navigation = 2131231700;

    public static int shape_10dp_blue = 2131231701;

    public static int shape_10dp_grey = 2131231702;

    public static int shape_10dp_grey2 = 2131231703;

    public static int shape_10dp_white = 2131231704;

    public static int shape_ad_bg = 2131231705;

    public static int shape_av_redraw = 2131231706;

    public static int shape_av_select_bg = 2131231707;

    public static int shape_back_level = 2131231708;

    public static int shape_back_pro_bg = 2131231709;

    public static int shape_back_pro_bg_content = 2131231710;

    public static int shape_back_pro_image_bg = 2131231711;

    public static int shape_back_pro_lifetime_bg = 2131231712;

    public static int shape_back_pro_lifetime_tag_bg = 2131231713;

    public static int shape_bg_chat_generate_send = 2131231714;

    public static int shape_bg_dialog_back = 2131231715;

    public static int shape_bg_dialog_back_in = 2131231716;

    public static int shape_bg_gift = 2131231717;

    public static int shape_bg_home_bot_bottom = 2131231718;

    public static int shape_bg_item_landing_model = 2131231719;

    public static int shape_bg_item_memory = 2131231720;

    public static int shape_bg_item_memory_txt = 2131231721;

    public static int shape_bg_memory_window = 2131231722;

    public static int shape_bg_toast = 2131231723;

    public static int shape_bg_white_god = 2131231724;

    public static int shape_black20_round = 2131231725;

    public static int shape_black_100_bg = 2131231726;

    public static int shape_black_30_bg = 2131231727;

    public static int shape_black_login = 2131231728;

    public static int shape_bot_bg = 2131231729;

    public static int shape_bot_create_bg = 2131231730;

    public static int shape_bot_create_bottom = 2131231731;

    public static int shape_bot_detail_bg = 2131231732;

    public static int shape_bot_detail_companionship_card = 2131231733;

    public static int shape_bot_detail_tag_subtle = 2131231734;

    public static int shape_bot_detail_top = 2131231735;

    public static int shape_bot_landing_bg = 2131231736;

    public static int shape_bot_line = 2131231737;

    public static int shape_bot_line_1 = 2131231738;

    public static int shape_bot_messages = 2131231739;

    public static int shape_bot_photo_bg = 2131231740;

    public static int shape_bot_photo_gacha_bg = 2131231741;

    public static int shape_bot_save_photo = 2131231742;

    public static int shape_bot_skins_tag_bg = 2131231743;

    public static int shape_bot_story_bg = 2131231744;

    public static int shape_bot_story_chat = 2131231745;

    public static int shape_bot_story_lock = 2131231746;

    public static int shape_bot_tag_bg = 2131231747;

    public static int shape_bot_tips_bg = 2131231748;

    public static int shape_bot_topview = 2131231749;

    public static int shape_cancel_sub_top = 2131231750;

    public static int shape_card_none_chat = 2131231751;

    public static int shape_card_show_chat = 2131231752;

    public static int shape_card_show_item_bg = 2131231753;

    public static int shape_card_show_top_bg = 2131231754;

    public static int shape_card_sk_chat = 2131231755;

    public static int shape_card_sk_s_bg = 2131231756;

    public static int shape_card_sk_sr_bg = 2131231757;

    public static int shape_card_sk_top_bg = 2131231758;

    public static int shape_chat_action = 2131231759;

    public static int shape_chat_avatar_bg = 2131231760;

    public static int shape_chat_bg = 2131231761;

    public static int shape_chat_bot_tags = 2131231762;

    public static int shape_chat_bottom_action = 2131231763;

    public static int shape_chat_day_pro_bt = 2131231764;

    public static int shape_chat_delete = 2131231765;

    public static int shape_chat_delete_bg = 2131231766;

    public static int shape_chat_edit_cancel = 2131231767;

    public static int shape_chat_generate = 2131231768;

    public static int shape_chat_generate_edit = 2131231769;

    public static int shape_chat_gift_item_bg = 2131231770;

    public static int shape_chat_group_avatar_bg = 2131231771;

    public static int shape_chat_group_create_bg = 2131231772;

    public static int shape_chat_group_input_bg = 2131231773;

    public static int shape_chat_image_loading_greeting = 2131231774;

    public static int shape_chat_image_loading_selfie = 2131231775;

    public static int shape_chat_input = 2131231776;

    public static int shape_chat_input_bg = 2131231777;

    public static int shape_chat_input_bottom_bg = 2131231778;

    public static int shape_chat_item_auto_photo = 2131231779;

    public static int shape_chat_item_auto_photo_loading = 2131231780;

    public static int shape_chat_item_plo = 2131231781;

    public static int shape_chat_item_system_hot = 2131231782;

    public static int shape_chat_item_txt_left = 2131231783;

    public static int shape_chat_item_txt_left_scenario = 2131231784;

    public static int shape_chat_item_txt_right = 2131231785;

    public static int shape_chat_item_txt_title = 2131231786;

    public static int shape_chat_list_swipe_action = 2131231787;

    public static int shape_chat_list_system_avatar = 2131231788;

    public static int shape_chat_list_unread_dot = 2131231789;

    public static int shape_chat_login_tip = 2131231790;

    public static int shape_chat_msg_bg = 2131231791;

    public static int shape_chat_name_bg = 2131231792;

    public static int shape_chat_notify = 2131231793;

    public static int shape_chat_popwindow = 2131231794;

    public static int shape_chat_progress_bg = 2131231795;

    public static int shape_chat_secondary_dialog = 2131231796;

    public static int shape_chat_secondary_field = 2131231797;

    public static int shape_chat_secondary_history_card = 2131231798;

    public static int shape_chat_secondary_mask_card = 2131231799;

    public static int shape_chat_secondary_mask_gender = 2131231800;

    public static int shape_chat_secondary_sheet = 2131231801;

    public static int shape_chat_set_chatmodel = 2131231802;

    public static int shape_chat_set_live_bg = 2131231803;

    public static int shape_chat_set_message = 2131231804;

    public static int shape_chat_set_scenario = 2131231805;

    public static int shape_chat_set_stand_bg = 2131231806;

    public static int shape_chat_task_progress_bg = 2131231807;

    public static int shape_chat_tip_bg = 2131231808;

    public static int shape_chat_upgrade_bg = 2131231809;

    public static int shape_chat_video_action = 2131231810;

    public static int shape_chat_video_bottom_scrim = 2131231811;

    public static int shape_chat_video_card = 2131231812;

    public static int shape_chat_video_progress_track = 2131231813;

    public static int shape_chat_video_switching_overlay = 2131231814;

    public static int shape_chatset_switch_off = 2131231815;

    public static int shape_chatset_switch_on = 2131231816;

    public static int shape_common_dialog_surface = 2131231817;

    public static int shape_continue_bg = 2131231818;

    public static int shape_create_bot_bg = 2131231819;

    public static int shape_create_bot_token = 2131231820;

    public static int shape_creation_bottom_gradient = 2131231821;

    public static int shape_creation_counter = 2131231822;

    public static int shape_creation_dialog = 2131231823;

    public static int shape_creation_field = 2131231824;

    public static int shape_creation_group_sheet_bottom = 2131231825;

    public static int shape_creation_group_sheet_top = 2131231826;

    public static int shape_creation_tab_container = 2131231827;

    public static int shape_creation_tag_selected = 2131231828;

    public static int shape_creation_tag_unselected = 2131231829;

    public static int shape_day_pro_only = 2131231830;

    public static int shape_day_pro_today = 2131231831;

    public static int shape_default_image = 2131231832;

    public static int shape_default_image_greet = 2131231833;

    public static int shape_delete_bg = 2131231834;

    public static int shape_dialog_back_price = 2131231835;

    public static int shape_dialog_back_purchase = 2131231836;

    public static int shape_dialog_cm = 2131231837;

    public static int shape_dialog_day_pro_bt = 2131231838;

    public static int shape_dialog_delete_account_bg = 2131231839;

    public static int shape_dialog_delete_msg_bg = 2131231840;

    public static int shape_dialog_first_mask_bg = 2131231841;

    public static int shape_dialog_plo_bg = 2131231842;

    public static int shape_dialog_update = 2131231843;

    public static int shape_dot_chat = 2131231844;

    public static int shape_dot_length = 2131231845;

    public static int shape_dot_length_select = 2131231846;

    public static int shape_edit_line = 2131231847;

    public static int shape_email_login_normal = 2131231848;

    public static int shape_email_login_normal_opaque = 2131231849;

    public static int shape_email_login_select = 2131231850;

    public static int shape_email_verifyitem = 2131231851;

    public static int shape_email_verifyitem_err = 2131231852;

    public static int shape_filter_apply = 2131231853;

    public static int shape_filter_set = 2131231854;

    public static int shape_fliter_tag = 2131231856;

    public static int shape_fliter_tag_select = 2131231857;

    public static int shape_god_item = 2131231858;

    public static int shape_god_item_bg = 2131231859;

    public static int shape_god_item_extra = 2131231860;

    public static int shape_god_one_tag = 2131231861;

    public static int shape_god_top_bg = 2131231862;

    public static int shape_group_chat_a = 2131231863;

    public static int shape_group_chat_bg = 2131231864;

    public static int shape_group_chat_bottom_bg = 2131231865;

    public static int shape_group_chat_item_txt_left = 2131231866;

    public static int shape_group_chat_item_txt_right = 2131231867;

    public static int shape_group_choose_bottom_bg = 2131231868;

    public static int shape_group_choose_top_bg = 2131231869;

    public static int shape_history_see_all = 2131231870;

    public static int shape_home_bot_bg = 2131231871;

    public static int shape_home_bot_delete_bg = 2131231872;

    public static int shape_home_bot_personal = 2131231876;

    public static int shape_home_shadow = 2131231879;

    public static int shape_home_sheach_bg = 2131231880;

    public static int shape_ic_switch_off = 2131231884;

    public static int shape_ic_switch_on = 2131231885;

    public static int shape_item_landing_type = 2131231886;

    public static int shape_item_me_sign = 2131231887;

    public static int shape_item_me_sign_day = 2131231888;

    public static int shape_land_god = 2131231889;

    public static int shape_land_skins_unlock_font_bg = 2131231890;

    public static int shape_land_skinsitem_bg = 2131231891;

    public static int shape_land_skinsitem_font_bg = 2131231892;

    public static int shape_land_skinsitem_font_line_bg = 2131231893;

    public static int shape_land_skinsitem_pics_bg = 2131231894;

    public static int shape_landing_bottom_bg = 2131231895;

    public static int shape_landing_normal = 2131231896;

    public static int shape_landing_pro_bg = 2131231897;

    public static int shape_landing_pro_bottom_bg = 2131231898;

    public static int shape_landing_pro_bt_bg = 2131231899;

    public static int shape_landing_pro_bt_tag_bg = 2131231900;

    public static int shape_landing_pro_price_bg = 2131231901;

    public static int shape_landing_pro_tag_bg = 2131231902;

    public static int shape_landing_pro_video_bg = 2131231903;

    public static int shape_landing_top_bg = 2131231904;

    public static int shape_language_select = 2131231905;

    public static int shape_launch_bg = 2131231906;

    public static int shape_line_land_god = 2131231907;

    public static int shape_liveshow_price_bg = 2131231908;

    public static int shape_livshow_price_bg = 2131231909;

    public static int shape_login_bg = 2131231910;

    public static int shape_login_button = 2131231911;

    public static int shape_login_button_google = 2131231912;

    public static int shape_login_card_inner_border = 2131231913;

    public static int shape_login_card_inner_border_small = 2131231914;

    public static int shape_login_type = 2131231915;

    public static int shape_main_me_top_bg = 2131231916;

    public static int shape_mask_create_bg = 2131231917;

    public static int shape_mask_gender = 2131231918;

    public static int shape_mask_input_bg = 2131231919;

    public static int shape_mask_input_group_bg = 2131231920;

    public static int shape_mask_item_line = 2131231921;

    public static int shape_mask_list_normal = 2131231922;

    public static int shape_mask_list_select = 2131231923;

    public static int shape_me_empty_bg = 2131231924;

    public static int shape_me_logout_bg = 2131231925;

    public static int shape_me_pro_upgrade = 2131231926;

    public static int shape_me_set_top_bg = 2131231927;

    public static int shape_me_sign_bg = 2131231928;

    public static int shape_me_sign_claim = 2131231929;

    public static int shape_me_top_bg = 2131231930;

    public static int shape_me_top_item = 2131231931;

    public static int shape_me_use = 2131231932;

    public static int shape_me_vip_bg = 2131231933;

    public static int shape_memory_enable_bg = 2131231934;

    public static int shape_memory_next_bg = 2131231935;

    public static int shape_message_system_bg = 2131231936;

    public static int shape_msg_gift_txt_bg = 2131231937;

    public static int shape_msg_system_vip_go_bg = 2131231938;

    public static int shape_my_bot_delete_bg = 2131231939;

    public static int shape_my_bot_type = 2131231940;

    public static int shape_notification_card = 2131231941;

    public static int shape_null = 2131231942;

    public static int shape_pin_vip_bg = 2131231943;

    public static int shape_plo_cancel = 2131231944;

    public static int shape_plo_center_bg = 2131231945;

    public static int shape_plo_image_s_bg = 2131231946;

    public static int shape_plo_right = 2131231947;

    public static int shape_pop_search = 2131231948;

    public static int shape_pro_b_bg = 2131231949;

    public static int shape_pro_bg = 2131231950;

    public static int shape_pro_continue_tag = 2131231951;

    public static int shape_pro_good_bg = 2131231952;

    public static int shape_pro_good_select_bg = 2131231953;

    public static int shape_pro_good_select_bg_b = 2131231954;

    public static int shape_pro_item_bg = 2131231955;

    public static int shape_pro_item_right = 2131231956;

    public static int shape_pro_item_save = 2131231957;

    public static int shape_pro_tag = 2131231958;

    public static int shape_pro_tips_bg = 2131231959;

    public static int shape_pro_tips_bottom_bg = 2131231960;

    public static int shape_push_permission_chat_banner = 2131231961;

    public static int shape_push_permission_chat_button = 2131231962;

    public static int shape_push_permission_chat_close_bg = 2131231963;

    public static int shape_red_dot = 2131231964;

    public static int shape_search_bg = 2131231965;

    public static int shape_search_tag = 2131231969;

    public static int shape_settings_language_item = 2131231970;

    public static int shape_sign_item = 2131231971;

    public static int shape_sign_item_right = 2131231972;

    public static int shape_sign_item_signing = 2131231973;

    public static int shape_sign_out_bg = 2131231974;

    public static int shape_sign_txt = 2131231975;

    public static int shape_skins_buynow_bg = 2131231976;

    public static int shape_story_bottom_bg = 2131231977;

    public static int shape_story_image_bg = 2131231978;

    public static int shape_story_leave = 2131231979;

    public static int shape_story_right_round = 2131231980;

    public static int shape_surprise_ai_bg = 2131231981;

    public static int shape_surprise_bg = 2131231982;

    public static int shape_task_button = 2131231985;

    public static int shape_task_check = 2131231986;

    public static int shape_task_claim_all = 2131231987;

    public static int shape_task_item_bg = 2131231988;

    public static int shape_task_item_progress_bg = 2131231989;

    public static int shape_task_sign_out_bg = 2131231990;

    public static int shape_task_top_sign = 2131231991;

    public static int shape_white30_round = 2131231992;

    public static int shape_white_google = 2131231993;

    public static int shape_white_round = 2131231994;

    public static int shaple_pro_continue = 2131231995;

    public static int splash_windows_background = 2131231996;

    public static int stub_avatar = 2131231997;

    public static int trant_20 = 2131232001;

    public static int triangle = 2131232002;

    public static int triangle_white = 2131232003;

    public static int view_line_back_lifetime = 2131232128;

    public static int view_line_back_pro = 2131232129;

    public static int view_line_back_pro_right = 2131232130;
  }
}
