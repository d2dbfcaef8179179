/*
 * Central navigation helper that turns app actions into ARouter page launches with named extras,
 * and for chat pages also sends a dialog_show event through adjustTrackEvent. Pro-page targets go
 * through proPagePath, which reads GlobalState.ab_pro_data on each call, while the VIP branch goes
 * to the GoldCompose route. Both toProOrGod overloads share one DebounceHelper, so taps across
 * either overload within 800 ms collapse into the first. toCommon is the string-link dispatcher:
 * it sends web links, home links, known route strings and any other path to different targets,
 * gating some on login when from is 16 or 17 and switching main tabs through EventBus events.
 */
package com.zenlefen.kb_common.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.bytedance.applog.AppLog
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.GroupDialogUeBean
import com.zenlefen.kb_common.event.ChangeMainTabEvent
import com.zenlefen.kb_common.event.ToBotTabEvent
import org.greenrobot.eventbus.EventBus

object ARouterUtil {
    /**
     * One shared instance: a call to either toProOrGod overload blocks both overloads for 800 ms,
     * while toPro and toGod called directly are never throttled.
     */
    private val debounceHelper = DebounceHelper(800)

    /**
     * Chosen per call, not cached, so a change to GlobalState.ab_pro_data takes effect on the next
     * navigation.
     */
    private fun proPagePath(): String {
        return if (GlobalState.ab_pro_data) {
            "/kb_home/ui/ProComposeActivity"
        } else {
            "/kb_home/ui/ProBActivity"
        }
    }

    /**
     * Opens the image viewer with a one-item list and position 0, so the viewer starts on the
     * given url.
     */
    fun toBigImage(url:String){
        ARouter.getInstance().build("/kb_chat/ui/BotBigImageActivity")
            .withStringArrayList("ar_imagelist", arrayListOf(url))
            .withInt("ar_position", 0).navigation()
    }

    fun toBotDetail(mDialogUeBean: DialogUeBean, mBotId: String, isStory:Boolean = false,hasStory:Boolean = false, toLiveSHow: Boolean = false, haveLiveShow: Boolean = false, hasSkinsData: Boolean = false) {
        // An invalid bot id returns before any route is built; all other extras come from the
        // DialogUeBean plus the flags passed in.
        if (!StringUtil.isValidString(mBotId)) return
        ARouter.getInstance().build("/kb_chat/ui/BotDetailActivity")
            .withString("ar_botid", mBotId)
            .withInt("ar_type", mDialogUeBean.botSource)
            .withInt("ar_price", mDialogUeBean.clickPhotoCost)
            .withString("ar_dialogue_id", mDialogUeBean.dialogueId)
            .withString("ar_name", mDialogUeBean.botName)
            .withString("ar_imageurl", mDialogUeBean.avatar)
            .withBoolean("ar_can_photo", mDialogUeBean.enableConsistencyGen)
            .withBoolean("ar_story",isStory)
            .withBoolean("ar_has_story", hasStory)
            .withBoolean("ar_has_skins_data", hasSkinsData)
            .withBoolean("ar_liveshow", toLiveSHow)
            .withBoolean("ar_have_liveshow",haveLiveShow)
            .navigation()
    }

    /**
     * Not debounced, unlike toProOrGod; empty-string defaults are still sent as extras rather than
     * left out.
     */
    fun toPro(from:Int, botId: String = "", dialogId: String = "", imageUrl: String = "", cachedImageUri: String = "") {
        ARouter.getInstance().build(proPagePath())
            .withInt("ar_from",from)
            .withString("ar_botid", botId)
            .withString("ar_dialogue_id", dialogId)
            .withString("ar_imageurl", imageUrl)
            .withString("ar_cached_image_uri", cachedImageUri)
            .navigation()
    }

    /**
     * Navigates only if no toProOrGod call ran in the past 800 ms; VIP users go to toGod, which
     * takes no image extras, and others go to the Pro page with all extras.
     */
    fun toProOrGod(isVip: Boolean, from:Int, botId: String = "", dialogId: String = "", modeId: String = "", imageUrl: String = "", cachedImageUri: String = "") {
        debounceHelper.debounce {
            if (isVip) {
                toGod(from,botId,dialogId, modeId)
            } else {
                //Pro 或者ProB 展示
                ARouter.getInstance().build(proPagePath())
                    .withString("ar_botid", botId)
                    .withString("ar_dialogue_id", dialogId)
                    .withString("mode_id", modeId)
                    .withString("ar_imageurl", imageUrl)
                    .withString("ar_cached_image_uri", cachedImageUri)
                    .withInt("ar_from",from)
                    .navigation()
            }
        }
    }

