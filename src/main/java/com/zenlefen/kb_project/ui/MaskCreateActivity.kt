/*
 * Screen for creating a new mask or editing one passed in the "ar_mask" intent extra, from name,
 * age, gender, description and extra information fields. init wires the window, click handlers,
 * text watchers and LiveData observers, then either fills the form from the extra or asks
 * ChatViewModel how many masks may still be created. The create button is enabled only while the
 * trimmed name is non-empty and a gender is chosen; checkEmpty enforces this and is re-run from
 * the name watcher, setGender and setData. A submit goes through ChatViewModel, and the
 * mStringCreate result either posts EventBus events and finishes, or, on error 1107, routes onward
 * using the isVip flag refreshed in each onResume.
 */
package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.doAfterTextChanged
import app.binding.ActivityMaskCreateBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.base.applyKeyboardAwareBottomMargin
import com.zenlefen.kb_common.base.setupKeyboardAwareInputScroll
import com.zenlefen.kb_common.bean.GemsBean
import com.zenlefen.kb_common.bean.MaskBean
import com.zenlefen.kb_common.bean.RequestMaskCreate
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.event.FinishMaskEvent
import com.zenlefen.kb_common.event.UpdateMaskEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.zenlefen.kb_common.R as CommonR

/**
 * 创建编辑面具
 */
@Route(path = "/kb_chat/ui/MaskCreateActivity")
class MaskCreateActivity : BaseActivity<ActivityMaskCreateBinding>() {

    /**
     * isVip is written only by the mVipBean observer and read only when a save fails with code
     * 1107, to choose the route passed to ARouterUtil.toProOrGod.
     */
    private val chatViewModel: ChatViewModel by viewModel()
    private val commonViewModel: CommonViewModel by viewModel()
    private var isVip = false

    /**
     * Route argument "ar_from"; only when it is 0, the default, does a successful save also post
     * UpdateMaskEvent.
     */
    @Autowired(name = "ar_from")
    @JvmField
    var mType: Int? = 0

    /**
     * Route argument forwarded unchanged to ARouterUtil.toProOrGod on error 1107.
     */
    @Autowired(name = "ar_dialogue_id")
    @JvmField
    var mDialogueId: String = ""

    /**
     * Route argument attached to both tracking events and forwarded on error 1107.
     */
    @Autowired(name = "ar_botid")
    @JvmField
    var botId: String = ""

    /**
     * Gender choice: 0 means none picked and keeps the create button disabled; the click handlers
     * set 1 for tvNon, 2 for tvMale and 3 for tvFemale.
     */
    private var mGender = 0

    /**
     * Non-null only in edit mode, taken from the "ar_mask" extra in init.
     */
    private var maskBean: MaskBean? = null
    /**
     * Filled from mMaskUseCount; in edit mode the count is never requested, so it stays 0 and
     * every request sends isDeductGem = false.
     */
    private var createCount = 0
    private var gemsBean = GemsBean()
    /**
     * Default price, replaced by the cost of the type 9 item in the cached "config_gem" config;
     * with cost 120 the price label later reads "120".
     */
    private var mPrice = 80

    override fun getLayoutID(): Int = R.layout.activity_mask_create

    /**
     * initView runs before setData so its text watchers are already registered and update the
     * character counters when setData fills the fields.
     */
    override fun init() {
        window.setBackgroundDrawableResource(R.color.chat_secondary_surface_page)
        window.navigationBarColor = resources.getColor(R.color.chat_secondary_surface_page)
        window.statusBarColor = resources.getColor(R.color.chat_secondary_surface_page)
        applyStatusBarTopMargin(mBind.rlTop)
        applyKeyboardAwareBottomMargin(mBind.llCreate)
        setupKeyboardAwareInputScroll(mBind.nsvContent, mBind.llCreate)
        StringUtils.getString(CommonR.string.mask_create_show).adjustTrackEvent(mapOf("bot_id" to botId))
        initClick()
        initView()
        initObserve()

        // Starts disabled; only checkEmpty turns it back on.
        mBind.llCreate.isEnabled = false


        // An extra present means edit mode: the form is pre-filled and the title switches to the
        // edit text.
        if (intent.getSerializableExtra("ar_mask") != null) {
            maskBean =
                intent.getSerializableExtra("ar_mask") as MaskBean
            setData()
            mBind.tvTitle.text = getString(R.string.txt_edit_your_profile_mask)
        } else {
            // Create mode only; the answer arrives in the mMaskUseCount observer.
            chatViewModel.getUsableMaskCount()
        }
        MmkvStore.getInstance().getObject("config_gem", GemsBean::class.java)?.let {
            gemsBean = it
            // The guard is needed because find is reached only for a non-empty list; a null or
            // empty list keeps the default price.
            if (!gemsBean.items.isNullOrEmpty()){
                gemsBean.items.find { it.type == 9 }?.run {
                    cost?.let { mPrice = it }
                }
            }
        }

    }

