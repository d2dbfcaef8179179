/*
 * Lets the user choose the chat background for one bot, whose id comes from the "ar_botid" intent
 * extra. init registers LiveData observers and then loads the background options. Each select or
 * delete choice goes through post, which sends a set request. On success the options are fetched
 * again, and applyOptions writes them into Compose state. Only when pendingNotify was set does
 * applyOptions broadcast the new effective background over EventBus. A custom image goes from the
 * PhotoPicker to uCrop, then through a size check and an upload, and the returned URL is set as
 * the custom background.
 */
package com.zenlefen.kb_project.ui.background

import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseComposeActivity
import com.zenlefen.kb_common.bean.BackgroundOptionsBean
import com.zenlefen.kb_common.bean.RequestBackgroundV2
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.event.ChangeBackGroundEvent
import com.zenlefen.kb_common.event.ResetBackgroundEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.FileUtil
import com.zenlefen.kb_common.util.ImageCompressor
import com.zenlefen.kb_common.util.ImageCropUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import com.yalantis.ucrop.UCrop
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat
import java.io.File

/**
 * Chat page background settings.
 *
 * Options:
 *  1. **Custom Upload** — VIP only: system PhotoPicker → uCrop → upload
 *  2. **Extract from character photo** / **Clear custom**
 *  3. **Pure Black** — fixed solid background
 *  4. **None** — clears any background
 *  5. **Consistency Photo**
 */
@Route(path = "/kb_chat/ui/BackgroundSettingActivity")
class BackgroundSettingActivity : BaseComposeActivity() {
    /**
     * Assigned in init before any request is made; every set and fetch call below passes this id.
     */
    private var mBotId: String = ""
    private val chatViewModel by viewModel<ChatViewModel>()

    // 本地修改背景后置 true；重新拉取选项后按 effectiveType 发送 EventBus 通知。
    private var pendingNotify = false

    /**
     * Provides the VIP status that gates custom upload and the single-image upload used after
     * cropping.
     */
    private val commonViewModel by viewModel<CommonViewModel>()

    /** Screen state observed by Compose. */
    private var state: BackgroundSettingState by mutableStateOf(BackgroundSettingState())

    /**
     * System PhotoPicker entry. Supported images go on to uCrop; otherwise an
     * "unsupported format" toast is shown.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        uri?.let { sourceUri ->
            val imageInfo = FileUtil.getImageInfo(this, sourceUri)
            // A null mime still proceeds to cropping as long as image info could be read; only
            // unreadable info or a mime that isSupportedFormat rejects shows the toast.
            val mime = imageInfo?.mime
            if (imageInfo != null && (mime == null || ImageCompressor.isSupportedFormat(mime))) {
                startCrop(sourceUri)
            } else {
                ToastUtil.showMsg(getString(R.string.txt_upload_unsupported_format))
            }
        }
    }

    /** 从 bean 拆出各项 URL / effectiveType，丢给 state；并按 pendingNotify 补发 EventBus。 */
    private fun applyOptions(bean: BackgroundOptionsBean) {
        // Takes the first entry of each type, so duplicates after it are ignored; a missing list
        // or entry yields an empty string rather than null.
        val customUrl = bean.backgrounds
            ?.firstOrNull { it.type == TYPE_CUSTOM }
            ?.url.orEmpty()
        val consistencyUrl = bean.backgrounds
            ?.firstOrNull { it.type == TYPE_CONSISTENCY }
            ?.url.orEmpty()
        // An invalid or missing effectiveType falls back to TYPE_NONE. For example, an empty
        // effectiveType with pendingNotify set ends in the else branch and posts
        // ResetBackgroundEvent.
        state = state.copy(
            isLoading = false,
            effectiveType = bean.effectiveType?.takeIf { StringUtil.isValidString(it) } ?: TYPE_NONE,
            avatarUrl = bean.avatarUrl.orEmpty(),
            customUrl = customUrl,
            consistencyUrl = consistencyUrl,
        )
        dismissLoadingDialog()
        // Notify only after a local change has been fetched back.
        if (pendingNotify) {
            // The flag is cleared before posting, so one local change produces one event and later
            // plain refreshes stay silent.
            pendingNotify = false
            // TYPE_NONE and any unknown server type both go to the else branch. BLACK carries an
            // empty URL, while CUSTOM and CONSISTENCY carry the URL just stored in state.
            when (state.effectiveType) {
                TYPE_BLACK -> EventBus.getDefault().post(ChangeBackGroundEvent("", TYPE_BLACK))
                TYPE_CUSTOM -> EventBus.getDefault().post(ChangeBackGroundEvent(state.customUrl, TYPE_CUSTOM))
                TYPE_CONSISTENCY -> EventBus.getDefault().post(
                    ChangeBackGroundEvent(state.consistencyUrl, TYPE_CONSISTENCY),
                )

                else -> EventBus.getDefault().post(ResetBackgroundEvent())
            }
        }
    }

