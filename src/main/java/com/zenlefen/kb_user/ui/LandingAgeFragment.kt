/*
 * Shows age options loaded from DataStore as a single-choice list. The Continue button stays off
 * until a row is tapped. Continue then passes the chosen code to the listener and asks the hosting
 * LandIngActivity to move on a step. The click casts activity to LandIngActivity, so this fragment
 * only works inside that host. If the stored age list is empty, the texts, list and adapter are
 * left unset and Continue stays off.
 */
package com.zenlefen.kb_user.ui

import app.ui.binding.FragmentLandingAgeBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.AgeSelectionScreenVO
import com.zenlefen.kb_common.bean.LandingData
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.FontUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_user.R
import com.zenlefen.kb_user.adapter.LandingAgeAdapter
import com.zenlefen.kb_user.api.LandingDataListener

class LandingAgeFragment : BaseVMFragment<FragmentLandingAgeBinding>() {

    var adapter: LandingAgeAdapter? = null

    var listener: LandingDataListener? = null

    /**
     * Stays 0 until a row is tapped. Continue is disabled before then, so the click path never
     * reports this default.
     */
    private var selectedCode: Int = 0

    var landAge = AgeSelectionScreenVO()
    /**
     * 初始化字体类型
     */
    private fun setTextTypeFace() {
        FontUtil.setTypefaceAll(requireActivity(), "fonts/SourceSansPro-Bold.otf", mBind.tvTitle)
        FontUtil.setTypefaceAll(requireActivity(), "fonts/SourceSansPro-Regular.otf", mBind.tvContent)
        FontUtil.setTypefaceAll(requireActivity(), "fonts/Roboto-Medium.ttf", mBind.tvContinue)
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_landing_age
    }

    override fun init() {

        adjustTrackEvent(StringUtils.getString(R.string.landing_age_show))

        mBind.tvContinue.applyNavigationBarBottomMargin()

        // Enabled, and its alpha set to 1, only in the item click handler below.
        mBind.tvContinue.isEnabled = false
        mBind.tvContinue.setOnClickListener {
            adjustTrackEvent(StringUtils.getString(R.string.landing_age_click))


            // The host sets the listener in its init. If it is missing, the age is not recorded,
            // but the flow still moves on.
            listener?.onAgeSelected(selectedCode)

            (activity as LandIngActivity).nextStep()
        }

        val activity = requireActivity()
        // Reads the saved LandingData under this key, or a fresh LandingData if nothing is stored.
        val landingData =
            DataStoreUtil.get(activity, "important_landing_data", LandingData())
        landAge = landingData.value.ageSelectionScreenVO

        if (landAge.ages.size > 0) {
            mBind.tvTitle.text = landAge.title
            mBind.tvContent.text = landAge.subtitle
            mBind.tvContinue.text = landAge.button
            mBind.recycler.layoutManager = LinearLayoutManager(requireContext())

            // Clears any select flag on the stored items so the list opens with nothing chosen.
            landAge.ages.forEach {
                it.select = false
            }

            adapter = LandingAgeAdapter(landAge.ages.toMutableList())
            mBind.recycler.adapter = adapter

            // Single choice: clear every flag, mark the tapped row, then redraw the whole list.
            adapter?.setOnItemClickListener { adapter, _, position ->
                landAge.ages.forEach {
                    it.select = false
                }

                landAge.ages[position].select = true
                adapter.notifyDataSetChanged()

                mBind.tvContinue.isEnabled = true
                mBind.tvContinue.alpha = 1f

                // Kept for the Continue click, which reports it.
                selectedCode = landAge.ages[position].code
            }
        }

        setTextTypeFace()
    }

    override fun observe() {
    }

    fun setLandingListener(listener: LandingDataListener) {
        this.listener = listener
    }
}
