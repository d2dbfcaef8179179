/*
 * Hosts a two-page ViewPager2 for creating an avatar: page 0 holds the AI-generated fragment and
 * page 1 the album fragment. Both fragments get the edit flag and edit id, which are read from the
 * intent before the adapter is built. Tapping a tab row or swiping both end in updateButtonState,
 * so the tab highlight follows the current page. The activity also builds a screenshot context
 * from stored base info and hides the keyboard when a tap lands outside the focused EditText.
 */
package com.zenlefen.kb_home.ui

import android.graphics.Rect
import android.view.MotionEvent
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.home.databinding.ActivityCreateAvatarBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.BaseInfoBean
import com.zenlefen.kb_common.screenshot.ScreenshotContext
import com.zenlefen.kb_common.screenshot.ScreenshotContextProvider
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_home.R
import com.zenlefen.kb_common.R as CommonR

@Route(path = "/kb_home/ui/CreateAvatarActivity")
class CreateAvatarActivity : BaseActivity<ActivityCreateAvatarBinding>(),
    ScreenshotContextProvider {

    /**
     * Set from the "ar_edit" extra in init; it picks the fragments' mode and the storage key used
     * in provideScreenshotContext.
     */
    var isEdit: Boolean = false
    /**
     * Empty when the "ar_edit_id" extra is missing, because orEmpty turns null into "".
     */
    var mEditId = ""
    override fun getLayoutID(): Int {
        return R.layout.activity_create_avatar
    }

    override fun init() {
        window.setBackgroundDrawableResource(R.color.creation_surface_page)
        window.navigationBarColor = resources.getColor(R.color.creation_surface_page)
        window.statusBarColor = resources.getColor(R.color.creation_surface_page)
        applyStatusBarTopMargin(mBind.llTop)
        // These extras must be read before initView, because the adapter takes isEdit and mEditId
        // only when it is built.
        isEdit = intent.getBooleanExtra("ar_edit", false)
        mEditId = intent.getStringExtra("ar_edit_id").orEmpty()
        initView()
        initClick()
        // Keeps the tab highlight in step when the user swipes between pages instead of tapping a
        // tab.
        mBind.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateButtonState(position == 0)
            }
        })
        // Styles the tabs for the starting page before any page change has been reported.
        updateButtonState(mBind.viewpager.currentItem == 0)
        // When "ar_from" is true, the album click handler runs, so the pager opens on page 1 and
        // the album tracking event fires.
        if (intent.getBooleanExtra("ar_from", false)){
            mBind.llAlbum.performClick()
        }
    }
    class ViewPagerAdapter(
        activity: FragmentActivity,
        private val isEdit: Boolean,
        private val editId: String
    ) : FragmentStateAdapter(activity) {

        /**
         * Only positions 0 and 1 are valid; getItemCount returning 2 keeps the pager inside that
         * range.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> AIGeneratedFragment.newInstance(editId, isEdit)
                1 -> AlbumFragment.newInstance(editId, isEdit)
                else -> throw IllegalArgumentException("Invalid position")
            }
        }

        override fun getItemCount(): Int = 2
    }

    private fun initClick() {
        mBind.apply {
            ivClose.setOnClickListener { finish() }
            llAi.setOnClickListener {
                // The highlight is set right away here, and the page callback sets the same state
                // again when the page changes.
                viewpager.setCurrentItem(0, true)
                updateButtonState(true)
                adjustTrackEvent(StringUtils.getString(CommonR.string.create_avatar_pgenerate_tab))
            }

            llAlbum.setOnClickListener {
                viewpager.setCurrentItem(1, true)
                updateButtonState(false)
                adjustTrackEvent(StringUtils.getString(CommonR.string.create_avatar_pics_tab))
            }
        }
    }

    private fun initView() {
        val adapter = ViewPagerAdapter(this, isEdit, mEditId)
        mBind.viewpager.adapter = adapter
    }

    /**
     * Passing true highlights the AI tab and dims the album tab; passing false does the reverse,
     * switching background, text colour and icon for each.
     */
    private fun updateButtonState(isAISelected: Boolean) {
        if (isAISelected) {
            mBind.llAi.setBackgroundResource(R.drawable.shape_creation_field)
            mBind.tvAi.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.creation_brand_primary))
            mBind.llAlbum.setBackgroundResource(android.R.color.transparent)
            mBind.tvAlbum.setTextColor(
                androidx.core.content.ContextCompat.getColor(
                    this,
                    R.color.creation_text_secondary
                )
            )
            mBind.ivAi.setImageResource(R.drawable.ic_create_av_ai_select)
            mBind.ivAlbum.setImageResource(R.drawable.ic_create_av_album)
        } else {
            mBind.llAlbum.setBackgroundResource(R.drawable.shape_creation_field)
            mBind.tvAlbum.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.creation_brand_primary))
            mBind.llAi.setBackgroundResource(android.R.color.transparent)
            mBind.tvAi.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.creation_text_secondary))
            mBind.ivAlbum.setImageResource(R.drawable.ic_create_av_album_select)
            mBind.ivAi.setImageResource(R.drawable.ic_create_av_ai)
        }
    }

    override fun provideScreenshotContext(): ScreenshotContext {
        val baseInfoBean: BaseInfoBean? =
            MmkvStore.getInstance().getObject(if (isEdit) "base_info_edit" else "base_info", BaseInfoBean::class.java)
        return ScreenshotContext(
            scene = "create",
            pageName = "create_avatarpick",
            botId = baseInfoBean?.botId
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Checks only on ACTION_DOWN, so one tap is tested once and not again on every move event.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let { view ->
                if (view is EditText) {
                    val outRect = Rect()
                    view.getGlobalVisibleRect(outRect)
                    // Compares raw screen coordinates with the field's global visible rect; a tap
                    // inside the field keeps the keyboard open.
                    if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        KeyboardUtils.hideSoftInput(this)
                    }
                }
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the tap.
        return super.dispatchTouchEvent(ev)
    }
}