    private fun initObserve() {
        chatViewModel.mBackgroundOptions.observe(
            this,
            object : BaseStateObserver<BackgroundOptionsBean>(null) {

                // The loading flag, loading dialog and pending notification are cleared here; the
                // previous URLs and type stay on screen.
                override fun getRespDataEnd(code: Int, msg: String) {
                    state = state.copy(isLoading = false)
                    pendingNotify = false
                    dismissLoadingDialog()
                }

                override fun getRespDataSuccess(it: BackgroundOptionsBean) {
                    applyOptions(it)
                }
            },
        )

        // 裁剪后的图片上传完成：用返回的 URL 设置自定义背景。
        commonViewModel.uploadSingleImageData.observe(
            this,
            object : BaseStateObserver<String>(null) {
                // pendingNotify is set only on upload success, so a failed upload sends no set
                // request and leaves the flag unchanged.
                override fun getRespDataEnd(code: Int, msg: String) {
                    dismissLoadingDialog()
                    ToastUtil.showMsg(getString(R.string.bg_upload_failed))
                }

                override fun getRespDataSuccess(it: String) {
                    // This path calls setBackgroundV3 directly instead of post, so it sets the
                    // flag itself. The loading dialog shown in onActivityResult stays up until the
                    // refetched options or a failure dismisses it.
                    pendingNotify = true
                    // The uploaded URL is passed as the third argument, unlike the select actions,
                    // which send only the bot id and type.
                    chatViewModel.setBackgroundV3(RequestBackgroundV2(mBotId, TYPE_CUSTOM, it))
                }
            },
        )

        commonViewModel.mVipBean.observe(
            this,
            object : BaseStateObserver<VipBean>(null) {
                override fun getRespDataEnd(code: Int, msg: String) {
                    // A failed VIP lookup counts as non-VIP, so tapping add-custom then routes to
                    // the PRO page.
                    state = state.copy(isVip = false)
                }

                override fun getRespDataSuccess(it: VipBean) {
                    // The user counts as VIP when the VIP name is a valid string or the user is
                    // whitelisted.
                    val isVip = StringUtil.isValidString(it.name) || it.isWhiteList
                    state = state.copy(isVip = isVip)
                }
            },
        )

        chatViewModel.mSetBackgroundV3.observe(
            this,
            object : BaseStateObserver<Boolean>(null) {
                override fun getRespDataEnd(code: Int, msg: String) {
                    dismissLoadingDialog()
                    // A server-provided message is preferred; the generic review-failed text is
                    // used only when msg is not a valid string.
                    val tip = if (StringUtil.isValidString(msg)) msg else getString(R.string.bg_review_failed)
                    ToastUtil.showMsg(tip)
                }

                override fun getRespDataSuccess(it: Boolean) {
                    // Refetching shows the server's resulting effectiveType instead of assuming
                    // the request took effect; that fetch is where pendingNotify is consumed.
                    chatViewModel.getBackgroundOptions(mBotId)
                }

                // The same refetch runs when success arrives through this callback, so either
                // success path refreshes the screen.
                override fun getRespSuccess() {
                    chatViewModel.getBackgroundOptions(mBotId)
                }
            },
        )
    }

    /**
     * Sets the flag before the request, so the options fetched after a successful set trigger the
     * EventBus broadcast.
     */
    private fun post(request: RequestBackgroundV2) {
        pendingNotify = true
        // The dialog is dismissed by applyOptions or by one of the failure callbacks.
        showLoadingDialog(false)
        chatViewModel.setBackgroundV3(request)
    }

