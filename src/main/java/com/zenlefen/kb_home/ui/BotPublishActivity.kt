/*
 * Lets the user pick visibility, a category and up to five tags for a bot, then either publishes a
 * new bot or finishes editing an existing one. `init` takes a `BaseInfoBean` from the intent, and
 * `initView` asks `homeViewModel` for categories and tags, which `initObserver` places in the UI
 * when they arrive. Click handlers change `baseInfoBean` together with its mirrors `mSee`,
 * `mCategoryId` and `selectTagList`, and each change is saved as a draft through `saveData`. A
 * true publish or edit result triggers `enterDialogue`. When that succeeds, the screen opens the
 * chat, posts `FinishBotEvent` and closes.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.BaseInfoBean
import com.zenlefen.kb_common.bean.BotCategoryBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.bean.RequestPublishBot
import com.zenlefen.kb_common.bean.TagBean
import com.zenlefen.kb_common.event.FinishBotEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.widget.DialogConfirmClickBack
import com.zenlefen.kb_common.widget.showEditBotDialog
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import app.home.databinding.ActivityBotPublishBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat

@Route(path = "/kb_home/ui/BotPublishActivity")
class BotPublishActivity : BaseActivity<ActivityBotPublishBinding>() {
    @Autowired(name = "ar_select_avatar")
    @JvmField
    var mImageUrl: String = ""

    private val mCommonViewModel by viewModel<CommonViewModel>()

    /**
     * True selects the edit flow, which changes the draft key, the request sent, and whether a
     * confirmation dialog appears.
     */
    @Autowired(name = "ar_edit")
    @JvmField
    var isEdit: Boolean = false

    @Autowired(name = "ar_edit_id")
    @JvmField
    var editId: String = ""

    /**
     * A value of 0 means no category is known yet, and the category observer then falls back to
     * the first entry.
     */
    private var mCategoryId: Long = 0

     /**
      * Visibility code, where 1 means everyone and 3 means only me. It is sent to the server as a
      * string.
      */
     private var mSee = 1

    private var botCategory: List<BotCategoryBean> = emptyList()

    /**
     * Replaced when tags arrive. The `select` flag on these objects is the real selection state.
     */
    private var tagList: List<TagBean> = mutableListOf()

    /**
     * Always rebuilt from `tagList` filtered by `select`, and kept to five or fewer by the tag
     * click handler.
     */
    private var selectTagList: MutableList<TagBean> = mutableListOf()

    /**
     * Snapshot of the bot before editing, read in edit mode from the `base_info_edit_old` key. It
     * stays an empty bean otherwise.
     */
    private var oldBaseInfoBean = BaseInfoBean()
    /**
     * Working copy taken from the intent. Every user choice is written here and saved as a draft.
     */
    private var baseInfoBean = BaseInfoBean()

    private val homeViewModel: HomeViewModel by viewModel()

    private var popWindow: PublicPopWindow? = null


    /**
     * Enables the create button with no condition. It runs once after setup and again after every
     * tag toggle.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun check() {
        // 启用完成按钮并更新其背景
        mBind.tvCreate.background = resources.getDrawable(R.drawable.shape_email_login_select)
        mBind.tvCreate.isEnabled = true
    }


    private fun initClick() {
        // 关闭按钮
        mBind.ivClose.setOnClickListener {
            finish()
        }


        // 公开设置
        mBind.llEveryone.setOnClickListener {
            // Choosing public also hides the private tip in both modes.
            mSee = 1
            baseInfoBean.see = 1
            mBind.ivSelectEveryone.visibility = View.VISIBLE
            mBind.ivSelectMe.visibility = View.INVISIBLE
            mBind.tvPrivateTip.visibility = View.GONE
            saveData()
        }

        // 私有设置
        mBind.llMe.setOnClickListener {
            mSee = 3
            baseInfoBean.see = 3
            mBind.ivSelectEveryone.visibility = View.INVISIBLE
            mBind.ivSelectMe.visibility = View.VISIBLE
            saveData()
            // The private tip is hidden only when editing; in create mode its visibility is left
            // as it was.
            if (isEdit) {
                mBind.tvPrivateTip.visibility = View.GONE
            }

        }

        // 分类点击事件
        mBind.llCategory.setOnClickListener {
            // Preselects the current category. For ids [4, 7, 9] and `mCategoryId` 7 the index is
            // 1; an id that is not found, such as 0, gives index 0.
            val defaultIndex = botCategory.indexOfFirst { it.id == mCategoryId }.takeIf { it != -1 } ?: 0
            dialogFragment = CategoryChooseDialogFragment(defaultIndex,
                botCategory,
                object : CategoryChooseDialogFragment.ChooseListener {
                    override fun toChoose(category: String) {
                        mBind.tvCategory.text = category
                        // The id is found by matching the chosen name, so if two categories share
                        // a name the first one wins.
                        mCategoryId = botCategory.firstOrNull { it.name == category }?.id!!
                        baseInfoBean.categoryId = mCategoryId
                        baseInfoBean.categoryName = category
                        saveData()
                    }
                })
            dialogFragment?.show(fragmentManager, "")
        }

        // 完成发布
        mBind.tvCreate.setOnClickListener {
            // Editing sends `editId`, while creating sends null there and passes `botId`
            // separately to `publishBot`.
            if (isEdit) {
                // 开场白、角色描述和场景都未改动时直接提交，否则先弹窗确认
                if (baseInfoBean.firstMessage == oldBaseInfoBean.firstMessage && baseInfoBean.characterDescription == oldBaseInfoBean.characterDescription && baseInfoBean.scenario == oldBaseInfoBean.scenario) {
                    showLoadingDialog(false)
                    val cId = mCategoryId

                    // The Long category id is narrowed to Int for the request, and tag ids are
                    // sent as strings.
                    homeViewModel.editFinishBot(RequestPublishBot(cId.toInt(), selectTagList.map { it.id.toString() },
                        mSee.toString(), editId))
                } else {

                    showEditBotDialog(this@BotPublishActivity, object : DialogConfirmClickBack() {
                        override fun onConfirmBack() {
                            showLoadingDialog(false)
                            val cId = mCategoryId
                            homeViewModel.editFinishBot(RequestPublishBot(cId.toInt(), selectTagList.map { it.id.toString() },
                                mSee.toString(), editId))

                        }

                    })
                }

            } else {
                showLoadingDialog(false)
                val cId = mCategoryId
                homeViewModel.publishBot(baseInfoBean.botId, RequestPublishBot(cId.toInt(), selectTagList.map { it.id.toString() },
                    mSee.toString(), null))
            }

        }
    }

    private var dialogFragment: CategoryChooseDialogFragment? = null


    /**
     * Inflates one chip per tag, without attaching it, and then adds it to the flow layout. Each
     * chip's look reflects `tag.select` when it is built.
     */
    private fun initData() {
        if (tagList.isNotEmpty()) {
            tagList.forEach { tag ->
                // 动态创建标签项
                val chip = LayoutInflater.from(this@BotPublishActivity).inflate(R.layout.item_filter_in_tags,
                        mBind.flowlayout,
                        false)
                val tvTag = chip.findViewById<TextView>(R.id.tv_tag)
                tvTag.apply {
                    text = tag.tagName
                    setBackgroundResource(if (tag.select) R.drawable.shape_creation_tag_selected else R.drawable.shape_creation_tag_unselected)
                    setTextColor(if (tag.select) ContextCompat.getColor(this@BotPublishActivity,
                        R.color.creation_text_on_brand) else ContextCompat.getColor(this@BotPublishActivity,
                        R.color.creation_text_primary))
                    setOnClickListener {
                        // With five tags selected, only deselecting is allowed. Tapping a sixth
                        // shows a toast and changes nothing, while tapping a selected tag drops
                        // the count to four.
                        if (selectTagList.size == 5 && !tag.select) {
                            ToastUtil.showMsg(getString(com.zenlefen.kb_common.R.string.txt_select_max_5))
                            return@setOnClickListener
                        }
                        tag.select = !tag.select
                        setBackgroundResource(if (tag.select) R.drawable.shape_creation_tag_selected else R.drawable.shape_creation_tag_unselected)
                        setTextColor(if (tag.select) ContextCompat.getColor(this@BotPublishActivity,
                            R.color.creation_text_on_brand) else ContextCompat.getColor(this@BotPublishActivity,
                            R.color.creation_text_primary))
                        // Rebuilt from the full list instead of adding or removing one tag, so the
                        // order always follows `tagList`.
                        selectTagList = tagList.filter { it.select }.toMutableList()
                        baseInfoBean.mTagList = selectTagList
                        saveData()
                        check()
                    }
                }

                mBind.flowlayout.addView(chip)
            }
        }


    }


    // 新建与编辑两种状态分别保存机器人信息
    private fun saveData() {
        // New and edited bots use separate draft keys, so an edit never overwrites a new-bot
        // draft.
        if (!isEdit) {
            MmkvStore.getInstance().putObject("base_info", baseInfoBean)
        } else {
            MmkvStore.getInstance().putObject("base_info_edit", baseInfoBean)
        }
    }

    private fun initObserver() {
        // Picks the category in this order: the saved name, then an id already set, then the first
        // category, which also becomes `mCategoryId`.
        homeViewModel.observeRespState(homeViewModel.mAddBotCategory, this, {
            this.botCategory = it
            if (StringUtil.isValidString(baseInfoBean.categoryName)) {
                mCategoryId = baseInfoBean.categoryId
                mBind.tvCategory.text = baseInfoBean.categoryName
            } else if (mCategoryId != 0L) {
                // If no category matches the id, the text is set to null.
                mBind.tvCategory.text = botCategory.firstOrNull {
                    it.id == mCategoryId
                }?.name
            } else {
                mBind.tvCategory.text = botCategory[0].name
                this.mCategoryId = botCategory[0].id
            }

        })

        homeViewModel.observeRespState(homeViewModel.mTagList, this, {
            this.tagList = it
            // Restores an earlier selection by matching tag names, not ids. Tags already flagged
            // as selected stay selected.
            val filterTag = baseInfoBean.mTagList.associateBy { it.tagName }
            tagList.forEach {
                if (filterTag[it.tagName] != null) {
                    it.select = true
                }
            }
            selectTagList = tagList.filter { it.select }.toMutableList()

            initData()

        })

        // On success the loading dialog is kept open until enterDialogue answers; a false result
        // or a failure dismisses it.
        homeViewModel.observeRespState(homeViewModel.mBooleanPublishBot, this, {
            if (it) {
                mCommonViewModel.enterDialogue(RequestEnterDialogue(baseInfoBean.botId,
                    "",
                    1))

            } else {
                dismissLoadingDialog()
            }
        }, {
            dismissLoadingDialog()
        })

        // Handles the edit result the same way as publishing.
        homeViewModel.observeRespState(homeViewModel.mBooleanEditFinishBot, this, {
            if (it) {
                mCommonViewModel.enterDialogue(RequestEnterDialogue(baseInfoBean.botId,
                    "",
                    1))
            } else {
                dismissLoadingDialog()
            }
        }, {
            dismissLoadingDialog()
        })

        // Only the new-bot draft is removed after success; the edit draft stays stored.
        mCommonViewModel.mDialogue.observe(this, object : BaseStateObserver<DialogUeBean>(null) {
            override fun getRespDataSuccess(it: DialogUeBean) {
                dismissLoadingDialog()
                ARouterUtil.toChat(baseInfoBean.botId, it, 5)
                EventBus.getDefault().post(FinishBotEvent())
                if (!isEdit) {
                    MmkvStore.getInstance().remove2("base_info")
                }
                finish()
            }
        })
    }


    private fun initView() {
        // Starts disabled, but `init` calls `check` right after setup, which enables it.
        mBind.tvCreate.isEnabled = false

        homeViewModel.getAddBotCategory()
        homeViewModel.getTags()

        val s = mImageUrl.toString()
        GlideUtil.loadImageBot(s,
            mBind.ivAvatar,
            R.drawable.ic_img_default)
        popWindow = PublicPopWindow(this)
        mBind.tvName.text = baseInfoBean.name
        // A `see` value other than 1 or 3 leaves `mSee` at 1 and saves nothing.
        if (baseInfoBean.see == 1) {
            mSee = 1
            mBind.ivSelectEveryone.visibility = View.VISIBLE
            mBind.ivSelectMe.visibility = View.INVISIBLE
            saveData()
        } else if (baseInfoBean.see == 3) {
            mSee = 3
            mBind.ivSelectEveryone.visibility = View.INVISIBLE
            mBind.ivSelectMe.visibility = View.VISIBLE
            saveData()
        }
        // Uses the same priority as the category observer, so the screen shows a name before the
        // category list loads.
        if (StringUtil.isValidString(baseInfoBean.categoryName)) {
            mCategoryId = baseInfoBean.categoryId
            mBind.tvCategory.text = baseInfoBean.categoryName
        } else {
            if (baseInfoBean.categoryId != 0L) {
                mCategoryId = baseInfoBean.categoryId
            }
        }
    }

    override fun getLayoutID() = R.layout.activity_bot_publish

    override fun init() {
        window.navigationBarColor = resources.getColor(R.color.creation_surface_page)
        window.statusBarColor = resources.getColor(R.color.creation_surface_page)

        mBind.llTop.applyStatusBarTopMargin()
        mBind.llCreate.applyNavigationBarBottomMargin()
        mBind.nestedscrollview.applyNavigationBarBottomPadding()


        // A missing extra, or one that is not a `BaseInfoBean`, closes the screen at once and
        // skips all setup.
        val baseInfo = intent.getSerializableExtra("ar_baseinfo")
        if (baseInfo !is BaseInfoBean) {
            finish()
        } else {
            baseInfoBean = baseInfo
            // `initView` must run first because it fills `mSee` and `mCategoryId` from the bean,
            // which the click handlers and observers then use.
            initView()
            initClick()
            initObserver()
            check()
            // The old snapshot is replaced only when editing and when a stored one exists.
            if (isEdit && MmkvStore.getInstance().getObject("base_info_edit_old", BaseInfoBean::class.java) != null) {
                oldBaseInfoBean =
                    MmkvStore.getInstance().getObject("base_info_edit_old", BaseInfoBean::class.java)
            }

        }
    }

}