    private fun initClick() {
        mBind.apply {
            ivClose.setOnClickListener {
                finish()
            }
            tvMale.setOnClickListener {
                setGender(2)
            }
            tvFemale.setOnClickListener {
                setGender(3)
            }
            tvNon.setOnClickListener {
                setGender(1)
            }

            // Every branch builds the same request from the fields; information and
            // otherInformation both take the etInformation text, and isDeductGem is true whenever
            // createCount is not 0.
            ClickUtil.setNoDoubleClick(llCreate) {
                KeyboardUtils.hideSoftInput(mBind.etName)
                StringUtils.getString(CommonR.string.mask_create_click)
                    .adjustTrackEvent(mapOf("bot_id" to botId.toString()))
                // The dialog is dismissed only in the mStringCreate success and error callbacks.
                showLoadingDialog(false)
                maskBean?.run {
                    // An existing mask with a valid id is updated; one without a valid id, or no
                    // mask at all, is created anew.
                    if (StringUtil.isValidString(id)) {
                        //编辑面具
                        chatViewModel.maskUpdate(
                            RequestMaskCreate(
                                age = mBind.etAge.text.toString(),
                                id = id,
                                description = mBind.etDescription.text.toString(),
                                gender = mGender,
                                otherInformation = mBind.etInformation.text.toString(),
                                information = mBind.etInformation.text.toString(),
                                name = mBind.etName.text.toString(),
                                isDeductGem = createCount != 0
                            )
                        )
                    } else {
                        chatViewModel.maskCreate(
                            RequestMaskCreate(
                                age = mBind.etAge.text.toString(),
                                description = mBind.etDescription.text.toString(),
                                gender = mGender,
                                otherInformation = mBind.etInformation.text.toString(),
                                information = mBind.etInformation.text.toString(),
                                name = mBind.etName.text.toString(),
                                isDeductGem = createCount != 0
                            )
                        )
                    }
                } ?: run {
                    chatViewModel.maskCreate(
                        RequestMaskCreate(
                            age = mBind.etAge.text.toString(),
                            description = mBind.etDescription.text.toString(),
                            gender = mGender,
                            otherInformation = mBind.etInformation.text.toString(),
                            information = mBind.etInformation.text.toString(),
                            name = mBind.etName.text.toString(),
                            isDeductGem = createCount != 0
                        )
                    )
                }
            }
        }
    }