    /**
     * uCrop entry. Crop ratio and result size follow the screen crop target size so the saved
     * background matches the chat page.
     */
    private fun startCrop(source: Uri) {
        // The crop output is written under the cache directory, and onActivityResult reads it back
        // by path.
        val output = ImageCropUtil.createOutputUri(cacheDir, "chat_bg")
        // The same target size drives both the aspect ratio and the maximum result size, so the
        // output keeps the screen's proportions.
        val targetSize = ImageCropUtil.getScreenCropTargetSize(resources)
        UCrop.of(
            source,
            output,
        )
            .withAspectRatio(targetSize.width.toFloat(), targetSize.height.toFloat())
            .withMaxResultSize(targetSize.width, targetSize.height)
            .withOptions(ImageCropUtil.createDefaultOptions(this))
            .start(this)
    }

    @Composable
    override fun Content() {
        BackgroundSettingScreen(
            state = state,
            onBack = { finish() },
            onAddCustom = {
                // 非 VIP 跳转 PRO 页，否则打开系统相册。
                if (!state.isVip) {
                    ARouterUtil.toPro(54, mBotId)
                } else {
                    pickMedia.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly,
                        ),
                    )
                }
            },
            onSelectCustom = {
                post(RequestBackgroundV2(mBotId, TYPE_CUSTOM))
            },
            onDeleteCustom = {
                post(RequestBackgroundV2(mBotId, TYPE_CUSTOM, null, "delete"))
            },
            onSelectBlack = {
                post(RequestBackgroundV2(mBotId, TYPE_BLACK))
            },
            onSelectAvatar = {
                post(RequestBackgroundV2(mBotId, TYPE_NONE))
            },
            onSelectConsistency = {
                post(RequestBackgroundV2(mBotId, TYPE_CONSISTENCY))
            },
        )
    }

    override fun init() {
        // A missing or invalid extra finishes the activity, and the return leaves init, so no
        // observers are registered and no fetch is made.
        val botId = intent.getStringExtra("ar_botid")?.takeIf { StringUtil.isValidString(it) } ?: run {
            finish()
            return
        }
        mBotId = botId

        // Status bar and navigation bar use the page surface color.
        val barColor = ContextCompat.getColor(this, R.color.chat_secondary_surface_page)
        window.statusBarColor = barColor
        window.navigationBarColor = barColor

        // Observers are registered before the first options request is issued.
        initObserve()
        chatViewModel.getBackgroundOptions(mBotId)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful uCrop result continues. RESULT_ERROR shows a toast, and any other
        // result, such as a cancel, is ignored silently.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = data?.let { UCrop.getOutput(it) }
            val croppedPath = resultUri?.path

            if (croppedPath == null) {
                ToastUtil.showMsg(getString(R.string.bg_upload_failed))
                return
            }

            val croppedFile = File(croppedPath)
            // MAX_SIZE_BYTES is 3 × 1024 × 1024 = 3,145,728 bytes. A file of exactly that size is
            // uploaded, while one byte more is rejected with a toast.
            if (croppedFile.length() > MAX_SIZE_BYTES) {
                ToastUtil.showMsg(getString(R.string.bg_photo_too_large))
                return
            }
            showLoadingDialog(false)
            // The result arrives in the uploadSingleImageData observer, which then sets the
            // returned URL as the custom background.
            commonViewModel.uploadSingleImage(croppedPath)
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtil.showMsg(getString(R.string.bg_upload_failed))
        }
    }

    override fun onResume() {
        super.onResume()
        // VIP status is re-read every time the screen returns to the foreground, including on
        // return from the PRO page.
        commonViewModel.isVip()
    }

    companion object {
        /**
         * These strings are sent in set requests and also compared against the server's
         * effectiveType and each background entry's type.
         */
        private const val TYPE_NONE = "NONE"
        private const val TYPE_BLACK = "BLACK"
        private const val TYPE_CUSTOM = "CUSTOM_UPLOAD"
        private const val TYPE_CONSISTENCY = "CONSISTENCY_PHOTO"

        /** Upper size limit for the cropped file, checked in onActivityResult before uploading. */
        private const val MAX_SIZE_BYTES = 3 * 1024 * 1024L

        private const val FROM_BACKGROUND_SETTING = 18
    }
}
