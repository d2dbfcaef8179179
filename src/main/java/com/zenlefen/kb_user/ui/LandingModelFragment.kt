/*
 * Shows a landing screen where the user adjusts three items and confirms a mode configuration. On
 * init it reads the stored landing data and fills the title, subtitle and button text. It builds a
 * list of the hot, roleplay and creativity items, resets each to 50, and hands the list to the
 * adapter. Pressing the button turns each item's progress into a level from 1 to 5 and passes the
 * result to the listener set through setLandingListener, which must be set before the click for
 * anything to be delivered.
 */
package com.zenlefen.kb_user.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentLandingModelBinding
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.LandingData
import com.zenlefen.kb_common.bean.ModeConfiguration
import com.zenlefen.kb_common.bean.ModeConfigurationScreenVO
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.FontUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_user.R
import com.zenlefen.kb_user.adapter.LandingModelAdapter
import com.zenlefen.kb_user.api.LandingDataListener

class LandingModelFragment : BaseVMFragment<FragmentLandingModelBinding>() {
    var adapter: LandingModelAdapter? = null
    var listener: LandingDataListener? = null
    /**
     * The same instance is updated and passed to the listener on every click.
     */
    private var modeConfiguration: ModeConfiguration = ModeConfiguration()
    var landModel = ModeConfigurationScreenVO()
    private fun setTextTypeFace() {
        FontUtil.setTypefaceAll(
            requireActivity(),
            "fonts/SourceSansPro-Bold.otf",
            mBind.tvTitle
        )
        FontUtil.setTypefaceAll(
            requireActivity(),
            "fonts/SourceSansPro-Regular.otf",
            mBind.tvContent
        )
        FontUtil.setTypefaceAll(
            requireActivity(),
            "fonts/Roboto-Medium.ttf",
            mBind.tvContinue
        )
    }

    /**
     * 将百分比转换为等级 (1-5)
     */
    private fun toLevel(percentage: Int): Int {
        // Ranges are inclusive: 50 gives 3, 80 gives 4 and 81 gives 5. Negative values and values
        // above 100 fall back to 1.
        return when (percentage) {
            in 0..20 -> 1
            in 21..40 -> 2
            in 41..60 -> 3
            in 61..80 -> 4
            in 81..100 -> 5
            else -> 1 // 默认等级
        }
    }

    override fun init() {
        StringUtils.getString(R.string.landing_mode_show).adjustTrackEvent()
        mBind.tvContinue.applyNavigationBarBottomMargin()
        val landingData = DataStoreUtil.get<LandingData>(
            requireActivity(), "important_landing_data", LandingData()
        )
        landModel = landingData.value.modeConfigurationScreenVO
        with(landModel){
            // The texts, the click handler and the list are only set up when hotLevel has a valid
            // name. Otherwise the adapter stays null and the button has no handler.
            if (StringUtil.isValidString(hotLevel.name)) {
                mBind.tvTitle.text = title
                mBind.tvContent.text = subtitle
                mBind.tvContinue.text = button
                mBind.tvContinue.setOnClickListener {
                    StringUtils.getString(R.string.landing_mode_click).adjustTrackEvent()
                    // Indexes 0, 1 and 2 match the hot, roleplay and creativity order the list is
                    // built in below. When the adapter is null, each value is 0, which gives level
                    // 1.
                    val hotValue =adapter?.data?.map { it.progress }?.get(0)?:0
                    val roleplayValue =adapter?.data?.map { it.progress }?.get(1)?:0
                    val creativityValue =adapter?.data?.map { it.progress }?.get(2)?:0
                    modeConfiguration.hotLevel = toLevel(hotValue)
                    modeConfiguration.roleplayLevel =  toLevel(roleplayValue)
                    modeConfiguration.creativityLevel =  toLevel(creativityValue)
                    listener?.onModelSelected(modeConfiguration)
                }

                mBind.recycler.layoutManager = LinearLayoutManager(activity)
                // Each item's progress is overwritten in place to 50, so every row starts at level
                // 3 whatever value was stored.
                val mutableList = mutableListOf(hotLevel,roleplayLevel,creativityLevel).map{
                    it.progress=50
                    it
                }.toMutableList()
                adapter = LandingModelAdapter(mutableList)
                mBind.recycler.adapter = this@LandingModelFragment.adapter
            }
            // Fonts are applied whether or not the configuration branch ran.
            setTextTypeFace()
        }
    }

    override fun getLayoutID() = R.layout.fragment_landing_model

    fun setLandingListener(listener: LandingDataListener) {
        this.listener = listener
    }

    override fun observe() {
    }
}
