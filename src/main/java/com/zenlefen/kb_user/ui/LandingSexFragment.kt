/*
 * Shows the gender step of the landing flow from the stored LandingData. init reads
 * genderSelectionScreenVO, fills the title, subtitle and button text, and lists the genders as a
 * single-choice RecyclerView. A tap marks one item, enables Continue and stores that item's code.
 * Continue then logs a tracking event, passes the code to the listener from setLandingListener and
 * asks the hosting LandIngActivity for the next step.
 */
package com.zenlefen.kb_user.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentLandingSexBinding
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.GenderSelectionScreenVO
import com.zenlefen.kb_common.bean.LandingData
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.FontUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_user.R
import com.zenlefen.kb_user.adapter.LandingGenderAdapter
import com.zenlefen.kb_user.api.LandingDataListener

class LandingSexFragment : BaseVMFragment<FragmentLandingSexBinding>() {

    var landSex = GenderSelectionScreenVO()
    var listener: LandingDataListener? = null
    var adapter: LandingGenderAdapter? = null
    /**
     * Stays 0 until an item is tapped, but Continue is disabled until then, so the listener only
     * ever receives a code taken from the list.
     */
    private var selectedCode: Int = 0

    override fun getLayoutID(): Int {
        return R.layout.fragment_landing_sex
    }

    override fun init() {
        mBind.tvContinue.applyNavigationBarBottomMargin()
        mBind.tvContinue.isEnabled = false
        mBind.tvContinue.setOnClickListener {
            adjustTrackEvent(StringUtils.getString(R.string.landing_gender_click))
            // The listener gets the code before the activity moves on; if no listener was set, the
            // step still advances without delivering it.
            listener?.onSexSelected(selectedCode)
            (activity as LandIngActivity).nextStep()
        }

        // Cached in memory first, otherwise read from the DataStore
        val landingData = DataStoreUtil.get(
            requireActivity(), "important_landing_data", LandingData()
        )
        landSex = landingData.value.genderSelectionScreenVO
        // With no genders, the texts keep their layout values, no adapter is built and Continue
        // stays disabled for good.
        if (landSex.genders.isNotEmpty()) {
            mBind.tvTitle.text = landSex.title
            mBind.tvContent.text = landSex.subtitle
            mBind.tvContinue.text = landSex.button

            // RecyclerView
            mBind.recycler.layoutManager = LinearLayoutManager(requireContext())
            landSex.genders.forEach {
                // Clears selection flags left in the stored items, so the list starts with nothing
                // picked and matches the disabled button.
                it.select = false
            }
            // toMutableList copies the list but shares the item objects, so flags set through
            // landSex.genders show in the adapter and positions line up.
            adapter = LandingGenderAdapter(landSex.genders.toMutableList())
            mBind.recycler.adapter = adapter
            adapter?.setOnItemClickListener { adapter, view, position ->
                landSex.genders.forEach {
                    it.select = false
                }
                // Only one item is marked at a time: tapping position 1 after position 0 clears
                // both, then sets item 1 and takes its code.
                landSex.genders[position].select = true
                adapter.notifyDataSetChanged()

                mBind.tvContinue.isEnabled = true
                mBind.tvContinue.alpha = 1f

                selectedCode = landSex.genders[position].code
            }
        }


        setTextTypeFace()
    }

    private fun setTextTypeFace() {
        //标题
        FontUtil.setTypefaceAll(
            requireActivity(), "fonts/SourceSansPro-Bold.otf",
            mBind.tvTitle
        )

        //内容
        FontUtil.setTypefaceAll(
            requireActivity(), "fonts/SourceSansPro-Regular.otf",
            mBind.tvContent
        )


        //按钮
        FontUtil.setTypefaceAll(
            requireActivity(), "fonts/Roboto-Medium.ttf",
            mBind.tvContinue
        )
    }


    override fun observe() {

    }

    fun setLandingListener(listener: LandingDataListener) {
        this.listener = listener
    }
}