    /**
     * 到pro或者 god页
     * */
    fun toProOrGod(context: Activity, isVip: Boolean, from:Int, requestCode: Int, botId: String = "", dialogId: String = "", modeId: String = "", imageUrl: String = "", cachedImageUri: String = "") {
        // Same split as the other overload, but passes context and requestCode to navigation so
        // the calling Activity can receive a result from the launched page; the VIP route also
        // leaves out the image extras.
        debounceHelper.debounce {
            if (isVip) {
                ARouter.getInstance().build("/kb_home/ui/GoldComposeActivity")
                    .withString("ar_botid", botId)
                    .withString("ar_dialogue_id", dialogId)
                    .withString("mode_id", modeId)
                    .withInt("ar_from",from)
                    .navigation(context, requestCode)
            } else {
                //Pro 或者ProB 展示
                ARouter.getInstance().build(proPagePath())
                    .withString("ar_botid", botId)
                    .withString("ar_dialogue_id", dialogId)
                    .withString("mode_id", modeId)
                    .withString("ar_imageurl", imageUrl)
                    .withString("ar_cached_image_uri", cachedImageUri)
                    .withInt("ar_from",from)
                    .navigation(context, requestCode)
            }
        }
    }

    /**
     * Leading-edge throttle: the first call runs at once and later calls are dropped until the
     * reset posted to the main looper clears isPending. Example with 800: a call at 0 ms runs, one
     * at 500 ms is dropped, one at 900 ms runs.
     */
    private class DebounceHelper(private val delayMillis:Long) {
        private var isPending = false
        private val handler = Handler(Looper.getMainLooper())
        fun debounce(action:()->Unit) {
            if (!isPending) {
                // Set before action runs, so a nested debounce call made from inside action is
                // also dropped.
                isPending = true
                action()
                handler.postDelayed({
                    isPending = false
                }, delayMillis)
            }
        }
    }

    /**
     * modeId is sent under the key mode_id, unlike the ar_ prefixed keys used for the other
     * values.
     */
    fun toGod(from: Int, botId: String = "", dialogId: String = "",modeId:String="") {
        ARouter.getInstance().build("/kb_home/ui/GoldComposeActivity")
            .withInt("ar_from",from)
            .withString("ar_botid", botId)
            .withString("ar_dialogue_id", dialogId)
            .withString("mode_id", modeId)
            .navigation()
    }

    fun toChat(botId: String, data: DialogUeBean, from: Int, categoryId:String? = "", isStory:Boolean=false, storyId: String? = "", searchId: String? = "", isFilter: Boolean = false, isCard: Boolean = false, clickId:String? = "", mclickId: String? = null) {
        // A bot id that fails validation returns before navigation, so no dialog_show event is
        // sent either.
        if (!StringUtil.isValidString(botId)) return
        // ar_clickId takes mclickId when it is non-null and falls back to clickId, which may
        // itself be null.
        ARouter.getInstance().build("/kb_chat/ui/ChatActivity")
            .withString("ar_botid", botId)
            .withString("ar_ad_cid", categoryId)
            .withBoolean("ar_story",isStory)
            .withInt("ar_from", from)
            .withString("ar_storyId", storyId)
            .withString("ar_clickId", mclickId ?: clickId)
            .withSerializable("ar_dialogue", data)
            .navigation()
        // Null searchId and categoryId become empty strings so every tracking value is a String;
        // from is mapped to its label by StringUtil.getChatFrom.
        val params = mapOf(
            "bot_id" to botId,
            "from" to StringUtil.getChatFrom(from),
            "searchId" to (searchId ?: ""),
            "category" to (categoryId ?: ""),
            "dialogId" to data.dialogueId,
            "isFilter" to isFilter.toString()
        )
        // Sent after navigation() is called, with the dialog_show string resource as the event
        // name.
        adjustTrackEvent(StringUtils.getString(R.string.dialog_show),params)
    }

    /**
     * 只支持群聊
     * */
    fun toGroupChat(botId: String, dialogBean: GroupDialogUeBean, from: Int,
                    categoryId:String = "", isStory:Boolean=false, storyId: String = "",
                    searchId: String = "", isFilter: Boolean = false,isFirst:Boolean = false,
    ) {
        // Unlike toChat there is no bot id check, so the route is always built and the event
        // always sent.
        ARouter.getInstance().build("/kb_chat/ui/GroupChatActivity")
            .withString("ar_botid", botId)
            .withString("ar_ad_cid", categoryId)
            .withBoolean("ar_story",isStory)
            .withInt("ar_from", from)
            .withString("ar_storyId", storyId)
            .withBoolean("ar_first",isFirst)
            .withSerializable("ar_dialogue", dialogBean)
            .navigation()
        // dialogId comes from dialogBean.id converted to text; the other values are non-null
        // parameters passed as they are.
        val params = mapOf(
            "bot_id" to botId,
            "from" to StringUtil.getChatFrom(from),
            "searchId" to searchId,
            "category" to categoryId,
            "dialogId" to dialogBean.id.toString(),
            "isFilter" to isFilter.toString()
        )
        adjustTrackEvent(StringUtils.getString(R.string.dialog_show),params)
    }

