/*
 * Runs the avatar step of bot creation or editing. The user picks a style, writes a prompt or asks
 * for one, and may upload a reference photo. The fragment then requests generated candidates from
 * HomeViewModel, lets the user choose one, submits it and opens BotPublishActivity. The whole
 * draft lives in baseInfoBean, which saveData writes to MMKV under "base_info" or, in edit mode,
 * "base_info_edit". init reads the draft back under the same key and setData redraws the UI from
 * it. Server answers arrive through the observers registered in observe, and checkEmpty recomputes
 * the create and redraw buttons after each change.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.aallam.ktoken.Encoding
import com.aallam.ktoken.Tokenizer
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.AvatarBean
import com.zenlefen.kb_common.bean.BaseInfoBean
import com.zenlefen.kb_common.bean.EditUpdateAvatarBean
import com.zenlefen.kb_common.bean.GemsBean
import com.zenlefen.kb_common.bean.GenerateAvatarBean
import com.zenlefen.kb_common.bean.RequestAvPrompt
import com.zenlefen.kb_common.bean.RequestGenerateAvatar
import com.zenlefen.kb_common.bean.UpdateAvatarBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.screenshot.ScreenshotContext
import com.zenlefen.kb_common.screenshot.ScreenshotContextProvider
import com.zenlefen.kb_common.screenshot.ScreenshotListUtil
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.FileUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.ImageCompressor
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.ui.adapter.CreateAvStyleAdapter
import com.zenlefen.kb_home.ui.adapter.SelectAvatarAdapter
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import app.home.databinding.FragmentAiBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Besides the screen itself, the fragment answers screenshot requests with the ids of the
 * candidate images currently visible.
 */