    private fun initObserve() {

        // getRespSuccess clears the flag and getRespDataSuccess sets it when the VIP name is valid
        // or the user is whitelisted.
        commonViewModel.mVipBean.observe(this,object :BaseStateObserver<VipBean>(null){
            override fun getRespSuccess() {
                super.getRespSuccess()
                isVip = false
            }
            override fun getRespDataSuccess(it: VipBean) {
                if (StringUtil.isValidString(it.name)||it.isWhiteList){
                    isVip = true
                }
            }
        })

        chatViewModel.apply {

            // A count of 0 shows the gem icon, the price from mPrice and the "to create" label;
            // any other count leaves the layout's defaults.
            observeRespState(mMaskUseCount, this@MaskCreateActivity, onSuccess = {
                //面具创建次数
                createCount = it
                if (createCount == 0) {
                    mBind.ivGod.visibility = View.VISIBLE
                    mBind.tvMemory.text = mPrice.toString()
                    mBind.tvCreate.text = getString(CommonR.string.txt_to_create)
                }
            })
            // Only a valid returned string closes the screen; an invalid one just removes the
            // loading dialog and keeps the form open.
            observeRespState(mStringCreate, this@MaskCreateActivity, onSuccess = {
                dismissLoadingDialog()
                if (StringUtil.isValidString(it)) {
                    if (mType != null && mType == 0) {
                        EventBus.getDefault().post(UpdateMaskEvent(it))
                    }
                    // FinishMaskEvent is posted on every valid result, whatever mType is, just
                    // before the screen finishes.
                    EventBus.getDefault().post(FinishMaskEvent())
                    finish()
                }
            }, onError = {
                dismissLoadingDialog()
                //需要付费
                if (it == 1107) {
                    // The other error codes only dismiss the dialog and leave the form open for
                    // another attempt.
                    ARouterUtil.toProOrGod(isVip,6, botId, mDialogueId)
                }
            })
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun initView() {
        // Each counter shows the trimmed length against its limit, 20 for the name, 500 for the
        // description and 200 for the information, so a name "  Ann " counts as 3 of 20.
        mBind.tvNameNum.text =
            getString(CommonR.string.txt_count_progress_paren_format, mBind.etName.text?.trim()?.length ?: 0, 20)
        mBind.tvDescriptionNum.text = getString(
            CommonR.string.txt_count_progress_paren_format, mBind.etDescription.text?.trim()?.length ?: 0, 500
        )
        mBind.tvInformationNum.text = getString(
            CommonR.string.txt_count_progress_paren_format, mBind.etInformation.text?.trim()?.length ?: 0, 200
        )
        // Only the name watcher calls checkEmpty, since name is the one required text field; the
        // other watchers only refresh counters.
        mBind.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                mBind.tvNameNum.text =
                    getString(CommonR.string.txt_count_progress_paren_format, p0?.trim().toString().length, 20)
                checkEmpty()
            }
        })
        mBind.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(p0: Editable?) {
                mBind.tvDescriptionNum.text =
                    getString(CommonR.string.txt_count_progress_paren_format, p0?.trim().toString().length, 500)
            }
        })
        mBind.etInformation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                mBind.tvInformationNum.text =
                    getString(CommonR.string.txt_count_progress_paren_format, p0?.trim().toString().length, 200)
            }
        })
        // Any text starting with "0" clears the whole field, so typing "0" or pasting "07" leaves
        // it empty and no age can begin with zero.
        mBind.etAge.doAfterTextChanged {
            if (it.toString().startsWith("0")){
                mBind.etAge.setText("")
            }
        }

        // The multi-line fields sit inside nsvContent; this listener lets them scroll their own
        // text instead of the parent taking the drag.
        mBind.etDescription.setOnTouchListener { view, event ->
            disallowInterceptOnTouch(view, event)
        }

        mBind.etInformation.setOnTouchListener { view, event ->
            disallowInterceptOnTouch(view, event)
        }
    }

    /**
     * Down and move ask the parent not to intercept the gesture, up hands control back, and
     * returning false leaves the EditText to handle the event as usual.
     */
    private fun disallowInterceptOnTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                view.parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP -> {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    @SuppressLint("SetTextI18n")
    private fun setData() {
        mBind.apply {
            maskBean?.run {
                etName.setText(name)
                if (age != 0) etAge.setText(age.toString())
                etDescription.setText(description)
                etInformation.setText(otherInformation)

                // setGender also runs checkEmpty, so the button state matches the loaded name and
                // gender.
                setGender(gender)

                tvCreate.text = getString(R.string.txt_save)
                checkEmpty()
            }
        }

    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    private fun setGender(index: Int) {
        mGender = index
        checkEmpty()
        when (index) {
            1 -> {
                mBind.tvNon.background = resources.getDrawable(R.drawable.shape_email_login_select)
                mBind.tvMale.background =
                    resources.getDrawable(R.drawable.shape_chat_secondary_mask_gender)
                mBind.tvFemale.background =
                    resources.getDrawable(R.drawable.shape_chat_secondary_mask_gender)
                mBind.tvNon.setTextColor(resources.getColor(R.color.black_1a1d22))
                mBind.tvMale.setTextColor(resources.getColor(R.color.yellow_fed))
                mBind.tvFemale.setTextColor(resources.getColor(R.color.yellow_fed))
            }

            2 -> {
                mBind.tvMale.background = resources.getDrawable(R.drawable.shape_email_login_select)
                mBind.tvFemale.background =
                    resources.getDrawable(R.drawable.shape_chat_secondary_mask_gender)
                mBind.tvNon.background =
                    resources.getDrawable(R.drawable.shape_chat_secondary_mask_gender)
                mBind.tvMale.setTextColor(resources.getColor(R.color.black_1a1d22))
                mBind.tvFemale.setTextColor(resources.getColor(R.color.yellow_fed))
                mBind.tvNon.setTextColor(resources.getColor(R.color.yellow_fed))
            }

            3 -> {
                mBind.tvFemale.background =
                    resources.getDrawable(R.drawable.shape_email_login_select)
                mBind.tvMale.background =
                    resources.getDrawable(R.drawable.shape_chat_secondary_mask_gender)
                mBind.tvNon.background =
                    resources.getDrawable(R.drawable.shape_chat_secondary_mask_gender)
                mBind.tvFemale.setTextColor(resources.getColor(R.color.black_1a1d22))
                mBind.tvMale.setTextColor(resources.getColor(R.color.yellow_fed))
                mBind.tvNon.setTextColor(resources.getColor(R.color.yellow_fed))
            }
        }

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun checkEmpty() {
        if (mBind.etName.text.trim().isNotEmpty() && mGender != 0) {
            mBind.llCreate.background = resources.getDrawable(R.drawable.shape_email_login_select)
            mBind.llCreate.isEnabled = true
        } else {
            mBind.llCreate.background = resources.getDrawable(R.drawable.shape_email_login_normal)
            mBind.llCreate.isEnabled = false

        }
    }

    override fun onResume() {
        super.onResume()
        // The VIP state is re-queried on every resume, so it is current again when the user comes
        // back from another screen before saving.
        commonViewModel.isVip()
    }

}