    /**
     * The from string goes to the login page as ar_from; toCommon passes personal or chat_tab.
     */
    fun toLogin(from: String) {
        ARouter.getInstance().build("/kb_user/ui/LoginActivity")
            .withString("ar_from", from)
            .navigation()
    }

    /**
     * Reads the to_new_good_reply_key AB config once and caches it in GlobalState.toNewGood; later
     * reads return the cached value until GlobalState.toNewGood is null again.
     */
    val goodAB:Boolean get() {
        if (GlobalState.toNewGood == null) {
            // True only when the config value's text is exactly true; the empty default and any
            // other value give false.
            GlobalState.toNewGood = AppLog.getAbConfig("to_new_good_reply_key", "").toString() == "true"
        }
        val toNewGood = GlobalState.toNewGood ?: false
        return toNewGood
    }

    fun toCommon(context: Context, links: String, type:Int, from: Int) {
        // Invalid links return without doing anything. The checks run in order: http prefix, home
        // prefix, then exact route strings.
        if (!StringUtil.isValidString(links)) return
        // The prefix check covers both http and https links, which all open in WebActivity.
        if (links.startsWith("http")) {
            // 跳web
            ARouter.getInstance().build("/kb_web/ui/WebActivity").withString("web_link", links).navigation()
        } else if (links.startsWith("/kb_home/ui/home")) {
            //跳home页面
            val uri = Uri.parse(links)
            // Builds a name-to-value map of the query; a home link without categoryId posts no
            // events.
            val queryParams = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
            queryParams["categoryId"]?.let {
                // Example: /kb_home/ui/home?categoryId=5 posts ToBotTabEvent(5) and then switches
                // to main tab 0.
                EventBus.getDefault().post(ToBotTabEvent(it.toLong()))
                EventBus.getDefault().post(ChangeMainTabEvent(0))
            }
        } else {
            //跳路由
            when (links) {
                "/kb_home/ui/ProActivity" -> {
                    // from 16 and 17 require login first, with the login page told personal or
                    // chat_tab; any other from goes straight to the Pro page.
                    when (from) {
                        16 -> {
                            //我的页
                            if (!CheckUtil.isLogin()) {
                                ARouterUtil.toLogin("personal")
                                return
                            }
                            // toPro picks the Pro page through proPagePath, so this link string
                            // does not fix the target activity.
                            toPro(from)
                        }
                        17->{
                            if (!CheckUtil.isLogin()) {
                                ARouterUtil.toLogin("chat_tab")
                                return
                            }
                            toPro(from)
                        }
                        else -> {
                            toPro(from)
                        }
                    }
                }
                "/kb_home/ui/tasks" -> {
                    // For from 16 or 17 without login, GlobalState.taskTab is set to true after
                    // the login page is launched, and the task page is not opened.
                    when (from) {
                        16 -> {
                            //我的页
                            if (!CheckUtil.isLogin()) {
                                ARouterUtil.toLogin("personal")
                                GlobalState.taskTab = true
                                return
                            }
                            ARouter.getInstance().build("/kb_land/ui/TaskActivity").navigation()
                        }
                        17->{
                            if (!CheckUtil.isLogin()) {
                                ARouterUtil.toLogin("chat_tab")
                                GlobalState.taskTab = true
                                return
                            }
                            ARouter.getInstance().build("/kb_land/ui/TaskActivity").navigation()
                            // With from 17 and a logged-in user, taskTab is also set after
                            // TaskActivity is launched; from 16 and other values leave it
                            // unchanged here.
                            GlobalState.taskTab = true
                        }
                        else -> {
                            ARouter.getInstance().build("/kb_land/ui/TaskActivity").navigation()
                        }
                    }
                }
                "/kb_home/ui/skins" -> {
                    // The skins link maps to a page in the kb_land module rather than kb_home.
                    ARouter.getInstance().build("/kb_land/ui/MainSkinsActivity").navigation()
                }
                "/kb_home/ui/GodActivity" -> {
                    // Same login gating as the Pro link; every branch calls toGod with 16 as from.
                    when (from) {
                        16 -> {
                            //我的页
                            if (!CheckUtil.isLogin()) {
                                ARouterUtil.toLogin("personal")
                                return
                            }
                            toGod(16)
                        }
                        17->{
                            if (!CheckUtil.isLogin()) {
                                ARouterUtil.toLogin("chat_tab")
                                return
                            }
                            toGod(16)
                        }
                        else -> {
                            toGod(16)
                        }
                    }
                }
                "/kb_home/ui/chat" -> {
                    // Tab links only post ChangeMainTabEvent, with chat at index 1 and me at index
                    // 3; no page is launched.
                    EventBus.getDefault().post(ChangeMainTabEvent(1))
                }
                "/kb_home/ui/me" -> {
                    EventBus.getDefault().post(ChangeMainTabEvent(3))
                }
                else -> {
                    // Any other string is treated as a route path and navigated with the given
                    // context.
                    ARouter.getInstance().build(links).navigation(context)
                }
            }
        }
    }
}
