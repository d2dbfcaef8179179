/*
 * Shows the type step of the landing flow from the stored LandingData, as a two-column grid of
 * favoriteTypes with single selection. init logs a show event, reads typeSelectionScreenVO, fills
 * the title, subtitle and button text, and builds the adapter. A tap marks one card, enables
 * Continue and stores its code. Continue logs a click event, hands the code to the listener from
 * setLandingListener and calls nextStep on the hosting LandIngActivity.
 */
package com.zenlefen.kb_user.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.FragmentLandingTypeBinding
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.LandingData
import com.zenlefen.kb_common.bean.TypeSelectionScreenVO
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.FontUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.GridSpacingItemDecoration
import com.zenlefen.kb_user.R
import com.zenlefen.kb_user.adapter.LandingTypeAdapter
import com.zenlefen.kb_user.api.LandingDataListener

class LandingTypeFragment : BaseVMFragment<FragmentLandingTypeBinding>() {

    var landType = TypeSelectionScreenVO()
    var listener: LandingDataListener? = null
    var mAdapter: LandingTypeAdapter? = null
    /**
     * Holds the code of the last tapped type. Continue starts disabled, so the 0 default is never
     * sent unless an item with code 0 is tapped.
     */
    private var selectedCode = 0

    override fun getLayoutID(): Int {
        return R.layout.fragment_landing_type
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun init() {
        // Logged each time init runs, before any user choice.
        adjustTrackEvent(StringUtils.getString(R.string.landing_type_show))
        mBind.tvContinue.applyNavigationBarBottomMargin()
        mBind.tvContinue.isEnabled = false
        mBind.tvContinue.setOnClickListener {
            adjustTrackEvent(StringUtils.getString(R.string.landing_type_click))
            listener?.onTypeSelected(selectedCode)
            (activity as LandIngActivity).nextStep()
        }

        // The 2 here matches the span of the GridLayoutManager set below, and the gap size comes
        // from the sw_9dp dimension resource.
        mBind.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                resources.getDimension(R.dimen.sw_9dp).toInt()
            )
        )

        // Cached in memory first, otherwise read from the DataStore
        val landingData = DataStoreUtil.get(
            requireActivity(), "important_landing_data", LandingData()
        )

        landType = landingData.value.typeSelectionScreenVO
        // If favoriteTypes is empty, the layout texts stay as they are, the grid gets no adapter
        // and Continue can never be enabled.
        if (landType.favoriteTypes.isNotEmpty()) {
            mBind.tvTitle.text = landType.title
            mBind.tvContent.text = landType.subtitle
            mBind.tvContinue.text = landType.button

            // RecyclerView
            mBind.recycler.layoutManager = GridLayoutManager(context, 2)
            landType.favoriteTypes.forEach {
                // Resets flags carried in the stored data, so no card appears chosen while
                // Continue is still disabled.
                it.select = false
            }
            // The copied list holds the same item objects as landType.favoriteTypes, so setting
            // select there is what the adapter shows.
            mAdapter = LandingTypeAdapter(landType.favoriteTypes.toMutableList())
            mBind.recycler.adapter = mAdapter
            mAdapter?.notifyDataSetChanged()
            mAdapter?.setOnItemClickListener { adapter, view, position ->

                landType.favoriteTypes.forEach {
                    it.select = false
                }
                landType.favoriteTypes[position].select = true
                // Rebinds the whole grid so both the old and the new choice are redrawn. For
                // example, tapping position 3 after position 0 unmarks item 0 and marks item 3.
                mAdapter?.notifyDataSetChanged()

                mBind.tvContinue.isEnabled = true
                mBind.tvContinue.alpha = 1f

                // The code is read by position from landType.favoriteTypes, which is valid because
                // the adapter's copy keeps the same order.
                selectedCode = landType.favoriteTypes[position].code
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
