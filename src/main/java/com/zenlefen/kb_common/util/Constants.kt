/*
 * Gathers the compile-time constants that the rest of the app refers to by name: stored-value
 * keys, argument keys, route path strings, response codes, numeric type codes, and asset and font
 * file names. Every value is a const val in the companion object of Constants, so callers write
 * Constants.NAME, and Java sees each one as a static field on Constants. A const val is copied
 * into each caller when that caller is compiled. Changing a value here therefore reaches only code
 * that is recompiled against the new value. Nothing here holds mutable state or needs calls in any
 * order.
 */
package com.zenlefen.kb_common.util

/**
 * Constants has no instance members, yet its implicit public constructor still lets Constants() be
 * created; only the companion object carries anything.
 */
class Constants {
    companion object {
        const val X_PAY_REGION = "pay_region"

        const val LIFETIME_PRO_GOOD = "lifetime_pro_good"

        const val LANDING_PRO_GOOD = "landing_pro_good"

        const val DAY_PRO_GOOD = "day_pro_good"

        /**
         * The "important_" prefix is part of the key itself. Adding, removing or renaming it
         * produces a different string, so anything already stored or passed under the old key is
         * no longer found under the new one.
         */
        const val SIGN_DIALOG = "important_sign_dialog"

        /**
         * HOME_BASE_SCORE is camelCase where its neighbours are snake_case. String keys match
         * exactly, including case, so write this value as it stands.
         */
        const val HOME_BASE_SCORE = "homeBaseScore"

        const val TODAY_NOTIFY = "important_today_notify"

        const val UPDATE_DIALOG = "important_update"

        const val LAUNCH_CONFIG = "important_launch_config"

        const val LANGUAGE_LIST = "important_language_list"

        const val BOT_INDEX = "important_bot_index"

        /**
         * These two keys pair with UPDATE_DIALOG but lack its "important_" prefix, so a
         * prefix-based grouping would not put them together.
         */
        const val UPDATE_MSG_CONTENT = "update_msg_content"

        const val UPDATE_MSG_TIME = "update_msg_time"

        const val OPEN_APP = "open_app"

        const val APP_CLOSE = "app_close"

        const val VIDEO_RECODE_SOFT = "important_video_error"

        const val FCM_TOKEN = "important_fcm_token"

        /**
         * The four ADJUST_ keys share the "important_adjust_" prefix. ADJUST_NETWORK ends in the
         * shortened "net", not "network".
         */
        const val ADJUST_ID = "important_adjust_id"
        const val ADJUST_NETWORK = "important_adjust_net"
        const val ADJUST_CAMPAIGN = "important_adjust_campaign"
        const val ADJUST_INSTALL_MIRROR_HANDLED = "important_adjust_install_mirror_handled"

        const val INSTALLED_APP_PROBE_LAST_ENQUEUED_BY_USER = "important_installed_app_probe_last_enqueued_by_user"

        /**
         * The value mixes snake_case and camelCase ("hasExecutedToCm") and shares no letters with
         * the name beyond "cm", so a search by value will not turn up HAS_CM.
         */
        const val HAS_CM = "important_hasExecutedToCm"
        const val HAS_PLO = "important_has_plo"
        const val HAS_REFUSE_NOTIFY = "important_refuse_notify"
        const val HAS_SHOW_NOTIFY = "important_show_notify"
        /**
         * The eight PUSH_PERMISSION_ keys all start with "important_push_permission_". Names
         * ending in DATE, LAUNCH_ID and STATUS mark keys whose stored kind differs from the
         * boolean-sounding REQUESTED and DENIED ones.
         */
        const val PUSH_PERMISSION_CHAT_BANNER_CLOSED_DATE = "important_push_permission_chat_banner_closed_date"
        const val PUSH_PERMISSION_AUTO_FIRST_REQUESTED = "important_push_permission_auto_first_requested"
        const val PUSH_PERMISSION_AUTO_SECOND_REQUESTED = "important_push_permission_auto_second_requested"
        const val PUSH_PERMISSION_AUTO_FIRST_DENIED = "important_push_permission_auto_first_denied"
        const val PUSH_PERMISSION_COLD_LAUNCH_ID = "important_push_permission_cold_launch_id"
        const val PUSH_PERMISSION_LAST_AUTO_REQUEST_LAUNCH_ID = "important_push_permission_last_auto_request_launch_id"
        const val PUSH_PERMISSION_LAST_STATUS = "important_push_permission_last_status"
        const val PUSH_PERMISSION_TASK_PROMPT_SHOWN_DATE = "important_push_permission_task_prompt_shown_date"

        const val SPNAME = "sp_fan"

        const val USER_BEAN = "user_bean"

        const val USER_ID = "user_id"

        const val USER_ID_PAY = "user_id_pay"

        const val USER_CHRISTMAS = "user_christmas"

        const val USER_TOKEN = "user_token"

        const val USER_COOKIE = "user_cookie"

        const val LAST_LOGIN_EMAIL = "important_last_email"

        const val NEED_LANDING = "need_landing"

        const val CONFIG_LAUNCH = "system_launch"

        const val CONFIG_USER = "config_user"

        const val CONFIG_TASK = "task_list"

        const val CONFIG_GEM = "config_gem"

        const val LANDING_DATA = "important_landing_data"

        const val PAG_DAY_PRO = "pags/day_pro.pag"

        const val FREE_TIMES = "free_times"

        const val GOOGLE_COUNTRY = "google_country"

        const val POST_LIST = "post_list"

        /**
         * This is an Int among mostly String keys, so it can only go where an Int is expected.
         */
        const val SUBSCRIPTION_FROM_CHAT_VIDEO_GENERATION = 60

        /**
         * The value is a bare Int and the code gives no unit. Whoever compares against it must use
         * the same unit it was chosen in.
         */
        const val MIN_CLICK_DELAY_TIME = 1000

        const val CHAT_SET = "important_chat_set"

        const val KEY_BASE_INFO = "base_info"

        const val SSID = "ssid"

        const val VIDEOMESSAGE = "msg_video"

        const val LOGIN_TYPE = "important_login_type"

        /**
         * The value is the constant's own name in upper case, unlike the lower-case keys around
         * it.
         */
        const val GOOGLE_ONE_TAP = "GOOGLE_ONE_TAP"

        const val FIRST_INPUT = "important_first_input"

        const val MSG_FIVE_ROUND_TIMES = "msg_5round"

        /**
         * The type codes run 1 to 4. The two removal codes below are negative, so they can never
         * equal a type code.
         */
        const val SYSTEM_HOT_TYPE = 1
        const val SYSTEM_RPG_TYPE = 2
        const val SYSTEM_MEMORY_TYPE = 3
        const val SYSTEM_VIP_TYPE = 4
        /**
         * Only -999 and -998 are used here, so any new removal code must avoid both and the
         * positive type codes.
         */
        const val SYSTEM_REMOVE_MEMORY = -999
        const val SYSTEM_REMOVE_MODEL = -998

        const val USER_LANGUAGE = "user_language"

        const val MSG_COUNT = 15

        /**
         * These codes are strings because the leading zeros carry meaning. As Ints, "008" would
         * become 8 and "000" would become 0, and neither would equal its string form.
         */
        const val ROUND_TASK_CODE = "008"
        const val SCENARIO_ID = "000"

        const val PRO_CONFIG = "pro_config"
        const val GEM_PLO = 27//PLO 玩法
        /**
         * GEM_POST (25) through GEM_TEN_DRAW (30) form one unbroken run. A new gem code outside
         * 25..30 avoids every existing value.
         */
        const val GEM_POST = 25
        const val GEM_UNLOCK_STORY = 26

        const val GEM_ONE_DRAW = 28


        const val GEM_TEN_DISCOUNT_DRAW = 29


        const val GEM_TEN_DRAW = 30


        /**
         * The message IDs are four-character zero-padded strings, so string order matches numeric
         * order: "0010" sorts before "0011", which "10" against "9" would not. They are declared
         * out of order (0012 before 0011), and nothing here depends on declaration order.
         */
        const val FROZEN_MSG_ID = "0008"
        const val MEMORY_MSG_ID = "0009"
        const val NOBUY_MSG_ID = "0010"
        const val PHOTO_MSG_ID = "0012"
        const val CHAT_MODEL_MSG_ID = "0011"
        const val AUTO_PHOTO_MSG_ID = "0013"

        /**
         * The gender values are exact display-style strings with capitals and, for "Non-binary", a
         * hyphen. Any equality check against them is case- and punctuation-sensitive.
         */
        const val GENDER_MALE = "Male"
        const val GENDER_FEMALE = "Female"
        const val GENDER_NON_BINARY = "Non-binary"

        const val POST_CONFIG_LOADING = "post_config_loading"
        const val POST_CONFIG_FAILED = "post_config_filed"

        /**
         * The value of LANGUAGE_CONFIG_LIST is a prefix of LANGUAGE_CONFIG_LIST_LOGIN, so a
         * startsWith test for the first also matches the second.
         */
        const val LANGUAGE_CONFIG_LIST = "language_config_list"

        const val LANGUAGE_CONFIG_LIST_LOGIN = "language_config_list_login"


        /**
         * Some response codes fall in the HTTP status range (420, 421, 500, 503) and others do not
         * (0, 109, 112, 617, 1107, 2009). Each value must stay unique: in a Kotlin when over a
         * code, only the first matching branch runs, so a duplicate would make its later branch
         * unreachable.
         */
        const val HTTP_SUCCESS = 0

        const val HTTP_EMAIL_CODE = 308

        const val HTTP_BUSY_ERR = 112

        const val HTTP_NEED_LOGIN = 109

        const val HTTP_500 = 500
        const val HTTP_503 = 503

        /**
         * The three negative codes (-10, -11, -12) lie below every HTTP status, so they cannot
         * clash with a status a server returns.
         */
        const val HTTP_DATA_ERR = -12

        const val HTTP_NET_ERR = -11

        const val HTTP_BACK_GROUP = 123

        const val HTTP_TOKEN_ERR = 421

        /**
         * Two token codes exist, 420 and 421. A check for a token failure has to test both to
         * cover them.
         */
        const val HTTP_TOKEN_ERR_1 = 420

        const val HTTP_NEED_GOD = 1107

        const val HTTP_TIME_OUT = -10

        const val HTTP_MODEL_PRO = 617

        const val HTTP_MODEL_GOOD = 619

        const val HTTP_MODEL_DIALOG = 620

        const val HTTP_MAX_MSG_NUM = 544

        const val HTTP_CREATE_GROUP_ERR = 547

        const val HTTP_CHILDREN_ERR = 2009

        /**
         * BUY_PLATFORM is an upper-case identifier string, not a lower-case key like its
         * neighbours.
         */
        const val BUY_PLATFORM = "GOOGLE_PLAY"

        const val USER_DARK_MODE = "user_dark_mode"

        const val HOME_FIRST_PAGE_CACHE = "important_home_first_page_cache"

        /**
         * The AB_ keys mix styles: some values carry an "is_" or "ab_" prefix and some have none,
         * so the value cannot be derived from the name.
         */
        const val AB_TO_NEW_GOOD_KEY = "to_new_good_reply_key"

        const val AB_PRO_DATA_KEY = "is_pro_data"

        const val AB_SKINS_TAB_DATA_KEY = "is_skins_tab_data"

        const val AB_HOME_DATA_KEY = "is_home_data"

        const val AB_HOME_PAGE_VARIANT_KEY = "home_page_variant"

        /**
         * The override key extends AB_HOME_PAGE_VARIANT_KEY's value with "_debug_override", so
         * both share the prefix "home_page_variant".
         */
        const val AB_HOME_PAGE_VARIANT_OVERRIDE_KEY = "home_page_variant_debug_override"

        const val AB_CONFIG_OWNER_KEY = "ab_config_owner"

        const val AB_LOGIN_PAGE_VARIANT_KEY = "ab_login_page_variant"

        const val MODEL_STANDARD = "Standard"

        const val MASK_FIRST = "important_mask_first"

        const val A_TERMS = "app://terms"
        const val A_PRIVACY = "app://privacy"
        /**
         * These are literal English phrases with fixed capitalisation. Any text matched against
         * them must carry the same wording and case.
         */
        const val PRIVACY_POLICY_KEYWORD = "Privacy Policy"
        const val TERMS_OF_SERVICE_KEYWORD = "Terms of Service"


        /**
         * The LOTTIE_ values are bare file names ending in ".json" with no folder part, unlike
         * PAG_DAY_PRO and the font paths, which include their folder.
         */
        const val LOTTIE_UNLOCK_SKIN = "unlock_fantaskin.json"
        const val LOTTIE_CHAT_PHOTO = "chat_photo.json"
        const val LOTTIE_VIEW_REWARD = "view_reward.json"

        const val LOTTIE_CHAT_GIFT = "chat_gift.json"

        const val LOTTIE_PLO = "plo_loading.json"
        const val LOTTIE_PRO_ITEM = "pro_item.json"


        const val LOTTIE_BACK_LEFT = "back_pro_left.json"

        const val LOTTIE_HEART_AUTO = "heart_auto.json"

        const val LOTTIE_MAIN_HAND = "main_hand.json"

        const val LOTTIE_NUMBER_CHAT_START = "number_chat_start.json"
        const val LOTTIE_NICE_CHAT = "nice_chat.json"
        const val LOTTIE_START_CHAT = "start_chat.json"

        const val LOTTIE_EMPTY_MSG = "empty_msg.json"

        const val LOTTIE_HEADER = "header.json"
        const val LOTTIE_FOOTER = "footer.json"

        const val LOTTIE_LOADING = "loading.json"
        const val LOTTIE_LAUNCH = "launch.json"

        const val LOTTIE_BOT_LIKED = "bot_liked.json"
        const val LOTTIE_BOT_LIKE = "bot_like.json"
        const val LOTTIE_BOT_PHOTO_LOADING = "bot_photo_loading.json"
        /**
         * CHAT_VIDEO_TOP_LOADING names a ".json" file like the LOTTIE_ constants but lacks their
         * prefix, so a search by prefix misses it.
         */
        const val CHAT_VIDEO_TOP_LOADING = "chat_video_top_loading.json"
        const val LOTTIE_GROUP_TIP = "group_tip.json"


        const val TASK_VIEW_BOT = "task_view_bot"

        const val ACTIVE_LIST = "active_list"

        const val CHAT_MODEL_TIP_SHOWN = "important_chat_model_tip_shown"

        /**
         * The trailing underscore marks a prefix that is completed by appending a code. For
         * example, prefix + "1" gives "important_home_gender_filter_code_1", one key per code.
         */
        const val HOME_GENDER_FILTER_CODE_PREFIX = "important_home_gender_filter_code_"

        const val CHAT_AD_FREE_BANNER_STATE = "chat_ad_free_banner_state"

        /**
         * This value also ends in "_", so like the gender filter prefix it only becomes a full key
         * once a suffix is appended.
         */
        const val CHAT_RECOMMEND_PANEL_OPEN = "important_chat_recommend_panel_open_"


        /**
         * The two PA_SKINS_FROM values are lower-case words. The PA_ values below are upper-case,
         * so they cannot be mixed in a case-sensitive comparison.
         */
        const val PA_SKINS_FROM = "reward"

        const val PA_SKINS_FROM_BOT = "bot"


        const val PA_RECALL = "RECALL"

        const val PA_AUTO_TRIGGER = "AUTO_TRIGGER"

        /**
         * The value "SUBSCRIPTION_PAGE_STYLE_SWITCH" shares no words with the name PA_PRO_SWITCH.
         */
        const val PA_PRO_SWITCH = "SUBSCRIPTION_PAGE_STYLE_SWITCH"


        /**
         * The three LIVESHOW_ values NORMAL_FREE, VIP_FREE and NO_FREE are distinct upper-case
         * strings, so each names exactly one option.
         */
        const val LIVESHOW_NORMAL_FREE = "NORMAL_FREE"


        const val LIVESHOW_VIP_FREE = "VIP_FREE"


        const val LIVESHOW_NO_FREE = "NO_FREE"

        /**
         * 是否有live show
         */
        const val LIVESHOW_ICON = "important_liveShow_icon"

        /**
         * LIVESHOW_TIP sits beside LIVESHOW_ICON and shares its "important_liveShow_" prefix,
         * camel-case part included.
         */
        const val LIVESHOW_TIP = "important_liveShow_tip"


        /**
         * At three characters, "pin" is the shortest key here.
         */
        const val PINMESSAGE = "pin"


        /**
         * Each PATH_ value starts with "/" and a first segment naming its group (kb_chat, kb_user,
         * kb_web, kb_land, kb_home, kb_me or main). Every path must stay unique, since two
         * constants with the same string would address the same target.
         */
        const val PATH_CHAT = "/kb_chat/ui/ChatActivity"
        const val PATH_BACKGROUND_SETTING = "/kb_chat/ui/BackgroundSettingActivity"
        const val PATH_MODEL_SELECT = "/kb_chat/ui/ModelSelectActivity"
        const val PATH_CHAT_SET = "/kb_chat/ui/ChatSetActivity"
        const val PATH_CHAT_REPORT = "/kb_chat/ui/ChatReportActivity"
        const val PATH_NOTIFY = "/kb_chat/ui/NotifyActivity"
        const val PATH_NOTIFY_DETAIL = "/kb_chat/ui/NotifyDetailActivity"

        const val PATH_BOT_SUCCESS = "/kb_chat/ui/BotSuccessActivity"
        const val PATH_CHAT_HISTORY = "/kb_chat/ui/ChatHistoryActivity"
        const val PATH_CHAT_HISTORY_LIST = "/kb_chat/ui/ChatHistoryListActivity"


        const val PATH_BOT_BIGIMAGE = "/kb_chat/ui/BotBigImageActivity"
        const val PATH_BOT_DETAIL = "/kb_chat/ui/BotDetailActivity"
        const val PATH_VIDEOPLAY = "/kb_chat/ui/VideoPlayActivity"
        const val PATH_GENERATED_VIDEO_GALLERY = "/kb_chat/ui/GeneratedVideoGalleryActivity"

        const val PATH_GROUP_CHAT = "/kb_chat/ui/GroupChatActivity"

        const val PATH_MAST_CREATE = "/kb_chat/ui/MaskCreateActivity"
        const val PATH_MAST_DETAIL = "/kb_chat/ui/MaskDetailActivity"
        const val PATH_MAST_LIST = "/kb_chat/ui/MaskListActivity"
        const val PATH_FROZEN = "/kb_chat/ui/FrozenActivity"
        const val PATH_PINNED_MESSAGES = "/kb_chat/ui/PinnedMessagesActivity"


        const val PATH_LOGIN = "/kb_user/ui/LoginActivity"
        const val PATH_LANDING = "/kb_user/ui/LandingActivity"
        const val PATH_LANDING_NOTIFY = "/kb_user/ui/LandingNotifyActivity"
        const val PATH_LANDING_COMMIT = "/kb_user/ui/LandingCommitActivity"
        const val PATH_LOGIN_WAIT = "/kb_user/ui/LoginWaitActivity"
        const val PATH_EMAILLOGIN = "/kb_user/ui/EmailLoginActivity"
        const val PATH_EMAILFORGET = "/kb_user/ui/EmailForgetActivity"
        const val PATH_EMAILVERIFY = "/kb_user/ui/EmailVerifyActivity"

        const val PATH_WEB = "/kb_web/ui/WebActivity"


        const val PATH_CARD_SHOW = "/kb_land/ui/CardShowActivity"
        const val PATH_SR_CARD_SHOW = "/kb_land/ui/SrCardShowActivity"

        const val PATH_TASK = "/kb_land/ui/TaskActivity"
        /**
         * PATH_LANDING_PRO sits among /kb_land paths but its value starts with /kb_home. The first
         * segment comes from the value, not from where the constant is declared.
         */
        const val PATH_LANDING_PRO = "/kb_home/ui/LandingProActivity"

        const val PATH_SKINS_LOCK = "/kb_land/ui/SkinsLockActivity"

        /**
         * PATH_MAIN_SKINS ends in the lower-case segment "skins" like the other PATH_MAIN_ tab
         * paths. PATH_MAIN_SKINS_ACTIVITY is a separate /kb_land path.
         */
        const val PATH_MAIN_SKINS = "/kb_home/ui/skins"
        const val PATH_MAIN_SKINS_ACTIVITY = "/kb_land/ui/MainSkinsActivity"

        const val PATH_MAIN_HOME = "/kb_home/ui/home"

        const val PATH_MAIN_CHAT = "/kb_home/ui/chat"

        const val PATH_DAY_PRO = "/kb_home/ui/DayPrpActivity"

        const val PATH_MAIN_TASK = "/kb_home/ui/tasks"

        /**
         * PATH_STAY and PATH_MAIN are the only paths under the "main" group.
         */
        const val PATH_STAY = "/main/StayActivity"

        const val PATH_MAIN_ME = "/kb_home/ui/me"

        const val PATH_SEARCH = "/kb_home/ui/SearchActivity"

        const val PATH_SKIN_ARCHIVE = "/kb_land/ui/SkinArchiveActivity"

        const val PATH_PRO = "/kb_home/ui/ProActivity"

        const val PATH_PRO_B = "/kb_home/ui/ProBActivity"


        const val PATH_BACK = "/kb_home/ui/BackActivity"

        const val PATH_BACK_LIFETIME = "/kb_home/ui/BackLifetimeActivity"
        const val PATH_LIFETIME = "/kb_home/ui/LifetimeActivity"

        const val PATH_CANCEL_SUB = "/kb_home/ui/CancelSubActivity"

        const val PATH_PRO_COMPOSE = "/kb_home/ui/ProComposeActivity"

        const val PATH_GOOD = "/kb_home/ui/GoldComposeActivity"

        const val PATH_BOT_PUBLISH = "/kb_home/ui/BotPublishActivity"

        const val PATH_CREATE_GROUP = "/kb_home/ui/CreateGroupActivity"

        const val PATH_CREATE_AVATAR = "/kb_home/ui/CreateAvatarActivity"

        const val PATH_GOD = "/kb_home/ui/GodActivity"

        const val PATH_CREATE_BOT = "/kb_home/ui/CreateBotActivity"

        const val PATH_SET = "/kb_me/ui/SetActivity"

        const val PATH_MY_BOT = "/kb_me/ui/MyBotsActivity"
        const val PATH_MY_VIDEOS = "/kb_me/ui/MyVideosActivity"

        const val PATH_ACCOUNT = "/kb_me/ui/AccountActivity"

        const val PATH_MY_LIKEBOT = "/kb_me/ui/MyLIkeBotsActivity"
        const val PATH_MY_SKINS = "/kb_me/ui/MySkinsActivity"

        const val PATH_PUSH_NOTIFICATIONS = "/kb_me/ui/PushNotificationsActivity"

        const val PATH_MAIN = "/main/MainActivity"


        /**
         * CONFIG_PAGE has no prefix, unlike most config keys above.
         */
        const val CONFIG_PAGE = "config_page"


        //是否需要打开登录页
        const val NEED_LOGIN = 9

        /**
         * Each AR_CODE_ name repeats its own value (1001 through 1018, plus 666 below), so a
         * changed value needs a matching rename or the name would mislead.
         */
        const val AR_CODE_1001 = 1001
        const val AR_CODE_1002 = 1002
        const val AR_CODE_1003 = 1003
        const val AR_CODE_1004 = 1004
        const val AR_CODE_1005 = 1005
        const val AR_CODE_1006 = 1006
        const val AR_CODE_1007 = 1007
        const val AR_CODE_1008 = 1008
        const val AR_CODE_1009 = 1009
        const val AR_CODE_1010 = 1010
        const val AR_CODE_1011 = 1011
        const val AR_CODE_1012 = 1012
        const val AR_CODE_1013 = 1013
        const val AR_CODE_1014 = 1014
        const val AR_CODE_1015 = 1015
        const val AR_CODE_1016 = 1016
        const val AR_CODE_1017 = 1017
        const val AR_CODE_1018 = 1018
        /**
         * 666 lies outside the 1001..1018 run, so a range check over that run does not include it.
         */
        const val AR_CODE_666 = 666


        //跳转参数

        /**
         * 登陆属性
         */
        const val AR_LANDING = "ar_landing"

        /**
         * 页面类型
         */
        const val AR_TYPE = "ar_type"

        /**
         * uid
         */
        const val AR_UID = "ar_UID"

        /**
         * bot id
         */
        const val AR_BOTID = "ar_botid"


        /**
         * The AR_ argument keys match exactly and by case; for example, AR_UID is "ar_UID", not
         * "ar_uid". Sender and receiver must use the same constant for a value to arrive.
         */
        const val AR_ID = "ar_id"

        /**
         * AR_MODE_ID's value "mode_id" lacks the "ar_" prefix that the surrounding argument keys
         * carry.
         */
        const val AR_MODE_ID = "mode_id"

        const val AR_BASE_INFO = "ar_baseinfo"

        const val AR_EDIT_ID = "ar_edit_id"

        const val AR_EDIT = "ar_edit"

        const val AR_HAVE_LIVESHOW = "ar_have_liveshow"

        const val AR_BACKGROUND = "ar_background"

        const val AR_CHAT_MODELS = "ar_chat_models"

        const val AR_FIRST = "ar_first"

        const val AR_EMAIL = "ar_email"
        const val AR_GOOD = "ar_good"
        const val AR_DAY_PRO = "ar_day_pro"

        const val AR_SEARCH = "ar_search"
        const val AR_FROM = "ar_from"

        const val AR_IS_LANDING = "ar_is_landing"

        const val AR_LIST = "ar_list"

        const val AR_SKINS = "ar_skins"

        const val AR_HAS_STORY = "ar_has_story"

        const val AR_SCENE = "ar_scene"

        const val AR_POST_SWITCH = "ar_post_switch"

        const val AR_HAS_POST_SWITCH = "ar_has_post_switch"

        const val AR_HAS_SKINS_DATA = "ar_has_skins_data"

        const val AR_STORY = "ar_story"


        const val AR_LIVESHOW = "ar_liveshow"

        const val AR_MASKS = "ar_mask"

        const val AR_SKINS_BOT = "ar_skins_bot"

        const val AR_CLICK_ID = "ar_clickId"


        const val AR_COLOR = "ar_color"

        /**
         * 相册数组
         */
        const val AR_IMAGELIST = "ar_imagelist"

        /**
         * 点击的相册
         */
        const val AR_POSITION = "ar_position"


        const val AR_IMAGE_URL = "ar_imageurl"


        const val AR_VIDEOURL = "ar_videourl"

        const val AR_VIDEOURL_COVER = "ar_videourl_cover"

        const val AR_VIDEO_CACHE_KEY = "ar_video_cache_key"

        /**
         * The plural GENERATED_VIDEO keys (URLS, TASK_IDS, COVERS, INDICES, CACHE_KEYS) each have
         * a singular SELECTED_ counterpart. Each string is distinct, so every value travels under
         * its own key.
         */
        const val AR_GENERATED_VIDEO_URLS = "ar_generated_video_urls"

        const val AR_GENERATED_VIDEO_TASK_IDS = "ar_generated_video_task_ids"

        const val AR_GENERATED_VIDEO_COVERS = "ar_generated_video_covers"

        const val AR_GENERATED_VIDEO_INDICES = "ar_generated_video_indices"

        const val AR_GENERATED_VIDEO_COUNT = "ar_generated_video_count"

        const val AR_GENERATED_VIDEO_SELECTED_INDEX = "ar_generated_video_selected_index"

        const val AR_GENERATED_VIDEO_SELECTED_URL = "ar_generated_video_selected_url"

        const val AR_GENERATED_VIDEO_SELECTED_TASK_ID = "ar_generated_video_selected_task_id"

        const val AR_GENERATED_VIDEO_SELECTED_COVER = "ar_generated_video_selected_cover"

        const val AR_GENERATED_VIDEO_SHOW_PREVIOUS = "ar_generated_video_show_previous"

        const val AR_GENERATED_VIDEO_SHOW_NEXT = "ar_generated_video_show_next"

        /**
         * AR_UNPINNED_MESSAGE_IDS sits inside the generated-video keys but does not share their
         * prefix.
         */
        const val AR_UNPINNED_MESSAGE_IDS = "ar_unpinned_message_ids"

        const val AR_GENERATED_VIDEO_CACHE_KEYS = "ar_generated_video_cache_keys"

        const val AR_GENERATED_VIDEO_SELECTED_CACHE_KEY = "ar_generated_video_selected_cache_key"

        const val AR_GENERATED_VIDEO_DIALOGUE_ID = "ar_generated_video_dialogue_id"

        const val AR_GENERATED_VIDEO_MESSAGE_ID = "ar_generated_video_message_id"

        const val AR_GENERATED_VIDEO_SELECTION = "ar_generated_video_selection"


        const val AR_CAN_PHOTO = "ar_can_photo"

        /**
         * 冻结时间戳
         */
        const val AR_FROZEN_TIME = "ar_frozen_time"

        /**
         * AR_DIALOGUE_ID and AR_DIALOGUE are separate keys, and the first extends the second's
         * value with "_id".
         */
        const val AR_DIALOGUE_ID = "ar_dialogue_id"


        const val AR_DIALOGUE = "ar_dialogue"


        const val AR_SWITCH = "ar_switch"


        /**
         * 推送类型值
         */
        const val AR_AD_PUSH_TYPE = "ar_ad_push_type"

        const val AR_AD_CID = "ar_ad_cid"

        const val AR_AD_BOTID = "ar_ad_botid"

        /**
         * AR_AD_RECORDID's value is "ar_ad_push_record", not "ar_ad_recordid", so its value cannot
         * be inferred from its name.
         */
        const val AR_AD_RECORDID = "ar_ad_push_record"

        const val AR_AD_LINKBOTID = "ar_ad_linkbotid"

        const val AR_AD_DEEP_LINK_TARGET = "ar_ad_deep_link_target"

        const val AR_SCENARIO = "ar_scenario"
        const val AR_NAME = "ar_name"
        const val AR_AVATAR = "ar_avatar"
        /**
         * GREETING_MESSAGE is "greeting" with no "ar_" prefix, though it is declared among the
         * argument keys.
         */
        const val GREETING_MESSAGE = "greeting"


        const val AR_STORY_ID = "ar_storyId"
        const val AR_MASK_ID = "ar_mask_id"

        const val AR_SKINSID = "ar_skinsId"
        const val AR_TIME = "ar_time"
        const val AR_AVATAR_IMAGE = "ar_select_avatar"
        const val AR_CACHED_IMAGE_URI = "ar_cached_image_uri"


        const val AR_PRICE = "ar_price"

        const val AR_IMAGE_ID = "ar_imageId"

        const val AR_HIDE_LAND_HEADER = "ar_hide_land_header"


        /**
         * Both blur numbers are Float literals. At 20f, INPUT_BLUR_RADIUS is below the 25f cap
         * declared under MAX_RENDER_SCRIPT_BLUR_RADIUS.
         */
        const val INPUT_BLUR_RADIUS = 20f

        const val INPUT_BLUR_SCALE_FACTOR = 2f

        /**
         * The hex literal fits an Int because its top byte 0x4D is below 0x80. A literal with a
         * top byte of 0x80 or above, such as 0xFF9F9EAA, exceeds Int.MAX_VALUE, so Kotlin would
         * type this const as Long.
         */
        const val INPUT_BLUR_OVERLAY_COLOR = 0x4D9F9EAA

        /**
         * 25f is the largest radius that RenderScript's ScriptIntrinsicBlur accepts, whose range
         * is greater than 0 and at most 25.
         */
        const val MAX_RENDER_SCRIPT_BLUR_RADIUS = 25f

        /**
         * The font paths include the "fonts/" folder and must match file names exactly: the Roboto
         * files end in ".ttf" and the SourceSansPro files in ".otf".
         */
        const val TEXT_ROBOTO_REGULAR = "fonts/Roboto-Regular.ttf"

        const val TEXT_ROBOTO_BLACK = "fonts/Roboto-Black.ttf"

        const val TEXT_ROBOTO_MEDIUM = "fonts/Roboto-Medium.ttf"

        const val TEXT_SSP_REGULAR = "fonts/SourceSansPro-Regular.otf"

        const val TEXT_SSP_BOLD = "fonts/SourceSansPro-Bold.otf"

        const val TEXT_SSP_SEMIBOLD = "fonts/SourceSansPro-Semibold.otf"


        /**
         * NOTIFY_BEAN and WEB_LINK are plain snake_case keys with no prefix.
         */
        const val NOTIFY_BEAN = "notify_bean"

        const val WEB_LINK = "web_link"


        /**
         * The KEY_ constants here carry no "important_" prefix, unlike many of the stored keys
         * above.
         */
        const val KEY_ARCHIVE_POSITION = "archive_position"

        const val KEY_CARD_THEME = "card_theme"

        const val KEY_LAST_EXIT_INFO_TS = "last_exit_info_ts"

        const val KEY_ANR_MAIN_THREAD_SNAPSHOTS = "anr_main_thread_snapshots"

        const val KEY_VOLC_FIRST_LAUNCH_VERSION = "volc_first_launch_version"

        // Firebase Crashlytics 面包屑（本地持久化）
        const val KEY_CRASHLYTICS_BREADCRUMBS = "crashlytics_breadcrumbs"

        // 火山引擎 set_once 属性快照
        const val KEY_VOLC_SET_ONCE_PROFILE_SNAPSHOT = "volc_set_once_profile_snapshot"

        // 火山引擎 mutable 属性快照
        const val KEY_VOLC_MUTABLE_PROFILE_SNAPSHOT = "volc_mutable_profile_snapshot"

        /**
         * KEY_BASE_INFO's value "base_info" is a prefix of both edit keys, and "base_info_edit" is
         * in turn a prefix of "base_info_edit_old". A startsWith match on a shorter key therefore
         * also hits the longer ones.
         */
        const val KEY_BASE_INFO_EDIT = "base_info_edit"

        const val KEY_BASE_INFO_EDIT_OLD = "base_info_edit_old"

    }
}
