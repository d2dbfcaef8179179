/*
 * Binds chat rows of the auto-photo message type. Each bind reads an activity list from the memory
 * cache or DataStore and matches it to the message's themeId. A matched activity supplies the
 * row's background, unlock button and a downloaded title font; with no match the row gets default
 * drawables and a bundled font. It then splits the text into title and content, shows the image
 * clear or blurred by imageUnlock, and wires clicks that open a full-image screen or pass an
 * unlock request to the OnChildViewClick callback. Taps toggle the bean's isClick and post
 * MsgTimeEvent, and a payload rebind refreshes only the time label.
 */
package com.zenlefen.kb_project.adapter

import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.datastore.preferences.core.PreferencesKeys
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.bean.ActiveListBean
import com.zenlefen.kb_common.bean.GemsBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.bean.PostBean
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.DownloadUtils
import com.zenlefen.kb_common.util.FileUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.I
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

class AutoPhotoProvider(private val childViewClick: MessageAdapter.OnChildViewClick) :
    BaseItemProvider<MessageBean>() {
    /**
     * Posting to the main looper keeps the dot runnable's text updates on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Only one dot animation can run at a time because this single field is shared by every row
     * this provider binds.
     */
    private var dotRunnable: Runnable? = null
    private var currentLoadingView: TextView? = null
    private var dotCount = 0
    private val maxDots = 3
    private val dotUpdateDelay = 500L // 每 500 毫秒更新一次
    /**
     * Cycles trailing dots on the given view: with base text "Typing a post" it shows "Typing a
     * post.", then "..", then "...", then "." again, one step every 500 ms.
     */
    private fun startDotAnimation(textView: TextView) {
        stopDotAnimation() // 确保不会多次启动
        currentLoadingView = textView
        dotCount = 0
        val baseText = I.i().d("post_config_loading")
            ?: "Typing a post" // 从配置中获取文本，默认值为 "Typing a post"

        dotRunnable = object : Runnable {
            override fun run() {
                // Maps 0→1, 1→2, 2→3 and 3→1, so the count stays within 1..maxDots.
                dotCount = (dotCount % maxDots) + 1
                textView.text = baseText + ".".repeat(dotCount)
                // The runnable reschedules itself, so it keeps running until stopDotAnimation
                // removes it.
                handler.postDelayed(this, dotUpdateDelay)
            }
        }
        // The first frame is posted with no delay, so dots appear at once.
        handler.post(dotRunnable!!)
    }

    /**
     * Removing callbacks needs the same Runnable instance, which is why it is kept in dotRunnable;
     * nulling it makes a second call a no-op.
     */
    private fun stopDotAnimation() {
        dotRunnable?.let {
            handler.removeCallbacks(it)
            dotRunnable = null
        }
        currentLoadingView = null
    }

    /**
     * The adapter routes messages whose type value equals AUTO_PHOTO_MESSAGE to this provider.
     */
    override val itemViewType: Int
        get() {
            return MessageType.AUTO_PHOTO_MESSAGE.value
        }

    override val layoutId: Int
        get() {
            return R.layout.item_msg_auto_photo
        }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ) {
        // The toggle is stored on the bean itself, so the payload rebind below can read it back
        // after the holder is refreshed.
        data.isClick = !data.isClick
        helper.setVisible(R.id.tv_left_time, data.isClick)
        EventBus.getDefault().post(MsgTimeEvent(data))
        KeyboardUtils.hideSoftInput(view)
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        var gemsBean = GemsBean()
        var activeList: List<ActiveListBean> = emptyList()
        // 先读内存缓存，没有再读 DataStore 并写回缓存
        val jsonString = DataStoreUtil.memoryCache.get("active_list") as String?
            ?: runBlocking {
                // runBlocking holds the calling thread until DataStore emits its first snapshot.
                // The result is cached even when the key is missing, so later binds skip DataStore
                // while the cache entry is present.
                getAppDataStore(context).data.first()[PreferencesKeys.stringKey("active_list")] ?: ""
            }.also { DataStoreUtil.memoryCache.put("active_list", it) }
        // With nothing stored, or if parsing throws (the exception is swallowed), activeList stays
        // empty and the row takes the default branch below.
        if (jsonString.isNotEmpty()) {
            try {
                val gson = DataStoreUtil.gson
                val listType = object : TypeToken<List<ActiveListBean>>() {}.type  // 定义 List<ActiveListBean> 类型
                activeList = gson.fromJson(jsonString, listType)  // 解析 JSON 字符串
            } catch (e: Exception) {

            }
        }
        //设置时间
        if (StringUtil.isValidString(item.createdAt)) {
            helper.setText(R.id.tv_left_time, DateTimeUtils.formatLastMessageAt(item.createdAt))
        }
        // find returns the first activity whose id equals the message's themeId.
        val matchingActiveList =
            activeList.find {
                it.id == item.postImage?.themeId //用活动的id 和后台消息中的themed匹配
            }
        val postBean = matchingActiveList?.value?.post
        // The bound item is tagged on the title so the async font load can check by identity that
        // the recycled holder still shows this item.
        helper.getView<TextView>(R.id.tv_title).setTag(R.id.tv_title, item)
        // The activity look needs all three: a matching activity, its post, and a valid background
        // URL.
        if (matchingActiveList != null && postBean != null && StringUtil.isValidString(postBean.background)) {
            //有活动
            CoroutineScope(Dispatchers.IO).launch {
                val postImage: PostBean? =
                    matchingActiveList.value?.post
                val fontName = StringUtil.extractFileName(postImage?.font.toString())
                DownloadUtils.checkAndDownloadFont(
                    context,
                    fontName,
                    postImage?.font.toString()
                )
                val fontFile = File(context.getExternalFilesDir(null), fontName)
                val type = FileUtil.safeLoadTypeface(fontFile)
                if (type != null) {
                    // The holder may be rebound to another item before this finishes, so the font
                    // is applied only if the view still shows this item.
                    withContext(Dispatchers.Main) {
                        val titleView = helper.getView<TextView>(R.id.tv_title)
                        if (titleView.getTag(R.id.tv_title) === item) titleView.typeface = type
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        val super_font = Typeface.createFromAsset(
                            context.getAssets(),
                            "fonts/SansitaOne.ttf"
                        )
                        val titleView = helper.getView<TextView>(R.id.tv_title)
                        if (titleView.getTag(R.id.tv_title) === item) titleView.typeface = super_font
                    }
                    Log.e("FontLoad", "字体无效：${fontFile.name}")
                }
            }

            //有活动设置，换背景和解锁按钮
            GlideUtil.loadImage(postBean.background.toString(), helper.getView<ImageView>(R.id.iv_bg))
            GlideUtil.loadImage(postBean.button.toString(), helper.getView<ImageView>(R.id.iv_unlock))
            // The activity look hides the right heart; the default branch shows it again.
            helper.setGone(R.id.iv_right_heart, true)
        } else {
            // Every default element is reset here because holders are reused and may still carry
            // an activity's font, background or button.
            val super_font =
                Typeface.createFromAsset(context.getAssets(), "fonts/SansitaOne.ttf")  //没活动,恢复默认字体
            helper.getView<TextView>(R.id.tv_title).typeface = super_font
            GlideUtil.loadImage(
                R.drawable.shape_chat_item_auto_photo,
                helper.getView<ImageView>(R.id.iv_bg)
            )
            GlideUtil.loadImage(
                R.drawable.ic_unlock_post,
                helper.getView<ImageView>(R.id.iv_unlock)
            )
            helper.setGone(R.id.iv_right_heart, false)
        }
        val ivheart: LottieAnimationView = helper.getView(R.id.iv_heart)
        // The heart animation is set and replayed on every full bind.
        ivheart.setAnimation("heart_auto.json")
        stopDotAnimation() // 动画开始前要停止上一个动画
        // 显示正常的title/content布局
        helper.setVisible(R.id.rl_content, true)
        // Each bind shows the content block and hides the loading view, even for a holder last
        // used while loading.
        helper.setGone(R.id.tv_loading, true)
        helper.getView<LottieAnimationView>(R.id.iv_heart).playAnimation()

        var title: String
        var content: String
        val sourceStr = item.content
        // Example: "Hi\nThere" gives title "Hi" and content "There"; "A\nB\nC" splits into three
        // parts, and text with no newline gives one part.
        val split = sourceStr.split("\n")
        // Only content with exactly one newline is split into title and content; any other shape
        // shows the whole text as content with an empty title.
        if (split.size == 2) {
            title = split[0]
            content = split[1]

            helper.setText(R.id.tv_title, title)
            helper.setText(R.id.tv_content, content)
        } else {
            helper.setText(R.id.tv_title, "")
            helper.setText(R.id.tv_content, sourceStr)
        }


        // Unlocked images are loaded clear and the price row is hidden; locked ones are blurred
        // and priced.
        if (item.imageUnlock) {
            helper.setVisible(R.id.ll_price, false)
            if (StringUtil.isValidString(item.imgContent)) {
                GlideUtil.loadImage(
                    item.imgContent,
                    helper.getView(R.id.iv_image),
                    com.zenlefen.kb_common.R.drawable.ic_img_default
                )
            }
            // A dimmed unlock button marks an image that is already unlocked; its click
            // listener is cleared in this branch.
            helper.getView<View>(R.id.iv_unlock).setOnClickListener(null)
            helper.getView<View>(R.id.iv_unlock).alpha = 0.4f
        } else {
            helper.setVisible(R.id.ll_price, true)
            if (StringUtil.isValidString(item.imgContent)) {
                // Locked images load blurred with radius 15 and use the shared default
                // placeholder.
                GlideUtil.loadBlurImage(
                    item.imgContent,
                    helper.getView(R.id.iv_image),
                    15,
                    com.zenlefen.kb_common.R.drawable.ic_img_default
                )
            }
            // The unlocked branch clears this listener when the row is rebound to an unlocked
            // item.
            helper.getView<View>(R.id.iv_unlock).setOnClickListener {
                if (StringUtil.isValidString(item.imgContent)) {
                    childViewClick.onUnlockImageClick(
                        item.imgContent,
                        item.id,
                        2,
                        item.imageId,
                        item.postImage?.categoryId ?: 0
                    )
                }
            }
            // Full opacity restores the look of a button that was dimmed while bound to an
            // unlocked item.
            helper.getView<View>(R.id.iv_unlock).alpha = 1f

            // The cost is appended as-is after a multiplication sign, giving e.g. "× 20".
            helper.setText(
                R.id.tv_price,
                "× " + item.postImage?.cost
            )
        }
        // Asks the parent not to intercept touches during the gesture so the content text can
        // handle them, then releases it on ACTION_UP. Returning false lets the click listener
        // still fire.
        helper.getView<TextView>(R.id.tv_content).setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP)
                v.parent.requestDisallowInterceptTouchEvent(false)
            false
        }
        // An unlocked image opens the big-image screen through ARouter with a one-item list at
        // position 0. A locked one sends the same unlock request as the unlock button.
        helper.getView<View>(R.id.iv_image).setOnClickListener {
            if (item.imageUnlock && StringUtil.isValidString(item.imgContent)) {
                ARouter.getInstance().build("/kb_chat/ui/BigImageActivity").withStringArrayList(
                    "ar_imagelist",
                    arrayListOf(item.imgContent)
                )
                    .withInt("ar_position", 0)
                    .navigation()
            } else {
                if (StringUtil.isValidString(item.imgContent)) {
                    childViewClick.onUnlockImageClick(
                        item.imgContent,
                        item.id,
                        2,
                        item.imageId,
                        item.postImage?.categoryId ?: 0
                    )
                }
            }
        }
        // Tapping the title or content toggles the time label like onClick does, but leaves the
        // keyboard alone.
        helper.getView<View>(R.id.tv_title).setOnClickListener {
            item.isClick = !item.isClick
            helper.setVisible(R.id.tv_left_time, item.isClick)
            EventBus.getDefault().post(MsgTimeEvent(item))
        }
        helper.getView<View>(R.id.tv_content).setOnClickListener {
            item.isClick = !item.isClick
            helper.setVisible(R.id.tv_left_time, item.isClick)
            EventBus.getDefault().post(MsgTimeEvent(item))
        }
    }

    override fun convert(
        helper: BaseViewHolder,
        item: MessageBean,
        payloads: List<Any>
    ) {
        // Only the "update_msg_time" payload triggers the light refresh of the time label; an
        // empty list or any other payload falls back to a full bind.
        if (payloads.isNotEmpty() && payloads.contains("update_msg_time")) {
            helper.setVisible(R.id.tv_left_time, item.isClick)
        } else {
            convert(helper, item)
        }
    }


}
