/*
 * Binds a chat message of the auto-photo type inside a BaseItemProvider-based list. convert loads
 * a theme list, from a memory cache or else a blocking DataStore read, and matches it against the
 * item's theme id. A match styles the title font and background from that theme; otherwise bundled
 * assets are used. It then splits the text into a title and a body, shows the image sharp or
 * blurred depending on unlock state, and wires clicks that either toggle the time label through
 * EventBus or request an unlock. The payload overload skips all of this when only the time label
 * needs refreshing.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.datastore.preferences.core.stringPreferencesKey
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.bean.ActiveListBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.DownloadUtils
import com.zenlefen.kb_common.util.FileUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.getAppDataStore
import com.zenlefen.kb_project.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus

/**
 * childViewClick receives unlock requests from both the unlock button and the image.
 * initialImageLoadListener is a function, not a value, and is handed to trackInitialMessageImage
 * on each bind.
 */
class PostPhotoProvider(
    private val childViewClick: MessageAdapter.OnChildViewClick,
    private val initialImageLoadListener: () -> MessageAdapter.InitialImageLoadListener?
) : BaseItemProvider<MessageBean>() {

    // 点阵动画相关变量
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The repeating dot task is kept in this field so stopDotAnimation can remove it from the
     * main-thread handler. These fields belong to the provider, so every holder it binds shares
     * them.
     */
    private var dotRunnable: Runnable? = null
    /**
     * Cycles through 1..maxDots while the animation runs.
     */
    private var dotCount = 0
    private val maxDots = 3
    private val dotUpdateDelay = 500L
    /**
     * Points at the text view being animated and is cleared whenever the animation stops.
     */
    private var currentLoadingView: TextView? = null

    /**
     * 启动点阵动画：Typing a post → Typing a post. → Typing a post.. → Typing a post...
     */
    private fun startDotAnimation(textView: TextView) {
        // Stopping first removes any earlier runnable, so a second start never leaves two loops
        // updating text at once.
        stopDotAnimation()
        currentLoadingView = textView
        dotCount = 0
        // Uses the text stored under the MMKV key when present, else the bundled string resource.
        val baseText = MmkvStore.getInstance().getString("post_config_loading")?:context.getString(com.zenlefen.kb_common.R.string.txt_typing_a_post)
        dotRunnable = object : Runnable {
            override fun run() {
                // Worked cycle: dotCount 0→1, 1→2, 2→3, then 3%3+1=1, so the suffix goes ".",
                // "..", "..." and repeats every 500 ms.
                dotCount = (dotCount % maxDots) + 1
                val dots = ".".repeat(dotCount)
                textView.text = baseText + dots
                // The runnable reposts itself, so it keeps running until removeCallbacks is called
                // on it.
                handler.postDelayed(this, dotUpdateDelay)
            }
        }
        // The first frame is posted at once rather than after the delay.
        handler.post(dotRunnable!!)
    }

    /**
     * 停止点阵动画，避免内存泄漏
     */
    private fun stopDotAnimation() {
        dotRunnable?.let {
            handler.removeCallbacks(it)
            dotRunnable = null
        }
        currentLoadingView = null
    }

    /**
     * Links this provider to the AUTO_PHOTO_MESSAGE type value, so only those messages are bound
     * here.
     */
    override val itemViewType: Int get() = MessageType.AUTO_PHOTO_MESSAGE.value
    override val layoutId: Int get() = R.layout.item_msg_auto_photo

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ) {
        // Flips isClick; the time label is visible exactly when isClick is true. The event lets
        // other parts react to the change.
        data.isClick = !data.isClick
        helper.setGone(R.id.tv_left_time,!data.isClick)
        EventBus.getDefault().post(MsgTimeEvent(data))
        KeyboardUtils.hideSoftInput(view)
    }

    @SuppressLint("SetTextI18n","ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // 1. 从DataStore读取active_list配置（缓存或磁盘）
        val cachedActiveList = DataStoreUtil.memoryCache.get("active_list")
        val activeList: String
        if (cachedActiveList != null) {
            activeList = cachedActiveList as String
        } else {
            activeList = runBlocking {
                val preferences = getAppDataStore(context.applicationContext).data.first()
                preferences[stringPreferencesKey("active_list")] ?: ""
            }
            DataStoreUtil.memoryCache.put("active_list", activeList)
        }
        var activeData: List<ActiveListBean> = emptyList()
        if (activeList.isNotEmpty()) {
            // A parse failure is swallowed and activeData stays empty, which sends rendering down
            // the fallback branch.
            try {
                val type = object : TypeToken<List<ActiveListBean>>() {}.type
                activeData = DataStoreUtil.gson.fromJson(activeList, type)
            } catch (e: Exception) {
            }
        }
        val msgTime = item.createdAt
        // When createdAt is not a valid string, the label's text is left unchanged.
        if (StringUtil.isValidString(msgTime)) {
            val formattedTime = DateTimeUtils.formatLastMessageAt(msgTime)
            helper.setText(R.id.tv_left_time,formattedTime)
        }
        // 2. 根据item.postImage.themeId匹配当前主题配置
        val matchedActive = activeData.firstOrNull {
            // Takes the first theme whose id equals the item's themeId. With no match,
            // matchedActive is null and the static styling applies.
            it.id == item.postImage?.themeId
        }
        // The bound item is stored as the tag so the font coroutine below can compare it by
        // reference.
        helper.getView<TextView>(R.id.tv_title).setTag(R.id.tv_title, item)
        // 3. 主题配置生效时，优先用DataStore的主题样式渲染
        if (matchedActive?.value?.post != null && StringUtil.isValidString(matchedActive.value.post?.background)) {
            val themePost = matchedActive.value.post
            //设置字体
            CoroutineScope(Dispatchers.IO).launch {
                // The font is checked or downloaded on the IO dispatcher, then read from the app's
                // external files directory under the extracted name.
                val fontUrl = "${themePost?.font}"
                val fontName = StringUtil.extractFileName(fontUrl)
                DownloadUtils.checkAndDownloadFont(context, fontName, fontUrl)
                val fontFile = File(context.getExternalFilesDir(null), fontName)
                // 使用安全加载方法
                val typeface = FileUtil.safeLoadTypeface(fontFile)

                // The holder may be rebound to another item before this finishes, so the font is
                // applied only if the view still shows this item.
                if (typeface != null) {
                    withContext(Dispatchers.Main) {
                        val titleView = helper.getView<TextView>(R.id.tv_title)
                        if (titleView.getTag(R.id.tv_title) === item) titleView.typeface = typeface
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // When safeLoadTypeface returns null, the bundled asset font is used
                        // instead, still subject to the same tag check.
                        val typefaceBook: Typeface =
                            Typeface.createFromAsset(context.assets, "fonts/SansitaOne.ttf")
                        val titleView = helper.getView<TextView>(R.id.tv_title)
                        if (titleView.getTag(R.id.tv_title) === item) titleView.typeface = typefaceBook
                    }
                    Log.e("FontLoad", "字体无效：${fontFile.name}")
                }
            }
            // 设置背景图（DataStore配置）
            val bgUrl = "${themePost?.background}"
            // A themed background hides the right heart icon; the fallback branch shows it again.
            GlideUtil.loadImage(bgUrl, helper.getView(R.id.iv_bg))
            // 隐藏右侧爱心图标
            helper.setGone(R.id.iv_right_heart, true)
        } else {
            // 无主题配置：用静态资源 fallback
            val typeface: Typeface =
                Typeface.createFromAsset(context.assets, "fonts/SansitaOne.ttf")
            helper.getView<TextView>(R.id.tv_title).typeface = typeface
            // 静态背景图
            GlideUtil.loadImage(R.drawable.shape_chat_item_auto_photo, helper.getView(R.id.iv_bg))
            // 显示右侧爱心图标
            helper.setGone(R.id.iv_right_heart, false)
        }

        // 加载爱心Lottie动画
        helper.getView<LottieAnimationView>(R.id.iv_heart).setAnimation("heart_auto.json")
        // 停止点阵Loading动画，显示内容
        stopDotAnimation()
        helper.setVisible(R.id.rl_content,true)
        helper.setGone(R.id.tv_loading,true)

        // The Lottie asset is set on each bind and then played from here.
        helper.getView<LottieAnimationView>(R.id.iv_heart).playAnimation()
        // Title and body are set for every line count, so a recycled view keeps no earlier text;
        // the first line is the title and any remaining lines form the body.
        val contentArray = item.content.split("\n")
        // Examples: "A\nB" gives title "A" and body "B"; "A\nB\nC" gives title "A" and body
        // "B\nC"; "A" gives title "A" and an empty body.
        if (contentArray.size == 2) {
            val title = contentArray[0]
            val content = contentArray[1]
            helper.setText(R.id.tv_title, title)
            helper.setText(R.id.tv_content, content)
        } else {
            helper.setText(R.id.tv_title, contentArray[0])
            helper.setText(R.id.tv_content, contentArray.drop(1).joinToString("\n"))
        }

        // Unlocked messages hide the price and load the image sharp. The unlock button is dimmed,
        // disabled and has its listener removed so a reused view cannot fire an earlier item's
        // unlock.
        if (item.imageUnlock) {
            helper.setVisible(R.id.ll_price,false)
            if (StringUtil.isValidString(item.imgContent)) {
                trackInitialMessageImage(item, initialImageLoadListener) { listener ->
                    GlideUtil.loadImageWithResult(item.imgContent, helper.getView(R.id.iv_image), com.zenlefen.kb_common.R.drawable.ic_img_default, listener)
                }
            }
            helper.getView<TextView>(R.id.tv_unlock).apply {
                alpha = 0.4f
                isEnabled = false
                setOnClickListener(null)
            }
        } else {
            // Locked messages show the price and load a blurred image, passing 15 to the blur
            // loader.
            helper.setVisible(R.id.ll_price,true)
            if (StringUtil.isValidString(item.imgContent)) {
                trackInitialMessageImage(item, initialImageLoadListener) { listener ->
                    GlideUtil.loadBlurImageWithResult(item.imgContent, helper.getView(R.id.iv_image), 15, com.zenlefen.kb_common.R.drawable.ic_img_default, listener)
                }
            }
            helper.getView<TextView>(R.id.tv_unlock).apply {
                alpha = 1f
                isEnabled = true
                setOnClickListener {
                    if (StringUtil.isValidString(item.imgContent)) {
                        // Passes the image URL, the message id, 2, the imageId and the categoryId,
                        // which defaults to 0 when absent.
                        childViewClick.onUnlockImageClick(item.imgContent, item.id,2,item.imageId,item.postImage?.categoryId?:0)
                    }
                }
            }
            // Formats the price from cost, with 0 used when postImage or its cost is missing.
            helper.setText(R.id.tv_price, context.getString(com.zenlefen.kb_common.R.string.txt_times_space_count_format,item.postImage?.cost?:0))
        }

        // While a finger is on the body text, the parent is asked not to intercept touches; this
        // is restored on ACTION_UP. Returning false lets the TextView still handle the event
        // itself.
        helper.getView<TextView>(R.id.tv_content).setOnTouchListener { view, event ->
            // 禁止父控件拦截事件
            view.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP) {
                // 手指松开时恢复父控件事件拦截
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        // 图片点击（根据解锁状态跳转）
        helper.getView<ImageView>(R.id.iv_image).setOnClickListener {
            // An unlocked image with content opens the big-image route with a one-item list at
            // position 0. Any other case sends the same unlock request as the button, provided the
            // image content is valid.
            if (item.imageUnlock && StringUtil.isValidString(item.imgContent)) {
                ARouter.getInstance().build("/kb_chat/ui/BotBigImageActivity")
                    .withStringArrayList("ar_imagelist", arrayListOf(item.imgContent as String))
                    .withInt("ar_position", 0)
                    .navigation()
            } else {
                if (StringUtil.isValidString(item.imgContent)) {
                    childViewClick.onUnlockImageClick(item.imgContent, item.id,2,item.imageId,item.postImage?.categoryId?:0)
                }
            }
        }

        // Title and body clicks toggle the time label just like onClick, except the keyboard is
        // left alone.
        helper.getView<TextView>(R.id.tv_title).setOnClickListener {
            item.isClick = !item.isClick
            helper.setGone(R.id.tv_left_time,!item.isClick)
            EventBus.getDefault().post(MsgTimeEvent(item))
        }
        helper.getView<TextView>(R.id.tv_content).setOnClickListener {
            item.isClick = !item.isClick
            helper.setGone(R.id.tv_left_time,!item.isClick)
            EventBus.getDefault().post(MsgTimeEvent(item))
        }
    }

    override fun convert(helper: BaseViewHolder, item: MessageBean, payloads: List<Any>) {
        // The "update_msg_time" payload only reapplies label visibility from isClick, so it skips
        // the DataStore read, image loads and listener setup. Any other or empty payload falls
        // through to a full bind.
        if (payloads.isNotEmpty() && payloads.contains("update_msg_time")) {
            helper.setGone(R.id.tv_left_time,!item.isClick)
            return
        }
        convert(helper, item)
    }

}
