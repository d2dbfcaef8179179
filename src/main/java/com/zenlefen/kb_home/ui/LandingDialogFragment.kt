/*
 * Shows a bottom-anchored landing dialog whose texts come from the config bean, with a horizontal
 * single-choice gender list and a two-column single-choice age grid. The apply button stays
 * disabled until both a gender and an age are picked. Closing, applying or cancelling each go
 * through one guarded callback, so the listener receives at most one RequestDeviceConfig per
 * instance. onCreateDialog inflates the layout and calls initView, which must create the adapters
 * before setClick attaches listeners to them.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.AgeBean
import com.zenlefen.kb_common.bean.Gender
import com.zenlefen.kb_common.bean.LanguageConfigBean
import com.zenlefen.kb_common.bean.RequestDeviceConfig
import com.zenlefen.kb_common.bean.Value
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_home.R as HomeR
import com.zenlefen.kb_home.ui.adapter.LandingAgeAdapter
import com.zenlefen.kb_home.ui.adapter.LandingGenderAdapter
import com.zenlefen.kb_common.util.closeIfRecreated

@SuppressLint("ValidFragment")
class LandingDialogFragment(
    private val configBean: LanguageConfigBean,
    private val mLanguage: String,
    private val backListener: ClickLanguageConfigListener
) : DialogFragment() {

    /**
     * The framework re-creates fragments through a no-argument constructor, so this one supplies
     * an empty config and a listener that does nothing.
     */
    constructor() : this(
        LanguageConfigBean(0, Value("", emptyList(), "", "", "", "", "", emptyList(), "", "", "", null, null, null)),
        "",
        object : ClickLanguageConfigListener { override fun toBackConfig(config: RequestDeviceConfig) = Unit }
    )

    @Deprecated("Deprecated in Java")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is non-null only when the fragment is being restored after
        // re-creation.
        closeIfRecreated(savedInstanceState)
    }

    private lateinit var bean: LanguageConfigBean
    private lateinit var mClose: ImageView
    private lateinit var mRvgender: RecyclerView
    private lateinit var mRvtag: RecyclerView
    private lateinit var mTitle: TextView
    private lateinit var mTvContent: TextView
    private lateinit var mTvGender: TextView
    private lateinit var mTvAge: TextView
    private lateinit var mBtnOk: TextView

    private lateinit var dialog: Dialog

    /**
     * Set on the first callback so that close, apply and cancel together still report only once.
     */
    private var callbackExecuted: Boolean = false

    private lateinit var mGenderAdapter: LandingGenderAdapter

    private lateinit var mAgeAdapter: LandingAgeAdapter

    /**
     * Enables the button once one gender and one age are selected. It never disables it again,
     * because item clicks only move the selection and never clear it.
     */
    private fun check() {
        val g = mGenderAdapter.data.firstOrNull { it.select }
        val a = mAgeAdapter.data.any { it.select };
        if (g != null && a != false) {
            mBtnOk.isEnabled = true
            mBtnOk.alpha = 1f
        }
    }


    /**
     * Whichever of close, apply or cancel comes first builds the config; later calls do nothing.
     * Closing before any choice sends age as "" and gender as null.
     */
    private fun executeCallback() {
        if (!callbackExecuted) {
            callbackExecuted = true
            // 获取选中的 Age 值，如果没有选中则返回空字符串
            val age: String = mAgeAdapter.data.firstOrNull { it.select }?.age.orEmpty()
            // 获取选中的 Gender 值
            val gender: Int? = mGenderAdapter.data.firstOrNull { it.select }?.code

            // Falls back to an empty string when nothing is stored under this key.
            val instance = MmkvStore.getInstance().getString("important_adjust_net") ?: ""

            backListener.toBackConfig(
                RequestDeviceConfig(
                    age,
                    gender,
                    mLanguage,
                    instance,
                    StringUtil.getSystemLanguage()
                )
            )
        }
    }


    /**
     * Needs the inflated dialog view. It assigns every lateinit view and both adapters, and only
     * then wires the click handlers.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun initView(view: View) {
        mClose = view.findViewById(HomeR.id.iv_close)
        mRvgender = view.findViewById(HomeR.id.genderlist)
        mRvtag = view.findViewById(HomeR.id.taglist)
        mTitle = view.findViewById(HomeR.id.tv_title)
        mTvContent = view.findViewById(HomeR.id.tv_content)
        mTvGender = view.findViewById(HomeR.id.tv_gender)
        mTvAge = view.findViewById(HomeR.id.tv_age)
        mBtnOk = view.findViewById(HomeR.id.bt_apply)

        mTitle.text = configBean.value.title
        mTvContent.text = configBean.value.subtitle
        mTvGender.text = configBean.value.gender
        mTvAge.text = configBean.value.age
        mBtnOk.text = configBean.value.button

        bean = configBean
        mRvgender.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // toMutableList copies only the list, so the gender items are the config's own objects and
        // their select flags change in place.
        mGenderAdapter = LandingGenderAdapter(bean.value.genders.toMutableList())
        mRvgender.adapter = mGenderAdapter
        mRvtag.layoutManager = GridLayoutManager(context, 2)
        // Each age string is wrapped in a new AgeBean that starts unselected.
        mAgeAdapter = LandingAgeAdapter(bean.value.ages.map { AgeBean(it, false) }.toMutableList())
        mRvtag.adapter = mAgeAdapter
        // Stays disabled until check finds both selections.
        mBtnOk.isEnabled = false
        setClick()

        StringUtils.getString(R.string.landing_page_show).adjustTrackEvent();
    }


    private fun setClick() {
        mClose.setOnClickListener {
            StringUtils.getString(R.string.landing_page_close).adjustTrackEvent();
            executeCallback()
            // dismiss does not trigger onCancel, so only the callback above runs on this path.
            dismiss()
        }
        mBtnOk.setOnClickListener {
            StringUtils.getString(R.string.landing_page_click).adjustTrackEvent();
            // Apply reports the choice but leaves the dialog open.
            executeCallback()
        }
        mGenderAdapter.setOnItemClickListener { adapter, view, position ->
            mGenderAdapter.data.forEach { it.select = false }
            // Clearing every flag first keeps exactly one gender selected; for example, tapping
            // position 1 after position 0 leaves only item 1 marked.
            mGenderAdapter.data[position].select = true
            mGenderAdapter.notifyDataSetChanged()
            check()
        }

        mAgeAdapter.setOnItemClickListener { adapter, view, position ->
            mAgeAdapter.data.forEach { it.select = false }
            mAgeAdapter.data[position].select = true
            mAgeAdapter.notifyDataSetChanged()
            check()
        }

    }

    /**
     * Reached on back press or an outside touch, since outside-touch cancel is enabled. The
     * callback's flag prevents a second report.
     */
    @Deprecated("Deprecated in Java")
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        StringUtils.getString(R.string.landing_page_close).adjustTrackEvent();
        executeCallback()
    }


    /**
     * Builds the dialog by hand. It is full width, anchored to the bottom and dims the screen
     * behind it to 0.7.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @Deprecated("Deprecated in Java")
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = Dialog(activity, HomeR.style.Comment_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A zero colour is fully transparent, so only the layout's own background is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        val view = activity?.layoutInflater?.inflate(HomeR.layout.dialogfragment_landing, null)
        if (view != null) {
            dialog.setContentView(view)
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.attributes?.windowAnimations = HomeR.style.imageFolderAnimator
        val window = dialog.window
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.alpha = 1f
        lp?.dimAmount = 0.7f
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Without an activity the view is null, initView is skipped and the lateinit fields stay
        // unassigned.
        if (view != null) {
            initView(view)
        }
        return dialog
    }

    /**
     * Receives the single config built from the user's choices, or an empty choice on close.
     */
    interface ClickLanguageConfigListener {
        fun toBackConfig(config: RequestDeviceConfig)
    }
}
