/*
 * Lets the user pick one image as the album picture for a bot draft, upload it, and move on to the
 * publish screen, either for a new bot or for editing one. A picked image is checked for
 * resolution and format, copied to a temp file off the main thread, then either cropped with uCrop
 * (static images), compressed (HEIC/HEIF) or sent as-is; every path ends in uploadImageIfValid,
 * which enforces the upload size limit before uploadSingleImage. A successful upload stores the
 * returned URL in baseInfoBean, persists it to MMKV under a key chosen by isEdit, and enables the
 * next button through checkUrl. The next button submits through homeViewModel, and its success
 * callback calls toNext, which navigates on.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.BaseInfoBean
import com.zenlefen.kb_common.bean.EditUpdateAvatarBean
import com.zenlefen.kb_common.bean.UpdateAvatarBean
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.FileUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.ImageCompressor
import com.zenlefen.kb_common.util.ImageCropUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_home.R as HomeR
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import app.home.databinding.FragmentAlbumBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class AlbumFragment : BaseVMFragment<FragmentAlbumBinding>() {

    /**
     * Both view models come from Koin; homeViewModel carries the create and edit submissions,
     * mCommonViewModel the image upload.
     */
    private val homeViewModel: HomeViewModel by viewModel()
    private val mCommonViewModel: CommonViewModel by viewModel()

    /**
     * Working copy of the draft; init and onResume replace it from MMKV and saveData writes it
     * back, so a chosen picture survives leaving and returning.
     */
    private var baseInfoBean = BaseInfoBean()
    /**
     * Chooses the MMKV key ("base_info" or "base_info_edit") and whether the next button calls
     * updateAvatar or editUpdateAvatar.
     */
    var isEdit = false

    /**
     * Empty when the argument is absent; sent with the edit request and forwarded to the next
     * screen.
     */
    var mEditId =""

    override fun getLayoutID(): Int {
        return HomeR.layout.fragment_album
    }

    override fun init() {
        mBind.llCreate.applyNavigationBarBottomMargin()
        arguments?.let { arguments ->
            isEdit = arguments.getBoolean(ARG_EDIT)
            mEditId  = arguments.getString(ARG_EDIT_ID).orEmpty()

        }

        // Stays disabled until checkUrl sees a valid album URL; setData below re-enables it if the
        // stored draft already has one.
        mBind.tvCreate.isEnabled = false

        if (!isEdit) {
            // Without a stored draft the default bean stays and the empty-picture layout is left
            // as inflated.
            MmkvStore.getInstance().getObject("base_info", BaseInfoBean::class.java)?.let {
                baseInfoBean = it
                setData()
            }
        } else {
            MmkvStore.getInstance().getObject("base_info_edit", BaseInfoBean::class.java)?.let {
                baseInfoBean = it
                setData()
            }
        }

        mBind.ivAvatar.setOnClickListener {
            // With a picture present, a tap opens the full-size viewer on a one-item list at
            // position 0; replacing it requires clearing first, since only an empty picture opens
            // the picker.
            if(StringUtil.isValidString(baseInfoBean.baseAlbum)){
                val imageList = arrayListOf(baseInfoBean.baseAlbum)
                ARouter.getInstance().build("/kb_chat/ui/BotBigImageActivity").withStringArrayList("ar_imagelist", imageList)
                    .withInt("ar_position", 0).navigation()
            }else{
                choosePicture()
            }
        }
        mBind.llClear.setOnClickListener {
            // The cleared value is persisted at once and checkUrl then disables the next button.
            baseInfoBean.baseAlbum = ""
            mBind.llClear.visibility = View.GONE
            mBind.ivAdd.visibility = View.VISIBLE
            saveData()
            mBind.ivAvatar.setImageResource(HomeR.drawable.ic_create_av_album_bg)
            checkUrl()
        }

        mBind.tvCreate.setOnClickListener {
            adjustTrackEvent(StringUtils.getString(R.string.create_avatar_pics_next))
            showLoadingDialog(false)
            if (isEdit){
                editUpdateAvatar()
            }else{
                updateAvatar()
            }

        }

        // Both submissions share handling: success goes to toNext, failure only hides the loading
        // dialog.
        homeViewModel.observeRespState(
            homeViewModel.mUpdateAvatar,
            this,
            {
                toNext()
            },
            {
                dismissLoadingDialog()
            })

        homeViewModel.observeRespState(
            homeViewModel.mEditUpdateAvatar,
            this,
            {
                toNext()
            },
            {
                dismissLoadingDialog()
            })
    }

    override fun observe() {}

    private fun choosePicture() {
        adjustTrackEvent(StringUtils.getString(R.string.create_avatar_add_pics))
        // ImageOnly limits the picker to images; the chosen URI arrives in the pickMedia callback.
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun handlePickedImage(uri: Uri) {
        val ctx = context ?: return
        val imageInfo = FileUtil.getImageInfo(ctx, uri)
        // Rejects only when both sides are small, e.g. 200x400 passes because its height is not
        // below 320; null info skips this check and is rejected by the next one.
        if (imageInfo != null && (imageInfo.width < 240 && imageInfo.height < 320)) {
            ToastUtil.showMsg(getString(com.zenlefen.kb_common.R.string.txt_upload_higher_resolution))
            return
        }
        val mime = imageInfo?.mime
        // A known image with a null mime passes; only a mime reported as unsupported, or
        // unreadable info, is refused.
        if (imageInfo == null || (mime != null && !ImageCompressor.isSupportedFormat(mime))) {
            Log.d("ImagePick", "unsupported format: $mime")
            ToastUtil.showMsg(getString(com.zenlefen.kb_common.R.string.txt_upload_unsupported_format))
            return
        }
        // Set before the upload runs, so the name stays in the bean even if a later step fails.
        baseInfoBean.referenceName = FileUtil.getFileNameFromUri(ctx, uri) ?: ""
        lifecycleScope.launch {
            // Failed ends silently; SourceTooLarge shows a toast; Success is routed by the
            // detected animation type.
            when (val prepareImageResult = preparePickedImage(ctx, uri, mime)) {
                PrepareImageResult.Failed -> Unit
                PrepareImageResult.SourceTooLarge -> {
                    ToastUtil.showMsg(getString(com.zenlefen.kb_common.R.string.avatar_photo_too_large_10m))
                }
                is PrepareImageResult.Success -> {
                    when (prepareImageResult.animationType) {
                        // STATIC 图片需要裁剪
                        ImageCompressor.AnimationType.STATIC -> {
                            File(prepareImageResult.path).toUri().let { startAlbumCrop(it,) }
                        }

                        else -> {
                            // Non-static images are never cropped; HEIC/HEIF still pass through
                            // the compressor, any other type is uploaded unchanged, subject only
                            // to the upload size limit.
                            if (shouldCompressWithoutCrop(mime)) {
                                Log.d("ImagePick", "skip crop but keep compress mime=$mime: ${prepareImageResult.path}")
                                compressAndUploadImage(prepareImageResult.path)
                            } else {
                                Log.d(
                                    "ImagePick",
                                    "skip crop animationType=${prepareImageResult.animationType}: ${prepareImageResult.path}"
                                )
                                uploadImageIfValid(prepareImageResult.path)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copying, the size check and animation detection all run on the IO dispatcher; the size is
     * read from the temp copy, e.g. a 12 MB copy exceeds 10485760 bytes and yields SourceTooLarge.
     */
    private suspend fun preparePickedImage(
        ctx: Context,
        uri: Uri,
        mime: String?
    ): PrepareImageResult = withContext(Dispatchers.IO) {
        val sourcePath = FileUtil.copyUriToTempFile(ctx, uri) ?: return@withContext PrepareImageResult.Failed
        if (File(sourcePath).length() > MAX_ORIGINAL_SIZE_BYTES) {
            return@withContext PrepareImageResult.SourceTooLarge
        }
        PrepareImageResult.Success(
            path = sourcePath,
            animationType = ImageCompressor.detectAnimationType(sourcePath, mime)
        )
    }

    private fun startAlbumCrop(sourceUri: Uri) {
        val ctx = context ?: return
        // Aspect ratio and maximum output size come from the same screen target size, so the crop
        // result matches it; starting with this fragment delivers the result to onActivityResult.
        val targetSize = ImageCropUtil.getScreenCropTargetSize(resources)
        com.yalantis.ucrop.UCrop.of(sourceUri, ImageCropUtil.createOutputUri(ctx.cacheDir, "album"))
            .withAspectRatio(targetSize.width.toFloat(), targetSize.height.toFloat())
            .withMaxResultSize(targetSize.width, targetSize.height)
            .withOptions(ImageCropUtil.createDefaultOptions(ctx))
            .start(ctx, this)
    }

    private fun compressAndUploadImage(path: String) {
        val ctx = context ?: return
        lifecycleScope.launch {
            val compressedPath = withContext(Dispatchers.IO) {
                // When the compressor returns null the original path is uploaded instead of
                // aborting.
                ImageCompressor.compress(
                    ctx,
                    path
                ) ?: path
            }
            uploadImageIfValid(compressedPath)
        }
    }

    private fun uploadImageIfValid(path: String) {
        // Crop output, compressed files and unprocessed images all pass here; the limit is 3145728
        // bytes, so a 3.5 MB file only gets a toast.
        if (File(path).length() > MAX_UPLOAD_SIZE_BYTES) {
            ToastUtil.showMsg(getString(com.zenlefen.kb_common.R.string.avatar_photo_too_large))
            return
        }
        uploadSingleImage(path)
    }



    private fun uploadSingleImage(imagePath: String) {
        // The callbacks below use mBind and getString, so nothing starts once the fragment is no
        // longer attached.
        if(!isAdded || isDetached) return

        showLoadingDialog(false)
        mCommonViewModel.uploadSingleImage(imagePath)
        mCommonViewModel.observeRespState(
            mCommonViewModel.uploadSingleImageData,
            this,
            { url ->
                dismissLoadingDialog()
                // On success the preview, stored URL, clear/add icons, MMKV draft and next button
                // are all updated together.
                GlideUtil.loadImage(url, mBind.ivAvatar)
                baseInfoBean.baseAlbum=url
                mBind.llClear.visibility = View.VISIBLE
                mBind.ivAdd.visibility = View.GONE
                saveData()
                checkUrl()
            },
            {
                dismissLoadingDialog() // ✅ 失败也隐藏
                ToastUtil.showMsg(getString(com.zenlefen.kb_common.R.string.txt_upload_failed))
            }
        )
    }

    private fun setData() {
        // An empty or invalid URL leaves the layout's default empty state untouched.
        if (StringUtil.isValidString(baseInfoBean.baseAlbum)) {
            GlideUtil.loadImage(baseInfoBean.baseAlbum, mBind.ivAvatar)
            mBind.llClear.visibility = View.VISIBLE
            mBind.ivAdd.visibility = View.GONE
            checkUrl()
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 69: crop request code, 96: crop error result code
        if(resultCode == Activity.RESULT_OK && requestCode == 69){
            // The crop output URI's file path feeds the same size check as the other paths; a
            // missing output is reported as a failed upload.
            val imagePath = data?.let { com.yalantis.ucrop.UCrop.getOutput(it) }?.path
            if (imagePath == null) {
                ToastUtil.showMsg(getString(com.zenlefen.kb_common.R.string.txt_upload_failed))
                return
            }
            uploadImageIfValid(imagePath)
        } else if (resultCode == 96 && requestCode == 69) {
            ToastUtil.showMsg(getString(com.zenlefen.kb_common.R.string.txt_upload_failed))
        }

    }


    @SuppressLint("UseCompatLoadingForDrawables")
    private fun checkUrl() {
        // Background and enabled state change together so the button's look matches whether it can
        // be tapped.
        if(StringUtil.isValidString(baseInfoBean.baseAlbum)){
            mBind.tvCreate.background = resources.getDrawable(HomeR.drawable.shape_email_login_select)
            mBind.tvCreate.isEnabled = true
        }else{
            mBind.tvCreate.background = resources.getDrawable(HomeR.drawable.shape_email_login_normal)
            mBind.tvCreate.isEnabled = false
        }
    }

    private fun saveData() {
        // Uses the same key choice as init and onResume so reads and writes hit the same draft.
        if (!isEdit) {
            MmkvStore.getInstance().putObject("base_info", baseInfoBean)
        } else {
            MmkvStore.getInstance().putObject("base_info_edit", baseInfoBean)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the in-memory bean is refreshed; the views are not redrawn here.
        if (!isEdit) {
            MmkvStore.getInstance().getObject("base_info", BaseInfoBean::class.java)?.let {
                baseInfoBean = it
            }
        } else {
            MmkvStore.getInstance().getObject("base_info_edit", BaseInfoBean::class.java)?.let {
                baseInfoBean = it
            }
        }
    }

    private fun updateAvatar(){
        showLoadingDialog(false)
        // Only the album field is filled in the request; the bot id comes from the stored draft.
        homeViewModel.updateAvatar( baseInfoBean.botId, UpdateAvatarBean(null,baseInfoBean.baseAlbum, null, null))
    }

    private fun editUpdateAvatar(){
        showLoadingDialog(false)
        homeViewModel.editUpdateAvatar( EditUpdateAvatarBean(null,baseInfoBean.baseAlbum,mEditId))
    }

    private fun toNext(){
        dismissLoadingDialog()
        // Persists before navigating; the next screen receives the album URL, ar_from 2, the whole
        // bean, the edit id and the edit flag.
        saveData()
        ARouter.getInstance()
            .build("/kb_home/ui/BotPublishActivity")
            .withString("ar_select_avatar", baseInfoBean.baseAlbum)
            .withInt("ar_from", 2)
            .withSerializable("ar_baseinfo", baseInfoBean)
            .withString("ar_edit_id", mEditId)
            .withBoolean("ar_edit", isEdit)
            .navigation()
    }

    /**
     * Result of preparePickedImage: Success carries the temp path and animation type for routing
     * in handlePickedImage.
     */
    private sealed class PrepareImageResult {
        object Failed : PrepareImageResult()
        object SourceTooLarge : PrepareImageResult()
        data class Success(
            val path: String,
            val animationType: ImageCompressor.AnimationType
        ) : PrepareImageResult()
    }

    /**
     * Registered as a field initializer so it exists before the fragment starts; a null URI means
     * the picker closed without a choice.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null && isAdded && !isDetached) {
            handlePickedImage(uri)
        }
    }

    private fun shouldCompressWithoutCrop(mime: String?): Boolean {
        // Compared case-insensitively, e.g. "IMAGE/HEIF" returns true; a null mime returns false.
        val value = mime?.lowercase()
        return value == "image/heic" || value == "image/heif"
    }

    companion object {
        const val ARG_EDIT = "edit"
        const val ARG_EDIT_ID = "edit_id"
        /**
         * 10 MiB (10485760 bytes) for the picked original and 3 MiB (3145728 bytes) for the
         * uploaded file.
         */
        private const val MAX_ORIGINAL_SIZE_BYTES = 10L * 1024 * 1024
        private const val MAX_UPLOAD_SIZE_BYTES = 3L * 1024 * 1024

        @JvmStatic
        fun newInstance(
            editId:String,
            isEdit: Boolean = false,
        ): AlbumFragment {
            // Packs the edit id and flag into arguments, which init reads back through ARG_EDIT
            // and ARG_EDIT_ID.
            val fragment = AlbumFragment()
            val args = Bundle()
            args.putString(ARG_EDIT_ID, editId)
            args.putBoolean(ARG_EDIT, isEdit)
            fragment.arguments = args
            return fragment
        }
    }


}