class AIGeneratedFragment : BaseVMFragment<FragmentAiBinding>(),
    ScreenshotContextProvider {
    /**
     * newInstance stores the edit id and flag in the arguments under these two keys, and init
     * reads them back; isEdit defaults to false.
     */
    companion object {
        const val ARG_EDIT_ID = "edit_id"
        const val ARG_EDIT = "edit"
        @JvmStatic
        fun newInstance(editId: String, isEdit: Boolean = false) = AIGeneratedFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_EDIT_ID, editId)
                putBoolean(ARG_EDIT, isEdit)
            }
        }
    }
    private val homeViewModel: HomeViewModel by viewModel()
    private lateinit var createAvStyleAdapter: CreateAvStyleAdapter
    private lateinit var selectAdapter: SelectAvatarAdapter
    private val mCommonViewModel: CommonViewModel by viewModel()
    /**
     * Holds the whole draft. init and onResume replace it with the stored copy, and every handler
     * reads this field at call time, so each one sees whichever instance was loaded last.
     */
    private var baseInfoBean = BaseInfoBean()
    var isEdit = false
    private var gemsBean = GemsBean()
    /**
     * Stays true until 500 ms after a prompt is restored or received. While it is true, typing
     * keeps avatarSupId, and in edit mode onResume does not reload the stored draft.
     */
    var isFirst = true
    var mEditId = ""
    private var isVip = false
    /**
     * Set to true by setData and, after a delay, by a surprise-prompt result. Any text change sets
     * it back to false, and getAvatarList sends the surprise id only while it is true.
     */
    private var changeEdit = false

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun checkEmpty() {
        val promptRes = mBind.promptEdit.text.trim().toString().isNotEmpty()//提示词是否为空
        val styleRes = StringUtil.isValidString(baseInfoBean.style)//风格是否选择
        val avatarRes = baseInfoBean.selectList.isEmpty()//头像是否已经点击生成了
        val selectRes = StringUtil.isValidString(baseInfoBean.selectAvatar)//是否选择了生成头像
        if (promptRes && styleRes) {
            if (!avatarRes) {
                if (selectRes) {
                    mBind.rlCreateLayout.background = resources.getDrawable(R.drawable.shape_email_login_select)
                    mBind.rlCreateLayout.isEnabled = true
                } else {
                    mBind.rlCreateLayout.background = resources.getDrawable(R.drawable.shape_email_login_normal_opaque)
                    mBind.rlCreateLayout.isEnabled = false
                }
            } else {
                mBind.rlCreateLayout.background = resources.getDrawable(R.drawable.shape_email_login_select)
                mBind.rlCreateLayout.isEnabled = true
            }
            mBind.redrawLayout.isEnabled = true
            mBind.redrawLayout.alpha = 1.0f
        } else {
            mBind.rlCreateLayout.background = resources.getDrawable(R.drawable.shape_email_login_normal_opaque)
            mBind.rlCreateLayout.isEnabled = false

            mBind.redrawLayout.isEnabled = false
            mBind.redrawLayout.alpha = 0.5f
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API must be registered before
     * the fragment starts. A cancelled pick arrives as a null uri and is ignored, as is a result
     * that arrives once the fragment is no longer attached.
     */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null && isAdded && !isDetached) {
                handlePickedImage(uri)
            }
        }

    private fun choosePicture() {
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Sends the reference URL, which may be empty, the untrimmed prompt text and the mapped style.
     * The candidates come back through mGenerateAvatarList in observe.
     */
    private fun getAvatarList() {
        val botId = baseInfoBean.botId
        val reference = baseInfoBean.baseImage
        // The supId is sent only while changeEdit is true, and a stored 0 is treated like null. An
        // edited prompt is therefore sent without the surprise id.
        val supId = if (changeEdit) {
            baseInfoBean.avatarSupId?.takeIf { it != 0 }
        } else {
            null
        }
        val prompt = mBind.promptEdit.text.toString()
        val style = StringUtil.getAvatarStyle(baseInfoBean.style)
        homeViewModel.generateAvatar(
            botId,
            RequestGenerateAvatar(
                reference,
                prompt,
                supId,
                style
            )
        )
    }

    // 二分查找不超过 200 token 的最长前缀
    private fun getMaxTokenText(tokenizer: Tokenizer, inputText: String): String {
        // low and high are character counts, and each probe re-encodes a whole prefix, so roughly
        // log2(length) encodings run. Example: for 500 characters the first probe is 250; if that
        // prefix is 180 tokens, the search continues over 251..500. Empty input returns "".
        var low = 0
        var high = inputText.length
        var bestText = ""

        while (low <= high) {
            val mid = (low + high) / 2
            val candidate = inputText.substring(0, mid)
            val tokenCount = tokenizer.encode(candidate).size
            if (tokenCount <= 200) {
                bestText = candidate
                low = mid + 1
            } else {
                high = mid - 1
            }
        }
        return bestText
    }

    /**
     * Checks the image size and format on the main thread, then copies and compresses the file off
     * it. Only an image that passes every size limit reaches uploadSingleImage.
     */
    private fun handlePickedImage(uri: Uri) {
        val ctx = context ?: return
        val info = FileUtil.getImageInfo(ctx, uri)
        if (info != null) {
            // An image is refused only when it is both narrower than 240 and shorter than 320
            // pixels. Example: 200x400 passes.
            if (info.width < 240 && info.height < 320) {
                ToastUtil.showMsg(getString(R.string.txt_upload_higher_resolution))
                return
            }
        }
        val mime = info?.mime
        // If no image info could be read, the image goes to the unsupported-format branch. A
        // readable image with a null mime type is accepted.
        if (info != null && (mime == null || ImageCompressor.isSupportedFormat(mime))) {
            val referenceName = FileUtil.getFileNameFromUri(ctx, uri)
            baseInfoBean.referenceName = referenceName ?: ""
            lifecycleScope.launch {
                var overLimit = false
                // Copying and compressing run on the IO dispatcher. The toasts and the upload run
                // back on lifecycleScope's main dispatcher.
                val resultPath = withContext(Dispatchers.IO) {
                    val copiedPath = FileUtil.copyUriToTempFile(ctx, uri) ?: return@withContext null
                    // The 10 MiB limit (10,485,760 bytes) applies to the raw copy. withContext
                    // returns only a path, so the overLimit flag is what tells this case apart
                    // from a failed copy. Example: a 12,000,000-byte copy shows the 10M toast.
                    if (File(copiedPath).length() > 10 * 1024 * 1024) { overLimit = true; return@withContext null }
                    // Animated images are passed through uncompressed. If compression returns
                    // null, the uncompressed copy is used.
                    if (ImageCompressor.isAnimatedImage(copiedPath, mime)) {
                        Log.d("ImagePick", "animated skip compress: $copiedPath")
                        copiedPath
                    } else {
                        ImageCompressor.compress(ctx, copiedPath) ?: copiedPath
                    }
                }
                if (overLimit) { ToastUtil.showMsg(getString(com.zenlefen.kb_common.R.string.avatar_photo_too_large_10m)); return@launch }
                if (resultPath == null) {
                    return@launch
                }
                // The second limit, 3 MiB (3,145,728 bytes), is checked after compression.
                // Example: a 6 MB photo that compresses to 2 MB is uploaded.
                if (File(resultPath).length() > 3 * 1024 * 1024) {
                    ToastUtil.showMsg(getString(com.zenlefen.kb_common.R.string.avatar_photo_too_large))
                    return@launch
                }
                uploadSingleImage(resultPath)
            }
        } else {
            Log.d("ImagePick", "unsupported format: $mime")
            ToastUtil.showMsg(getString(com.zenlefen.kb_common.R.string.txt_upload_unsupported_format))
        }

    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    private fun initView() {
        // Four fixed styles. Their names are what baseInfoBean.style stores, and setData matches
        // them ignoring case.
        val list1 = AvatarBean("Anime", R.drawable.ic_bot_anime)
        val list2 = AvatarBean("Real", R.drawable.ic_bot_real)
        val list3 = AvatarBean("Fantasy", R.drawable.ic_bot_fanta)
        val list4 = AvatarBean("Cartoon", R.drawable.ic_bot_cartoon)
        val list = mutableListOf(list1,list2,list3,list4)
        createAvStyleAdapter = CreateAvStyleAdapter(list)
        mBind.styleList.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        mBind.styleList.adapter = createAvStyleAdapter
        // Makes the tapped style the only selected one, refreshes every row, stores its name, then
        // rechecks the buttons and saves the draft.
        createAvStyleAdapter.setOnItemClickListener { adapter, view, position ->
            for ((index,item) in createAvStyleAdapter.data.withIndex()) {
                item as AvatarBean
                item.select = false
            }

            (createAvStyleAdapter.data[position] as AvatarBean).select = true

            createAvStyleAdapter.notifyDataSetChanged()

            baseInfoBean.style = (createAvStyleAdapter.data[position] as AvatarBean).name

            checkEmpty()

            saveData()
        }

        selectAdapter = SelectAvatarAdapter(mutableListOf())
        mBind.avatarList.layoutManager = GridLayoutManager(context, 2)
        mBind.avatarList.adapter = selectAdapter
        // Only items with status 1 react to taps. Tapping an unselected item makes it the only
        // selection and refreshes both the old and the new row. Tapping the selected item again
        // opens the large-image viewer.
        selectAdapter.setOnItemClickListener { _, _, position ->
            if ((selectAdapter.data[position] as GenerateAvatarBean).status == 1) {
                if (!(selectAdapter.data[position] as GenerateAvatarBean).select) {
                    var selectIndex = -1
                    for ((index, item) in selectAdapter.data.withIndex()) {
                        item as GenerateAvatarBean
                        if (item.select) {
                            selectIndex = index
                            break
                        }
                    }

                    if (selectIndex != -1) {
                        val oldBean = selectAdapter.data[selectIndex] as GenerateAvatarBean
                        oldBean.select = false
                        selectAdapter.notifyItemChanged(selectIndex)
                    }
                    val newBean = selectAdapter.data[position] as GenerateAvatarBean
                    newBean.select = true
                    selectAdapter.notifyItemChanged(position)

                    // imageResult, index, style and id of the chosen candidate are later sent by
                    // updateAvatar.
                    baseInfoBean.selectAvatar = newBean.imageResult
                    // The position is saved with the chosen image, by which setData re-selects
                    // the item after a restore.
                    baseInfoBean.avatarIndex = position
                    baseInfoBean.avatarStyle = newBean.style ?: ""
                    baseInfoBean.avatarId = newBean.id

                    checkEmpty()
                    saveData()

                } else {
                    // The viewer gets only status-1 URLs, so the tapped position is converted by
                    // counting the status-1 items before it. Example: statuses [1,2,1] with a tap
                    // on position 2 give index 1 within a two-URL list.
                    val selectUrlList = selectAdapter.data.filter { (it as GenerateAvatarBean).status == 1 }.map { it.imageResult }
                    val urlList = ArrayList<String>(selectUrlList)
                    val index = if ((selectAdapter.data[position] as GenerateAvatarBean).status == 1) {
                        selectAdapter.data.subList(0, position).count { (it as GenerateAvatarBean).status == 1 }
                    } else {
                        -1
                    }
                    if (index != -1) {
                        ARouter.getInstance().build("/kb_chat/ui/BotBigImageActivity").withStringArrayList("ar_imagelist", urlList).withInt("ar_position", index).navigation()
                    }
                }
            }
        }
        // Stops the parent from intercepting touches while a finger is down, so the multi-line
        // field can scroll its own text; intercepting is allowed again on ACTION_UP. Returning
        // false lets the EditText handle the event as usual.
        mBind.promptEdit.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }



        ClickUtil.setNoDoubleClick(mBind.faceImage) {
            // 已选参考图：查看大图；否则进入文件选取
            if (StringUtil.isValidString(baseInfoBean.baseImage)) {
                val imageList = arrayListOf(baseInfoBean.baseImage)
                ARouter.getInstance().build("/kb_chat/ui/BotBigImageActivity").withStringArrayList("ar_imagelist", imageList).withInt("ar_position", 0).navigation()
            } else {
                choosePicture()
               // The tracking event fires only on the path that opens the picker, not when viewing
               // an image already set.
               adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.create_avatar_reference))
            }
        }
        // Clears the reference, so the next generation request carries an empty reference, and
        // restores the placeholder face.
        ClickUtil.setNoDoubleClick(mBind.clearLayout) {
            baseInfoBean.baseImage = ""
            mBind.faceImage.setImageResource(R.drawable.ic_empty_face)
            mBind.clearLayout.visibility = View.GONE
            saveData()
        }
        // Surprise and create stay disabled until mAvPrompt answers in observe. The prompt is
        // built from characterDescription, not from the text typed in the field.
        ClickUtil.setNoDoubleClick(mBind.supLayout) {
            adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.create_avatar_surprise))
            mBind.surpriseImage.visibility = View.GONE
            mBind.progressBar.visibility = View.VISIBLE
            mBind.supLayout.isEnabled = false
            mBind.rlCreateLayout.isEnabled = false
            val prompt = baseInfoBean.characterDescription
            homeViewModel.avatarPrompt(RequestAvPrompt(prompt))
        }
        // Doubles as the "next" button. Once a candidate is chosen, the draft is saved and
        // submitted; before that, a tap generates candidates.
        ClickUtil.setNoDoubleClick(mBind.rlCreateLayout) {
            if (StringUtil.isValidString(baseInfoBean.selectAvatar)) {
                saveData()
                updateAvatar()
            } else {
                adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.create_avatar_generate))
                showLoadingDialog(false)
                getAvatarList()
            }
        }
        // Redraw always regenerates. In observe, a non-empty result replaces the list and clears
        // the current selection.
        ClickUtil.setNoDoubleClick(mBind.redrawLayout) {
            adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.create_avatar_redraw))
            showLoadingDialog(false)
            getAvatarList()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun  setData() {
        mCommonViewModel.avatarCostFirst(baseInfoBean.botId)
        // A stored prompt is put into the field. Without one, a prompt is requested from the
        // character description, and the answer arrives in the mAvPrompt observer.
        if (baseInfoBean.prompt.isNotEmpty()) {
            mBind.promptEdit.setText(baseInfoBean.prompt)
            lifecycleScope.launch {
                delay(500)
                isFirst = false
            }
        } else {
            val prompt = baseInfoBean.characterDescription
            homeViewModel.avatarPrompt(RequestAvPrompt(prompt))
        }
        // A stored style is matched by name. An unknown name falls back to the first style and
        // overwrites the stored value. With no stored style, only edit mode defaults to the first
        // style, so a new draft keeps create disabled until a style is picked.
        if (baseInfoBean.style.isNotEmpty()) {
            var index = -1
            for ((i, item) in createAvStyleAdapter.data.withIndex()) {
                item as AvatarBean
                if (item.name.equals(baseInfoBean.style, ignoreCase = true)) {
                    index = i
                    break
                }
            }

            if (index != -1) {
                (createAvStyleAdapter.data[index] as AvatarBean).select = true
                createAvStyleAdapter.notifyDataSetChanged()
            } else {
                (createAvStyleAdapter.data[0] as AvatarBean).select = true
                createAvStyleAdapter.notifyDataSetChanged()
                baseInfoBean.style = (createAvStyleAdapter.data[0] as AvatarBean).name
            }
        } else {
            if (isEdit) {
                if (createAvStyleAdapter.data.isNotEmpty()) {
                    (createAvStyleAdapter.data[0] as AvatarBean).select = true
                    createAvStyleAdapter.notifyDataSetChanged()
                    baseInfoBean.style = (createAvStyleAdapter.data[0] as AvatarBean).name
                }
            }
        }

        if (baseInfoBean.selectList.isNotEmpty()) {
            selectAdapter.data.clear()
            // Restored items all start unselected. Only the saved choice is marked below.
            for (item in baseInfoBean.selectList) {
                item.select = false
            }
            // setList receives the selectList instance itself, so restoredIndex from selectList
            // also indexes the adapter data.
            selectAdapter.setList(baseInfoBean.selectList)

            if (baseInfoBean.avatarIndex > -1) {
                // avatarIndex counts the rows shown, status 2 included, which selectList leaves
                // out, so a chosen avatar is found by its image; an edit brings only the index.
                val restoredIndex = if (StringUtil.isValidString(baseInfoBean.selectAvatar)) {
                    baseInfoBean.selectList.indexOfFirst { it.imageResult == baseInfoBean.selectAvatar }
                } else {
                    baseInfoBean.avatarIndex
                }
                if (restoredIndex > -1) {
                    (selectAdapter.data[restoredIndex] as GenerateAvatarBean).select = true
                    baseInfoBean.selectAvatar = baseInfoBean.selectList[restoredIndex].imageResult
                    selectAdapter.notifyItemChanged(restoredIndex)
                }
            }
            // Once candidates exist, the create button reads "next" and the cost icon is hidden.
            mBind.selectLayout.visibility = View.VISIBLE
            mBind.createText.text = getString(R.string.txt_next)
            mBind.godImage.visibility = View.GONE
        }

        if (StringUtil.isValidString(baseInfoBean.baseImage)) {
            GlideUtil.loadImage(baseInfoBean.baseImage, mBind.faceImage)
            mBind.clearLayout.visibility = View.VISIBLE
        }
        // Set after the restore so that the next generation sends the restored surprise id unless
        // the user edits the prompt.
        changeEdit = true
        checkEmpty()
    }

    /**
     * Reached after either submit call succeeds. It passes the selected image, the serialized
     * draft, the edit id and flag, and ar_from 1, then saves the draft again after navigating.
     */
    private fun toNext() {
        dismissLoadingDialog()
        val ar = ARouter.getInstance()
            .build("/kb_home/ui/BotPublishActivity")
            .withString("ar_select_avatar", baseInfoBean.selectAvatar)
            .withInt("ar_from", 1)
            .withSerializable("ar_baseinfo", baseInfoBean)
            .withString("ar_edit_id", mEditId)
            .withBoolean("ar_edit", isEdit)
        ar.navigation()
        adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.create_avatar_next))
        saveData()
    }

    /**
     * Edit mode identifies the change by the edit record id; a new bot sends botId with the index
     * and style. Both answers lead to toNext in observe.
     */
    private fun updateAvatar() {
        showLoadingDialog()
        if (isEdit) {
            homeViewModel.editUpdateAvatar(
                EditUpdateAvatarBean(
                    avatarId = baseInfoBean.avatarId,
                    avatar = baseInfoBean.selectAvatar,
                    editRecordId = mEditId
                )
            )
        } else {
            homeViewModel.updateAvatar(
                baseInfoBean.botId,
                UpdateAvatarBean(
                    avatarId = baseInfoBean.avatarId,
                    avatar = baseInfoBean.selectAvatar,
                    avatarIndex = baseInfoBean.avatarIndex,
                    avatarStyle = baseInfoBean.avatarStyle
                )
            )
        }
    }

    /**
     * The callbacks are registered on uploadSingleImageData after the upload request is made. On
     * success the returned URL becomes baseImage, is shown and is saved.
     */
    private fun uploadSingleImage(imagePath: String) {
        showLoadingDialog()
        mCommonViewModel.uploadSingleImage(imagePath)
        mCommonViewModel.observeRespState(
            mCommonViewModel.uploadSingleImageData, this,
            success = {
                dismissLoadingDialog()
                GlideUtil.loadImage(it, mBind.faceImage)
                baseInfoBean.baseImage = it
                mBind.clearLayout.visibility = View.VISIBLE
                saveData()
            },
            error = {
                dismissLoadingDialog()
                ToastUtil.showMsg(getString(R.string.txt_upload_failed))
            }
        )
    }
    override fun getLayoutID() = R.layout.fragment_ai

    @SuppressLint("SetTextI18n")
    override fun init() {
        mBind.scrollView.applyNavigationBarBottomMargin()
        mBind.createLayout.applyNavigationBarBottomMargin()
        arguments?.let { bundle ->
            isEdit = bundle.getBoolean(ARG_EDIT)
            mEditId = bundle.getString(ARG_EDIT_ID) ?: ""
        }

        lifecycleScope.launch {
            // Prompt length is counted in CL100K_BASE tokens, and the counter label shows the
            // limit of 200.
            val tokenizer = Tokenizer.of(Encoding.CL100K_BASE)
            mBind.promptEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Counts the tokens of the trimmed text. Above 200, the field is replaced by the
                // longest prefix that fits, and that setText runs this watcher again with the
                // shorter text. Each change also drops changeEdit, clears the surprise id unless
                // isFirst is set, saves the draft and rechecks the buttons.
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.trim().toString()
                    val usedTokens = tokenizer.encode(text).size
                    mBind.tokenNumText.text = getString(R.string.txt_token_used_format, usedTokens, 200)
                    if (usedTokens > 200) {
                        val trimmed = getMaxTokenText(tokenizer, text)
                        mBind.promptEdit.setText(trimmed)
                        mBind.promptEdit.setSelection(trimmed.length.coerceAtMost(mBind.promptEdit.text?.length ?: 0))
                    }
                    baseInfoBean.prompt = text
                    changeEdit = false
                    if (!isFirst) baseInfoBean.avatarSupId = null
                    saveData()
                    checkEmpty()
                }
            })
            // 监听 Ctrl+V，粘贴时只允许 300 字
            mBind.promptEdit.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_V && event.isCtrlPressed) {
                    val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.primaryClip?.let { clip ->
                        val pastedText = clip.getItemAt(0).text.toString().take(300)
                        mBind.promptEdit.setText(pastedText)
                        mBind.promptEdit.setSelection(pastedText.length)
                        return@setOnKeyListener true // 表示事件已处理，避免执行系统默认的完整粘贴
                    }
                }
                false
            }
            // Sets the counter for whatever text the field holds when the watcher is installed.
            mBind.tokenNumText.text = getString(R.string.txt_token_used_format, tokenizer.encode(mBind.promptEdit.text.trim().toString()).size, 200)

        }
        mBind.rlCreateLayout.isEnabled = false

        initView()

        // Loads the draft for the current mode. With nothing stored, setData is skipped and the
        // fields keep their defaults.
        if (isEdit) {
            if (MmkvStore.getInstance().getObject("base_info_edit", BaseInfoBean::class.java) != null) {
                baseInfoBean = MmkvStore.getInstance().getObject("base_info_edit", BaseInfoBean::class.java) as BaseInfoBean
                setData()
            }
        } else {
            if (MmkvStore.getInstance().getObject("base_info", BaseInfoBean::class.java) != null) {
                baseInfoBean = MmkvStore.getInstance().getObject("base_info", BaseInfoBean::class.java) as BaseInfoBean
                setData()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun observe() {
        // setText runs the text watcher first, which clears changeEdit. The surprise id is
        // assigned only after that call, and the delayed block sets changeEdit back to true, so
        // the next generation sends this id. A success with an empty prompt changes nothing.
        homeViewModel.observeRespState(homeViewModel.mAvPrompt, this,
            success = {
                if (StringUtil.isValidString(it.prompt)) {
                    mBind.surpriseImage.visibility = View.VISIBLE
                    mBind.progressBar.visibility = View.GONE
                    mBind.supLayout.isEnabled = true
                    mBind.rlCreateLayout.isEnabled = true
                    mBind.promptEdit.setText(it.prompt)
                    baseInfoBean.prompt = it.prompt
                    baseInfoBean.avatarSupId = it.supId
                    lifecycleScope.launch {
                        delay(500)
                        changeEdit = true
                        isFirst = false
                        saveData()
                    }
                    checkEmpty()
                }
            },
            error = {
                mBind.surpriseImage.visibility = View.VISIBLE
                mBind.progressBar.visibility = View.GONE
                mBind.supLayout.isEnabled = true
                mBind.rlCreateLayout.isEnabled = true
            }
        )

        // Both submit paths finish the same way: success moves on through toNext, and failure only
        // closes the loading dialog.
        homeViewModel.observeRespState(homeViewModel.mUpdateAvatar, this,
            {
                toNext()
            },
            { dismissLoadingDialog() }
        )

        homeViewModel.observeRespState(homeViewModel.mEditUpdateAvatar, this,
            {
                toNext()
            },
            { dismissLoadingDialog() }
        )

        // With a cost above 0 and no candidates, the create label shows the price and the cost
        // icon appears. With candidates, the price goes to the redraw label. A cost of 0 leaves
        // both labels unchanged.
        mCommonViewModel.observeRespState(mCommonViewModel.mAvatarCostBeanFirst, this,
            {
                if (it.cost > 0) {
                    if (baseInfoBean.selectList.isEmpty()) {
                        mBind.createText.text = getString(R.string.txt_generate_avatar_for_cost, it.cost)
                        mBind.godImage.visibility = View.VISIBLE
                    } else {
                        mBind.priceText.text = getString(R.string.txt_redraw_times, it.cost.toString())
                    }
                }
            },
            { }
        )
        // After each generation, the refreshed cost is shown on the redraw label.
        mCommonViewModel.observeRespState(mCommonViewModel.mAvatarCostBean, this,
            {
                mBind.priceText.text = getString(R.string.txt_redraw_times, it.cost.toString())
            },
            {}
        )

        // A non-empty result replaces the adapter rows and clears the selection. selectList keeps
        // only items whose status is not 2. Example: statuses [1,2,1] give three rows but a
        // two-item selectList. An empty result only closes the dialog and refreshes the cost.
        homeViewModel.observeRespState(homeViewModel.mGenerateAvatarList, this,
            {
                if (it.isNotEmpty()) {
                    selectAdapter.data.clear()
                    baseInfoBean.selectAvatar = ""
                    baseInfoBean.avatarIndex = -1
                    selectAdapter.setList(it)
                    mBind.createText.text = resources.getString(R.string.txt_next)
                    mBind.godImage.visibility = View.GONE
                    mBind.selectLayout.visibility = View.VISIBLE
                    baseInfoBean.selectList = it.filter { avatar -> avatar.status != 2 }.toMutableList()
                    saveData()
                    mBind.scrollView.post { mBind.scrollView.fullScroll(View.FOCUS_DOWN) }
                    checkEmpty()
                }
                dismissLoadingDialog()
                mCommonViewModel.avatarCost(baseInfoBean.botId)
            },
            { code ->
                dismissLoadingDialog()
                // Error code 1107 routes to ARouterUtil.toProOrGod with the current isVip value,
                // 10 and the bot id.
                if (code == 1107) {
                    ARouterUtil.toProOrGod(isVip, 10, baseInfoBean.botId)
                }

            }
        )

        // isVip is set to false in getRespSuccess and to true when a returned VipBean has a valid
        // name or isWhiteList. It is read only when error 1107 is handled.
        mCommonViewModel.mVipBean.observe(this, object : BaseStateObserver<VipBean>(null) {

            override fun getRespSuccess() {
                super.getRespSuccess()
                isVip = false
            }
            override fun getRespDataSuccess(it: VipBean) {
                if (StringUtil.isValidString(it.name) || it.isWhiteList) {
                    isVip = true
                }
            }
        })
    }

    /**
     * Refreshes VIP status and reloads the stored draft into baseInfoBean without redrawing any
     * views. In edit mode the reload happens only once isFirst is false.
     */
    override fun onResume() {
        super.onResume()
        mCommonViewModel.isVip()
        if (!isEdit) {
            if (MmkvStore.getInstance().getObject("base_info", BaseInfoBean::class.java) != null) {
                baseInfoBean = MmkvStore.getInstance().getObject("base_info", BaseInfoBean::class.java) as BaseInfoBean
            }
        } else {
            if (!isFirst) {
                if (MmkvStore.getInstance().getObject("base_info_edit", BaseInfoBean::class.java) != null) {
                    baseInfoBean = MmkvStore.getInstance().getObject("base_info_edit", BaseInfoBean::class.java) as BaseInfoBean
                }
            }
        }
    }

    /**
     * The URL list is built only after selectAdapter exists; before that it is null. getOrNull
     * maps each visible position to its image URL and gives null for a position outside the data.
     */
    override fun provideScreenshotContext() = ScreenshotContext(
        scene = "create",
        pageName = "create_avatarpick",
        botId = baseInfoBean.botId,
        picUrlList = if (::selectAdapter.isInitialized) {
            ScreenshotListUtil.collectVisibleIds(mBind.avatarList) { selectAdapter.data.getOrNull(it)?.imageResult }
        } else null
    )

    /**
     * Uses the same mode-dependent key that init and onResume read, so new and edit drafts are
     * stored separately.
     */
    private fun saveData() {
        if (!isEdit) {
            MmkvStore.getInstance().putObject("base_info", baseInfoBean)
        } else {
            MmkvStore.getInstance().putObject("base_info_edit", baseInfoBean)
        }
    }
}
