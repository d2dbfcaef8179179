/*
 * Lets the user name a group, write a prompt and pick bots, then creates the group and opens its
 * chat. Text watchers and list edits all call checkEmpty, which enables the create button only
 * when every input is filled in. Tapping create sends a create request, and a successful result
 * leads to an enter request through the shared view model; that second response opens the chat and
 * closes this screen. The adapter always keeps a "Me" entry first and an add slot last, and the
 * chosen bots, placed between them, are copied into GlobalState.mGroupChooseList after each
 * change.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R.string
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.GroupBotBean
import com.zenlefen.kb_common.bean.RequestCreateGroup
import com.zenlefen.kb_common.bean.RequestEnterGroupDialogue
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.BlurUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.DialogClickBack
import com.zenlefen.kb_common.widget.showGroupLeaveDialog
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.ui.adapter.GroupAvatarAdapter
import app.home.databinding.ActivityCreateGroupBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/kb_home/ui/CreateGroupActivity")
class CreateGroupActivity : BaseActivity<ActivityCreateGroupBinding>() {
    private val commonViewModel : CommonViewModel by viewModel()
    /**
     * Starts empty; initView seeds it with the "Me" entry and the add slot. Bots are inserted at
     * index 1, so a size above 2 means at least one bot was chosen.
     */
    var mAdapter : GroupAvatarAdapter = GroupAvatarAdapter(mutableListOf())
    private lateinit var mDialogFragment : GroupChooseBotDialogFragment

    @SuppressLint("UseCompatLoadingForDrawables")
    fun checkEmpty(){
        if (mBind.etGroupName.text.trim().isNotEmpty() && mBind.etPrompt.text.trim().isNotEmpty() && mAdapter.data.size > 2){
            mBind.tvCreate.background = resources.getDrawable(R.drawable.shape_email_login_select)
            mBind.tvCreate.isEnabled = true
        } else {
            mBind.tvCreate.background = resources.getDrawable(R.drawable.shape_email_login_normal)
            mBind.tvCreate.isEnabled = false
        }
        mBind.ivVip.visibility =
            if(mBind.etGroupName.text.trim().isNotEmpty() || mBind.etPrompt.text.trim().isNotEmpty() || mAdapter.data.size > 2) View.GONE else View.GONE
    }


    /**
     * Shared by the close button and back press. If any field has text or a bot was picked, the
     * leave dialog appears; with nothing entered, the screen closes at once.
     */
    private fun checkFinish(){
        if (mBind.etPrompt.text.toString().trim().isNotEmpty() || mBind.etGroupName.text.toString().trim().isNotEmpty() || mAdapter.data.size > 2){
            showDialog()
        } else {
            finish()
        }
    }

    /**
     * 确保 EditText 在输入时会滚动到正确的位置
     */
    private fun ensureCursorVisible(editText: EditText) {
        // Runs in a posted block so that the layout and height already reflect the text just
        // typed.
        editText.post {
            // 确保在文本变化后，内容能够滚动到最新位置
            val currentScrollY = editText.scrollY
            if (editText.selectionStart >= 0) {
                val layout = editText.layout
                // The layout is null before the view's first layout pass, and no scrolling is done
                // then.
                if (layout != null) {
                    val line = layout.getLineForOffset(editText.selectionStart)
                    val lineTop = layout.getLineTop(line)
                    val lineBottom = layout.getLineBottom(line)
                    val visibleHeight = editText.height - editText.paddingTop - editText.paddingBottom

                    // 如果当前行超出可见区域，滚动到该行
                    if (lineBottom > currentScrollY + visibleHeight) {
                        // Example: height 300 with 20 padding top and bottom gives visibleHeight
                        // 260; with scrollY 200 and a cursor line bottom of 500, 500 > 460, so it
                        // scrolls to 500 - 260 + lineHeight (say 40) = 280, leaving one extra line
                        // below the cursor.
                        val newScrollY = lineBottom - visibleHeight + editText.lineHeight
                        editText.scrollTo(editText.scrollX, newScrollY)
                    } else if (lineTop < currentScrollY) {
                        // 如果当前行在可见区域上方，滚动到该行
                        editText.scrollTo(editText.scrollX, lineTop - editText.lineHeight)
                    }
                }
            }
        }
    }

    private fun initClick() {
        // Clicks are debounced by ClickUtil; onActivityResult can also fire this listener through
        // performClick.
        ClickUtil.setNoDoubleClick(mBind.tvCreate, {
            adjustTrackEvent(StringUtils.getString(string.group_chat_create))
            showLoadingDialog()
            // Keeps only items with a non-empty id, which drops the "Me" entry and the add slot
            // and leaves the chosen bots' ids.
            val beans = mAdapter.data.filter { it.id != "" }.map { it.id.toString() }.toMutableList()
            // Arguments go in this order: bot ids, prompt, group name.
            val requestCreateGroup = RequestCreateGroup(beans,mBind.etPrompt.text.toString(), mBind.etGroupName.text.toString())

            // The loading dialog stays up until an observer in initObserve gets a response.
            commonViewModel.createGroupDialogue(requestCreateGroup)
        })

        mBind.ivClose.setOnClickListener {
            checkFinish()
        }
    }


    private fun initObserve() {
        commonViewModel.apply {
            // A successful create chains straight into entering the group. The enter call is made
            // only when the returned id passes StringUtil.isValidString.
            observeRespState(mGroupId,this@CreateGroupActivity,success = {
                if (StringUtil.isValidString(it.id)) commonViewModel.enterGroupDialogue(
                    RequestEnterGroupDialogue(id = it.id.toString())
                )
            },fail = {
                dismissLoadingDialog()
                if (it == 547) {
                    // Error code 547 routes to the upgrade screen with request code 1080;
                    // onActivityResult matches that code to retry creation.
                    ARouterUtil.toProOrGod(this@CreateGroupActivity, false, 43, 1080)
                }
            })

            // The enter response is passed to the group chat route, and this screen then finishes,
            // so back does not return here.
            observeRespState(mGroupDialogue,this@CreateGroupActivity,success = {
                dismissLoadingDialog()
                ARouterUtil.toGroupChat("", it, 8, isFirst = true)
                finish()
            },fail = {
                dismissLoadingDialog()
            })
        }
    }

    private fun initView() {
        // Counters show the current length against limits of 20 for the name and 4000 for the
        // prompt.
        mBind.tvNameGroupNum.text = getString(string.txt_count_progress_paren_format,mBind.etGroupName.text?.length ?: 0,20)
        mBind.tvTokenNum.text = getString(string.txt_count_progress_paren_format,mBind.etPrompt.text?.length ?: 0,4000)
        mBind.etGroupName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val name = s?.toString()
                mBind.tvNameGroupNum.text = getString(string.txt_count_progress_paren_format,name?.length ?: 0,20)
                checkEmpty()
                // The counter turns the danger colour only when the length equals the limit
                // exactly.
                if (name?.length == 20) {
                    mBind.tvNameGroupNum.setTextColor(resources.getColor(R.color.creation_status_danger))
                } else {
                    mBind.tvNameGroupNum.setTextColor(resources.getColor(R.color.creation_text_secondary))
                }
            }
        })

        // 滑动处理
        mBind.etPrompt.setOnTouchListener { v, event ->
            // 禁止父容器拦截事件
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP) {
                // 恢复父容器的事件拦截
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // 返回false，让EditText继续处理触摸事件
            false
        }

        mBind.etPrompt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val prompt = s?.toString()
                mBind.tvTokenNum.text = getString(string.txt_count_progress_paren_format,prompt?.length ?: 0,4000)
                if (prompt?.length == 4000) {
                    mBind.tvTokenNum.setTextColor(resources.getColor(R.color.creation_status_danger))
                } else {
                    mBind.tvTokenNum.setTextColor(resources.getColor(R.color.creation_text_secondary))
                }
                checkEmpty()
                // Keeps the caret in view as the prompt grows, since parent scrolling is held off
                // while the field is touched.
                ensureCursorVisible(mBind.etPrompt)
            }
        })

        // The "Me" entry always stays at index 0.
        mAdapter.addData(GroupBotBean("", "", "Me", 1))
        // The trailing add slot; a tap on the last position opens the bot picker.
        mAdapter.addData(GroupBotBean("", "", "", 0))
        mBind.rvBot.adapter = mAdapter
        mBind.rvBot.layoutManager = GridLayoutManager(this@CreateGroupActivity,4)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == mAdapter.data.size-1){
                // With "Me" and the slot taking two places, a size below 5 means fewer than three
                // bots have been chosen so far.
                if (mAdapter.data.size < 5){
                    adjustTrackEvent(StringUtils.getString(string.group_chat_add_buddy))
                    mDialogFragment = GroupChooseBotDialogFragment.Companion.newInstance(object : GroupChooseBotDialogFragment.ClickChooseBotsListener{
                        override fun toChoose(bots: List<GroupBotBean>) {
                            // Undoes the activity blur that was applied when the picker opened, on
                            // API 31 and above.
                            if (Build.VERSION.SDK_INT >= 31){
                                BlurUtil.applyActivityBlur(this@CreateGroupActivity,false)
                            }
                            if (bots.isNotEmpty()){
                                // Inserting at index 1 keeps "Me" first and the add slot last.
                                mAdapter.addData(1,bots)
                                mAdapter.notifyDataSetChanged()
                                checkEmpty()
                                // GlobalState gets a new list of the chosen bots, without the two
                                // seeded items.
                                GlobalState.mGroupChooseList = mAdapter.data.filter { it.id != "" }.toMutableList()
                            }
                        }
                    })
                    mDialogFragment.show(supportFragmentManager, "")

                    if (Build.VERSION.SDK_INT >= 31){
                        BlurUtil.applyActivityBlur(this@CreateGroupActivity,true)
                    }
                }
            }
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_remove){
                // Removes by adapter position, then refreshes the whole list and rechecks the
                // create button.
                mAdapter.data.removeAt(position)
                mAdapter.notifyDataSetChanged()
                checkEmpty()
                GlobalState.mGroupChooseList = mAdapter.data.filter { it.id != "" }.toMutableList()
            }
        }
    }

    private fun showDialog(){

        showGroupLeaveDialog(this ,object :
            DialogClickBack {
            // Left choice does nothing, so the user stays on this screen with the input kept.
            override fun onLeftBack() {

            }

            override fun onRightBack() {
               finish()
            }
        })
    }

    /**
     * A tap outside the focused EditText hides the keyboard. Raw screen coordinates are used
     * because getGlobalVisibleRect returns screen-relative bounds. The event is still passed on,
     * so the tapped view handles it as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    KeyboardUtils.hideSoftInput(this)
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun getLayoutID() = R.layout.activity_create_group

    @SuppressLint("SetTextI18n")
    override fun init() {
        window.setBackgroundDrawableResource(R.color.creation_surface_page)
        window.navigationBarColor = resources.getColor(R.color.creation_surface_page)
        window.statusBarColor = resources.getColor(R.color.creation_surface_page)
        mBind.rlTop.applyStatusBarTopMargin()
        mBind.blurView.applyNavigationBarBottomMargin()
        mBind.llCreate.applyNavigationBarBottomMargin()
        mBind.tvCreate.isEnabled = false
        adjustTrackEvent(StringUtils.getString(string.group_chat_page_show))
        if (Build.VERSION.SDK_INT >= 31){
            BlurUtil.applyViewBlur(mBind.blurView,true,10f)
        }

        GlobalState.mGroupChooseList = mutableListOf()
        initView()
        initClick()
        initObserve()
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "com.zenlefen.kb_common.base.BaseActivity"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 666 from the upgrade screen opened with request code 1080 replays the create
        // click, sending the same inputs again.
        if (requestCode == 1080 && resultCode == 666){
            mBind.tvCreate.performClick()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        checkFinish()
    }


}
