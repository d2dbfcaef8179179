/*
 * Drives a form for creating a new bot or editing an existing one, covering name, bio, prompt,
 * first message, scenario and a gender choice, with live length and token counters. The submit
 * button is enabled only once the required fields are filled. In create mode a draft is kept in
 * MmkvStore under "base_info" and restored on start; in edit mode the form is filled from
 * commonViewModel.botDetail and drafts go under "base_info_edit". Submitting sends RequestAddBots
 * or RequestEditBot through homeViewModel, and a "qualified" verdict stores the fields in
 * baseInfoBean and opens CreateAvatarActivity. The changeEdit flag links the surprise and detail
 * results to the supId that is sent, while keyboard insets and focus changes scroll the focused
 * field above the bottom bar.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.aallam.ktoken.Encoding
import com.aallam.ktoken.Tokenizer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.base.addRootWindowInsetsCallback
import com.zenlefen.kb_common.base.applyKeyboardAwareBottomMargin
import com.zenlefen.kb_common.base.removeRootWindowInsetsCallback
import com.zenlefen.kb_common.bean.BaseInfoBean
import com.zenlefen.kb_common.bean.RequestAddBots
import com.zenlefen.kb_common.bean.RequestEditBot
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.BlurUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.DialogClickBack
import com.zenlefen.kb_common.widget.showSaveInputDialog
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.home.databinding.ActivityCreateBotBinding

@Route(path = "/kb_home/ui/CreateBotActivity")
class CreateBotActivity : BaseActivity<ActivityCreateBotBinding>() {
    companion object {
        /**
         * Key under which the insets callback is registered in
         * setupCreateBotKeyboardAwareInputScroll and removed in onDestroy.
         */
        private const val CREATE_BOT_KEYBOARD_SCROLL_CALLBACK = "create_bot_keyboard_input_scroll"
    }

    private val homeViewModel by viewModel<HomeViewModel>()
    /**
     * Gender string chosen through setGender; checkEmpty requires it to be valid before enabling
     * submit, and saveData copies it into baseInfoBean.
     */
    private var mGender = ""
    /**
     * True while the form still holds content filled from a surprise or detail response. It is set
     * 500 ms after those fill the form and cleared by any edit, and it decides whether
     * baseInfoBean.supId goes into the request and is saved as baseChange.
     */
    var changeEdit = false
    /**
     * Read from the "ar_from" extra; edit mode changes the storage keys, the request type and what
     * closing the screen does.
     */
    private var isEdit = false
    /**
     * Numeric gender sent in requests: 2 for Male, 3 for Female, 1 for Non-binary, and 0 until one
     * is picked.
     */
    private var mGenderCode = 0
    private val commonViewModel by viewModel<CommonViewModel>()

    @JvmField
    @Autowired(name = "ar_botid")
    var mBotId = ""

    /**
     * Time of the last navigation to CreateAvatarActivity, used to drop a repeat within 1000 ms.
     */
    private var lastClickTime: Long = 0
    /**
     * Form values plus avatar, category and tag data from the detail response; saveData writes it
     * to MmkvStore, and onResume may replace it with the stored copy.
     */
    var baseInfoBean = BaseInfoBean()
    /**
     * Baseline loaded from the create-mode draft in init; checkFinish compares against it to
     * decide whether to ask about saving.
     */
    private var oldBaseInfoBean = BaseInfoBean()
    /**
     * Edit record id from the edit response, passed on as "ar_edit_id".
     */
    private var mEditId = ""
    /**
     * Kept so onDestroy can detach the same listener instance that was added.
     */
    private var createBotFocusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null
    /**
     * Last IME visibility reported by the insets callback; the scroll adjustment runs only while
     * this is true.
     */
    private var createBotImeVisible = false

    override fun onDestroy() {
        // The listener is removed only while the observer is alive, because a ViewTreeObserver
        // that is no longer alive throws on removal.
        createBotFocusChangeListener?.let { listener ->
            mBind.nsvContent.viewTreeObserver
                .takeIf { it.isAlive }
                ?.removeOnGlobalFocusChangeListener(listener)
        }
        createBotFocusChangeListener = null
        removeRootWindowInsetsCallback(CREATE_BOT_KEYBOARD_SCROLL_CALLBACK)
        super.onDestroy()
    }

    override fun getLayoutID(): Int = R.layout.activity_create_bot

    @SuppressLint("SetTextI18n")
    override fun init() {
        window.setBackgroundDrawableResource(R.color.creation_surface_page)
        window.navigationBarColor = resources.getColor(R.color.creation_surface_page)
        window.statusBarColor = resources.getColor(R.color.creation_surface_page)
        applyStatusBarTopMargin(mBind.rlTop)
        applyKeyboardAwareBottomMargin(mBind.blurView)
        applyKeyboardAwareBottomMargin(mBind.llCreate)
        setupCreateBotKeyboardAwareInputScroll()
        // Submit starts disabled; checkEmpty is the only place that enables it.
        mBind.tvCreate.isEnabled = false
        isEdit = intent.getBooleanExtra("ar_from", false)
        // Hard character caps. The name, bio and first-message counters show the same 20, 60 and
        // 2000 limits, while the scenario cap of 300 has no counter.
        mBind.etName.setMaxLength(20)
        mBind.etBio.setMaxLength(60)
        mBind.etFirstMsg.setMaxLength(2000)
        mBind.etScenario.setMaxLength(300)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurUtil.applyViewBlur(mBind.blurView, true, 10f)
        }
        // The tokenizer is created inside the coroutine, so the prompt watcher and key listener
        // are attached only once it is ready.
        lifecycleScope.launch {
            val tokenizer = Tokenizer.of(Encoding.CL100K_BASE)
            mBind.etPrompt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Tokens are counted on the trimmed text, so leading and trailing whitespace
                    // is not counted, and it is dropped if truncation happens.
                    val str = s?.trim().toString()
                    val tokens = tokenizer.encode(str)
                    mBind.tvTokenNum.text = getString(
                        CommonR.string.txt_token_used_format,
                        tokens.size,
                        5000
                    )
                    // Over the limit, the text is replaced by the longest prefix within 5000
                    // tokens. That setText re-enters this watcher, which then finds the count
                    // within the limit and does not truncate again.
                    if (tokens.size > 5000) {
                        val newText = getMaxTokenText(tokenizer, str)
                        mBind.etPrompt.setText(newText)
                        mBind.etPrompt.setSelection(newText.length)
                    }
                    checkEmpty()
                    // A prompt edit clears both changeEdit and the baseChange flag already held in
                    // baseInfoBean.
                    changeEdit = false
                    baseInfoBean.baseChange = false
                    ensureCursorVisible(mBind.etPrompt)
                    // Touch handling is re-bound on every change, so a non-empty prompt lets the
                    // fields keep their own scroll gestures.
                    changeEditTouch(s.toString().isNotEmpty())
                }

            })
            mBind.etPrompt.setOnKeyListener { _, keyCode, event ->
                if (keyCode == android.view.KeyEvent.KEYCODE_V && event.isCtrlPressed) {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = clipboard.primaryClip
                    if (clipData != null) {
                        val pastedText = clipData.getItemAt(0).text.toString().take(300)
                        mBind.etPrompt.setText(pastedText)
                        mBind.etPrompt.setSelection(pastedText.length)
                        return@setOnKeyListener true
                    }
                }
                false
            }
            // Counts text that was already present when the tokenizer became ready, since the
            // watcher only reacts to later changes.
            mBind.tvTokenNum.text = getString(
                CommonR.string.txt_token_used_format,
                tokenizer.encode(mBind.etPrompt.text.trim().toString()).size,
                5000
            )
        }
        initView()
        initClick()
        initObserve()
        // Edit mode clears leftover edit snapshots and requests the bot; the mBotDetail observer
        // then fills the form.
        if (isEdit) {
            MmkvStore.getInstance().remove2("base_info_edit")
            MmkvStore.getInstance().remove2("base_info_edit_old")
            commonViewModel.botDetail(mBotId)
        } else {
            // Create mode restores a saved draft, reading it separately into baseInfoBean and
            // oldBaseInfoBean so checkFinish has a baseline from the same draft. With nothing
            // stored, both keep their initial BaseInfoBean instances.
            if (MmkvStore.getInstance().getObject<BaseInfoBean>("base_info", BaseInfoBean::class.java) != null) {
                baseInfoBean = MmkvStore.getInstance().getObject("base_info", BaseInfoBean::class.java)
                oldBaseInfoBean = MmkvStore.getInstance().getObject("base_info", BaseInfoBean::class.java)
                setData()
            }
        }

    }

    /**
     * Two triggers run the same scroll check: insets changes, which also record IME visibility,
     * and focus moving to an EditText. Both post the check, so it runs after the new insets or
     * focus have been laid out.
     */
    private fun setupCreateBotKeyboardAwareInputScroll() {
        val extraBottomSpacing = resources.getDimensionPixelSize(CommonR.dimen.sw_12dp)

        addRootWindowInsetsCallback(CREATE_BOT_KEYBOARD_SCROLL_CALLBACK) { insets ->
            createBotImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            mBind.root.post { ensureCreateBotFocusedInputVisible(extraBottomSpacing) }
        }

        val globalFocusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
            if (newFocus !is EditText) return@OnGlobalFocusChangeListener
            mBind.root.post { ensureCreateBotFocusedInputVisible(extraBottomSpacing) }
        }
        createBotFocusChangeListener = globalFocusChangeListener
        mBind.nsvContent.viewTreeObserver.addOnGlobalFocusChangeListener(globalFocusChangeListener)
    }

    /**
     * Scrolls nsvContent just enough for the focused field's bottom to sit above a limit. The
     * limit is the top of llCreate when it is on screen, otherwise the bottom of nsvContent's
     * visible area, otherwise the root height, minus extraBottomSpacing. All positions are
     * measured relative to the root's screen position. Example: with the root at y 0, a field
     * bottom at 1500, llCreate's top at 1200 and a spacing of 36, the limit is 1164 and the scroll
     * is 336 px.
     */
    private fun ensureCreateBotFocusedInputVisible(extraBottomSpacing: Int) {
        if (!createBotImeVisible) return
        val focusedEditText = currentFocus as? EditText ?: return
        // Fields outside the scroll view cannot be brought into view by scrolling it.
        if (!focusedEditText.isDescendantOf(mBind.nsvContent)) return

        val rootLocation = IntArray(2)
        val focusedLocation = IntArray(2)
        val visibleRect = Rect()
        mBind.root.getLocationOnScreen(rootLocation)
        focusedEditText.getLocationOnScreen(focusedLocation)
        val focusBottom = focusedLocation[1] - rootLocation[1] + focusedEditText.height
        val visibleBottom = (if (mBind.llCreate.getGlobalVisibleRect(visibleRect)) {
            visibleRect.top - rootLocation[1]
        } else {
            val contentVisibleRect = Rect()
            if (!mBind.nsvContent.getGlobalVisibleRect(contentVisibleRect)) {
                mBind.root.height
            } else {
                contentVisibleRect.bottom - rootLocation[1]
            }
        }) - extraBottomSpacing

        // No scroll when the limit is at or above the root's top edge.
        if (visibleBottom <= 0) return
        val scrollDelta = focusBottom - visibleBottom
        // Only scrolls down; a field already above the limit stays where it is.
        if (scrollDelta > 0) {
            mBind.nsvContent.smoothScrollTo(
                0,
                mBind.nsvContent.scrollY + scrollDelta
            )
        }
    }

    /**
     * Walks up the parent chain. Returns false for the view itself and stops at the first parent
     * that is not a View.
     */
    private fun View.isDescendantOf(parentView: View): Boolean {
        var currentParent = parent
        while (currentParent is View) {
            if (currentParent == parentView) return true
            currentParent = currentParent.parent
        }
        return false
    }

    /**
     * Scrolls the EditText's own content so the cursor line lies inside the padded area, with one
     * extra line of margin past the edge. It is posted so that layout and selection reflect the
     * latest text. Example: with a visible height of 300, scrollY 0, a cursor line bottom of 350
     * and a line height of 40, it scrolls to 90.
     */
    fun ensureCursorVisible(editText: EditText) {
        editText.post {
            val scrollY = editText.scrollY
            val cursorPos = editText.selectionStart
            val layout = editText.layout ?: return@post

            // A negative selection means there is no cursor to show.
            if (cursorPos < 0) return@post
            val line = layout.getLineForOffset(cursorPos)
            val lineTop = layout.getLineTop(line)
            val lineBottom = layout.getLineBottom(line)

            val paddingTop = editText.paddingTop
            val paddingBottom = editText.paddingBottom
            val visibleHeight = editText.height - paddingTop - paddingBottom

            if (lineBottom > scrollY + visibleHeight) {
                editText.scrollTo(
                    editText.scrollX,
                    lineBottom - visibleHeight + editText.lineHeight
                )
            } else if (lineTop < scrollY) {
                editText.scrollTo(
                    editText.scrollX,
                    lineTop - editText.lineHeight
                )
            }
        }
    }

    /**
     * Binary search over prefix length for the longest prefix of fullText that encodes to at most
     * 5000 tokens. This relies on the token count not dropping as the prefix grows, and it costs
     * about log2(length) encodes. The empty prefix always fits, so some result is always found.
     * For 12000 characters the first probe is the first 6000.
     */
    fun getMaxTokenText(tokenizer: Tokenizer, fullText: String): String {
        var left = 0
        var right = fullText.length
        var best = ""
        while (left <= right) {
            val mid = (left + right) / 2
            val candidate = fullText.substring(0, mid)
            val tokens = tokenizer.encode(candidate)
            val tokenCount = tokens.size
            if (tokenCount <= 5000) {
                best = candidate
                left = mid + 1
            } else {
                right = mid - 1
            }
        }
        return best
    }

    private fun initClick() {
        mBind.llMale.setOnClickListener {
            setGender("Male")
        }
        mBind.llFemale.setOnClickListener {
            setGender("Female")
        }
        mBind.llNon.setOnClickListener {
            setGender("Non-binary")
        }
        // Surprise me locks its own button, shows progress and disables submit until the
        // mBaseInfoBean result arrives.
        mBind.rlSup.setOnClickListener {
            adjustTrackEvent(StringUtils.getString(CommonR.string.create_surprise_me_click))
            mBind.rlSup.isEnabled = false
            homeViewModel.baseInfo()
            mBind.ivSurprise.visibility = View.GONE
            mBind.ivProgress.visibility = View.VISIBLE
            mBind.tvCreate.background =
                resources.getDrawable(R.drawable.shape_email_login_normal_opaque)
            mBind.tvCreate.isEnabled = false
        }
        // Debounced submit. supId is sent only while changeEdit is true and supId is non-zero,
        // otherwise null, and all text fields are trimmed.
        ClickUtil.setNoDoubleClick(mBind.tvCreate) {
            if (isEdit) {
                val request = RequestEditBot(
                    mBind.etScenario.getText().trim().toString(),
                    if (changeEdit && baseInfoBean.supId != 0) baseInfoBean.supId
                    else null,
                    mBind.etName.getText().trim().toString(),
                    mGenderCode.toString(),
                    mBind.etFirstMsg.getText().trim().toString(),
                    mBotId.toString(),
                    mBind.etBio.getText().trim().toString(),
                    mBind.etPrompt.getText().trim().toString(),
                )
                // Edit requests carry mBotId; create requests have no bot id and log a tracking
                // event instead.
                homeViewModel.editBotStash(request)
            } else {
                adjustTrackEvent(StringUtils.getString(CommonR.string.create_next_click))
                val request = RequestAddBots(
                    mBind.etScenario.getText().trim().toString(),
                    if (changeEdit && baseInfoBean.supId != 0) baseInfoBean.supId
                    else null,
                    mBind.etName.getText().trim().toString(),
                    mGenderCode.toString(),
                    mBind.etFirstMsg.getText().trim().toString(),
                    mBind.etBio.getText().trim().toString(),
                    mBind.etPrompt.getText().trim().toString(),
                )
                homeViewModel.addBots(request)
            }

            // The add and edit observers close this dialog on both success and failure.
            showLoadingDialog()
        }
        mBind.ivClose.setOnClickListener {
            adjustTrackEvent(StringUtils.getString(CommonR.string.create_back_click))
            // Closing goes through checkFinish, the same path as the back key.
            checkFinish()
        }
    }

    private fun initObserve() {
        // Surprise result: copies the response into baseInfoBean, with null strings becoming
        // empty, and pushes it into the form through setData.
        homeViewModel.observeRespState(homeViewModel.mBaseInfoBean, this, {
            mBind.rlSup.isEnabled = true
            mBind.ivProgress.visibility = View.GONE
            mBind.ivSurprise.visibility = View.VISIBLE
            baseInfoBean.name = it.name ?: ""
            baseInfoBean.characterDescription = it.characterDescription ?: ""
            baseInfoBean.intro = it.intro ?: ""
            baseInfoBean.scenario = it.scenario ?: ""
            baseInfoBean.firstMessage = it.firstMessage ?: ""
            baseInfoBean.supId = it.supId
            baseInfoBean.gender = it.gender ?: ""
            baseInfoBean.genderCode = it.genderCode
            setData()
            checkEmpty()
            // After 500 ms changeEdit becomes true, marking the form as holding the suggested
            // content. Any later edit clears it again, which drops supId from the next request.
            lifecycleScope.launch {
                delay(500)
                changeEdit = true

            }

        }, {
            // On failure only the surprise button and its icons are restored.
            mBind.rlSup.isEnabled = true
            mBind.ivProgress.visibility = View.GONE
            mBind.ivSurprise.visibility = View.VISIBLE
        })
        homeViewModel.observeRespState(homeViewModel.mAddBots, this, {
            // botId is stored even when verification fails; only a "qualified" verdict saves the
            // fields and moves on to the avatar screen.
            baseInfoBean.botId = it.botId
            if (it.verify != "qualified") {
                ToastUtil.showMsg(
                    getString(R.string.txt_the_input_content_involves_sensitive_information_please_fill_in_again)
                )
            } else {
                saveData(1)
            }

            dismissLoadingDialog()
        }, {
            dismissLoadingDialog()
        })
        homeViewModel.observeRespState(homeViewModel.mEditBot, this, {
            baseInfoBean.botId = it.botId
            // Kept so saveData can pass it to the avatar screen.
            mEditId = it.editRecordId
            if (it.verify != "qualified") {
                ToastUtil.showMsg(
                    getString(R.string.txt_the_input_content_involves_sensitive_information_please_fill_in_again)
                )
            } else {
                saveData(1)
            }
            dismissLoadingDialog()
        }, {
            dismissLoadingDialog()
        })
        // Maps detail fields onto baseInfoBean. The form's prompt field shows
        // characterDescription, which comes from the response's prompt, while baseInfoBean.prompt
        // takes imagePrompt.
        commonViewModel.observeRespState(commonViewModel.mBotDetail, this, {
            baseInfoBean.name = it.characterName ?: ""
            baseInfoBean.characterDescription = it.prompt ?: ""
            baseInfoBean.intro = it.introduce ?: ""
            baseInfoBean.scenario = it.backgroundIntro ?: ""
            baseInfoBean.firstMessage = it.greeting ?: ""
            baseInfoBean.prompt = it.imagePrompt ?: ""
            baseInfoBean.gender = StringUtil.getGender(it.gender)
            baseInfoBean.genderCode = it.gender
            baseInfoBean.supId = it.baseSupId
            baseInfoBean.avatarSupId = it.avatarSupId
            baseInfoBean.see = it.visibility
            baseInfoBean.categoryId = it.categoryId.toLong()
            baseInfoBean.mTagList = it.roleTagDTOS
            baseInfoBean.selectList = it.generatedAvatars.toMutableList()
            baseInfoBean.baseImage = it.avatarBaseImage ?: ""
            baseInfoBean.avatarId = it.avatarId ?: 0
            // Picks the avatar to mark as selected: the one whose id equals avatarId, else the one
            // whose imageResult equals avatar, else the first. Its index and style are then
            // stored.
            if (baseInfoBean.selectList.isNotEmpty()) {
                val selectItem = baseInfoBean.selectList.find { item -> item.id == it.avatarId }
                    ?: baseInfoBean.selectList.find { item -> item.imageResult == it.avatar }
                    ?: baseInfoBean.selectList[0]
                selectItem.select = true
                baseInfoBean.avatarIndex = baseInfoBean.selectList.indexOf(selectItem)
                baseInfoBean.style = selectItem.style ?: ""
            }
            // Without an avatarId, the avatar value is kept as baseAlbum, which makes saveData
            // pass ar_from true to the avatar screen.
            if (it.avatarId == null) {
                baseInfoBean.baseAlbum = it.avatar
            }
            setData()
            checkEmpty()
            // Stored as the edit-mode snapshot; init and checkFinish remove it.
            MmkvStore.getInstance().putObject("base_info_edit_old", baseInfoBean)
            dismissLoadingDialog()
            // Same 500 ms rule as for the surprise result.
            lifecycleScope.launch {
                delay(500)
                changeEdit = true
            }
        }, {
            dismissLoadingDialog()
        })
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun initView() {
        // Counters start from the current trimmed lengths; the watchers below keep them up to
        // date.
        mBind.tvNameNum.text =
            getString(
                CommonR.string.txt_count_progress_paren_format,
                mBind.etName.getText()?.trim()?.length ?: 0,
                20
            )
        mBind.tvBioNum.text =
            getString(
                CommonR.string.txt_count_progress_paren_format,
                mBind.etBio.getText()?.trim()?.length ?: 0,
                60
            )
        mBind.tvFirstMsgNum.text =
            getString(
                CommonR.string.txt_count_progress_paren_format,
                mBind.etFirstMsg.getText()?.trim()?.length ?: 0,
                2000
            )

        // Each watcher refreshes its counter, re-checks submit and clears changeEdit, so typing
        // after a surprise or detail fill stops supId from being sent.
        mBind.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBind.tvNameNum.text =
                    getString(
                        CommonR.string.txt_count_progress_paren_format,
                        s?.trim().toString().length,
                        20
                    )
                checkEmpty()
                changeEdit = false
            }
        })
        mBind.etBio.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBind.tvBioNum.text =
                    getString(
                        CommonR.string.txt_count_progress_paren_format,
                        s?.trim().toString().length,
                        60
                    )
                checkEmpty()
                changeEdit = false
            }
        })
        mBind.etFirstMsg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBind.tvFirstMsgNum.text =
                    getString(
                        CommonR.string.txt_count_progress_paren_format,
                        s?.trim().toString().length,
                        2000
                    )
                checkEmpty()
                changeEdit = false
            }
        })
        // Scenario has no counter and is not required by checkEmpty, so its watcher only clears
        // changeEdit.
        mBind.etScenario.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                changeEdit = false
            }
        })
        // The initial touch mode treats the prompt as empty.
        changeEditTouch(false)
        // Gaining focus re-applies the touch mode from the prompt's current emptiness; losing
        // focus is ignored.
        mBind.etName.setOnFocusChangeListener { _, hasFocus ->
            onInputFocusChanged(hasFocus)
        }
        mBind.etScenario.setOnFocusChangeListener { _, hasFocus ->
            onInputFocusChanged(hasFocus)
        }
        mBind.etFirstMsg.setOnFocusChangeListener { _, hasFocus ->
            onInputFocusChanged(hasFocus)
        }
        mBind.etPrompt.setOnFocusChangeListener { _, hasFocus ->
            onInputFocusChanged(hasFocus)
        }
    }

    private fun onInputFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) return
        changeEditTouch(mBind.etPrompt.getText().isNotEmpty())
    }


    /**
     * Rebinds the touch listeners on four fields. With typeFrom true, a touch asks the parent not
     * to intercept so the field can scroll its own text, and lifting the finger hands gestures
     * back to the parent. With false the parent may intercept during the gesture and is told not
     * to on release. Each listener returns false, so normal EditText handling still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun changeEditTouch(typeFrom: Boolean) {
        mBind.etName.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(typeFrom)
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(!typeFrom)
            }
            return@setOnTouchListener false
        }
        mBind.etScenario.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(typeFrom)
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(!typeFrom)
            }
            return@setOnTouchListener false
        }
        mBind.etFirstMsg.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(typeFrom)
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(!typeFrom)
            }
            return@setOnTouchListener false
        }
        mBind.etPrompt.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(typeFrom)
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(!typeFrom)
            }
            return@setOnTouchListener false
        }
    }

    /**
     * The string is stored first so checkEmpty sees it. Only the three known values change icons,
     * colours and mGenderCode; any other string leaves those as they were.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setGender(type: String) {
        mGender = type
        checkEmpty()
        changeEdit = false
        when (type) {
            "Male" -> {
                mBind.ivMale.setImageResource(R.drawable.ic_create_bot_gender_select)
                mBind.ivFemale.setImageResource(R.drawable.ic_create_bot_gender)
                mBind.ivNon.setImageResource(R.drawable.ic_create_bot_gender)
                mBind.tvMale.setTextColor(resources.getColor(R.color.creation_brand_primary))
                mBind.tvFemale.setTextColor(resources.getColor(R.color.creation_text_secondary))
                mBind.tvNon.setTextColor(resources.getColor(R.color.creation_text_secondary))
                mGenderCode = 2
            }

            "Female" -> {
                mBind.ivFemale.setImageResource(R.drawable.ic_create_bot_gender_select)
                mBind.ivMale.setImageResource(R.drawable.ic_create_bot_gender)
                mBind.ivNon.setImageResource(R.drawable.ic_create_bot_gender)
                mBind.tvFemale.setTextColor(resources.getColor(R.color.creation_brand_primary))
                mBind.tvMale.setTextColor(resources.getColor(R.color.creation_text_secondary))
                mBind.tvNon.setTextColor(resources.getColor(R.color.creation_text_secondary))
                mGenderCode = 3
            }
            //其它
            "Non-binary" -> {
                mBind.ivNon.setImageResource(R.drawable.ic_create_bot_gender_select)
                mBind.ivFemale.setImageResource(R.drawable.ic_create_bot_gender)
                mBind.ivMale.setImageResource(R.drawable.ic_create_bot_gender)
                mBind.tvNon.setTextColor(resources.getColor(R.color.creation_brand_primary))
                mBind.tvMale.setTextColor(resources.getColor(R.color.creation_text_secondary))
                mBind.tvFemale.setTextColor(resources.getColor(R.color.creation_text_secondary))
                mGenderCode = 1
            }
        }
    }

    /**
     * Submit is enabled only when name, bio, prompt and first message are non-blank after trimming
     * and StringUtil.isValidString accepts mGender; scenario is optional.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun checkEmpty() {
        if (mBind.etName.text.trim().isNotEmpty() &&
            mBind.etBio.text.trim().isNotEmpty() &&
            mBind.etPrompt.text.trim().isNotEmpty() &&
            mBind.etFirstMsg.text.trim().isNotEmpty() &&
            StringUtil.isValidString(mGender)
        ) {
            mBind.tvCreate.background =
                resources.getDrawable(R.drawable.shape_email_login_select)
            mBind.tvCreate.isEnabled = true
        } else {
            mBind.tvCreate.background =
                resources.getDrawable(R.drawable.shape_email_login_normal_opaque)
            mBind.tvCreate.isEnabled = false
        }
    }

    /**
     * Copies trimmed form values, gender and changeEdit into baseInfoBean and stores it under the
     * draft key for the current mode. A type of 1 also opens the avatar screen; 0 only stores.
     */
    private fun saveData(type: Int) {
        baseInfoBean.gender = mGender
        baseInfoBean.baseChange = changeEdit
        baseInfoBean.genderCode = mGenderCode
        baseInfoBean.name = mBind.etName.getText().trim().toString()
        baseInfoBean.characterDescription = mBind.etPrompt.getText().trim().toString()
        baseInfoBean.firstMessage = mBind.etFirstMsg.getText().trim().toString()
        baseInfoBean.intro = mBind.etBio.getText().trim().toString()
        baseInfoBean.scenario = mBind.etScenario.getText().trim().toString()
        if (!isEdit) {
            MmkvStore.getInstance().putObject("base_info", baseInfoBean)
        } else {
            MmkvStore.getInstance().putObject("base_info_edit", baseInfoBean)
        }
        if (type == 1) {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignores a repeat navigation within 1000 ms of the last one.
            if (currentTimeMillis - lastClickTime > 1000) {
                lastClickTime = currentTimeMillis
                ARouter.getInstance()
                    .build("/kb_home/ui/CreateAvatarActivity")
                    .withString("ar_edit_id", mEditId)
                    .withBoolean("ar_edit", isEdit)
                    .withBoolean("ar_from", isEdit && StringUtil.isValidString(baseInfoBean.baseAlbum))
                    .navigation()
            }
        }
    }

    /**
     * Only valid strings are written, so an empty stored value keeps whatever the field already
     * shows.
     */
    private fun setData() {
        mGender = baseInfoBean.gender
        setGender(baseInfoBean.gender)
        if (StringUtil.isValidString(baseInfoBean.name)) {
            mBind.etName.setText(baseInfoBean.name)
        }
        if (StringUtil.isValidString(baseInfoBean.characterDescription)) {
            mBind.etPrompt.setText(baseInfoBean.characterDescription)
        }
        if (StringUtil.isValidString(baseInfoBean.firstMessage)) {
            mBind.etFirstMsg.setText(baseInfoBean.firstMessage)
        }
        if (StringUtil.isValidString(baseInfoBean.scenario)) {
            mBind.etScenario.setText(baseInfoBean.scenario)
        }
        if (StringUtil.isValidString(baseInfoBean.intro)) {
            mBind.etBio.setText(baseInfoBean.intro)
        }
        // setText fired the watchers that clear changeEdit, so the stored flag is restored last.
        changeEdit = baseInfoBean.baseChange
    }

    /**
     * Replaces baseInfoBean with the stored copy for the current mode when one exists, so later
     * saves and comparisons build on what is stored at resume time.
     */
    override fun onResume() {
        super.onResume()
        if (!isEdit) {
            if (MmkvStore.getInstance().getObject("base_info", BaseInfoBean::class.java) != null) {
                baseInfoBean =
                    MmkvStore.getInstance()
                        .getObject("base_info", BaseInfoBean::class.java)
            }
        } else {
            if (MmkvStore.getInstance()
                    .getObject("base_info_edit", BaseInfoBean::class.java) != null
            ) {
                baseInfoBean =
                    MmkvStore.getInstance()
                        .getObject("base_info_edit", BaseInfoBean::class.java)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        checkFinish()
    }

    /**
     * A touch down outside the focused EditText's visible bounds hides the keyboard, and the event
     * is still passed on to the views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = currentFocus
            if (currentFocus is EditText) {
                val rect = Rect()
                currentFocus.getGlobalVisibleRect(rect)
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    KeyboardUtils.hideSoftInput(this)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Edit mode drops both edit snapshots and closes without asking. Create mode first stores the
     * current form through saveData(0), then closes directly if baseInfoBean equals the draft
     * loaded in init, and otherwise asks.
     */
    private fun checkFinish() {
        if (isEdit) {
            MmkvStore.getInstance().remove2("base_info_edit")
            MmkvStore.getInstance().remove2("base_info_edit_old")
            finish()
        } else {
            saveData(0)
            if (baseInfoBean == oldBaseInfoBean) {
                finish()
            } else {
                showDialog()
            }
        }
    }


    /**
     * The left choice removes the draft and the right choice stores baseInfoBean again, and both
     * close the screen. Since saveData(0) already wrote the draft, only the left choice changes
     * what is stored.
     */
    private fun showDialog() {
        showSaveInputDialog(this, object : DialogClickBack {
            override fun onLeftBack() {
                MmkvStore.getInstance().remove2("base_info")
                finish()
            }

            override fun onRightBack() {
                MmkvStore.getInstance().putObject("base_info", baseInfoBean)
                finish()
            }

        })
    }

    // Replaces any existing length filter, keeping the other filters
    fun EditText.setMaxLength(maxLength: Int) {
        val currentFilters = filters
        val lengthFilter = InputFilter.LengthFilter(maxLength)
        val newFilters = currentFilters.filter { it !is InputFilter.LengthFilter }.toMutableList()
        newFilters.add(lengthFilter)
        filters = newFilters.toTypedArray()
    }
}
