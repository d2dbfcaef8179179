/*
 * Shows a row of sign-in days whose look depends on two values held by the adapter. mCurrentIndex
 * is compared with each row's position, and mCompletions decides whether the current row is still
 * open. convert picks a type for every row and setType applies it: types 0 and 1 look the same,
 * and type 2 greys the row out. updateState replaces both values and the list together.
 */
package com.zenlefen.kb_me.adapter

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.TaskBean
import com.zenlefen.kb_me.R
import com.zenlefen.kb_common.R as CommonR

/**
 * 签到adapter
 */
class MeSignAdapter(
    completions: Int,
    currentIndex: Int,
    data: MutableList<TaskBean>
) : BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.item_me_sign, data) {

    /**
     * Only init and updateState write these fields; convert reads both on every bind.
     */
    var mCompletions = 0
        private set
    var mCurrentIndex = 0
        private set

    init {
        this.mCompletions = completions
        this.mCurrentIndex = currentIndex
    }

    /**
     * Open types show the day as position + 1, so the row at position 2 shows "3". Type 2 shows
     * iv_right and clears the day text. Any other type value leaves the holder unchanged.
     */
    fun setType(holder: BaseViewHolder, mType: Int) {
        when (mType) {
            //可签到
            0, 1 -> {
                holder.setVisible(R.id.iv_right, false)
                holder.setText(R.id.tv_day, (holder.layoutPosition + 1).toString())
                holder.getView<LinearLayout>(R.id.ll_gold).alpha = 1f
            }

            //不可签到
            2 -> {
                holder.setVisible(R.id.iv_right, true)
                holder.setText(R.id.tv_day, "")
                holder.getView<LinearLayout>(R.id.ll_gold).alpha = 0.4f
            }
        }
    }

    /**
     * The fields are set before setList so that the rebinding which follows reads the new values.
     */
    fun updateState(completions: Int, currentIndex: Int, newData: MutableList<TaskBean>) {
        this.mCompletions = completions
        this.mCurrentIndex = currentIndex
        setList(newData)
    }

    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: TaskBean) {
        val layoutPosition = holder.layoutPosition
        // Reward amounts are summed: rewards of 10 and 5 show "15", and an empty list shows "0".
        holder.setText(R.id.tv_gold, item.rewards.sumOf { it.amount }.toString())

        // Only current indexes 0, 1 and 2 are handled; with any other value no type is set. The
        // current row stays open only while mCompletions is 0. Example: index 1 with completions 1
        // gives types 2, 2 and 1 for rows 0 to 2, so only row 2 shows a day number. At index 2,
        // every other row is type 2.
        if (mCurrentIndex == 0) {
            //第一天 未签到 不用置灰
            if (layoutPosition == mCurrentIndex) {
                if (mCompletions == 0) {
                    setType(holder, 0)
                } else {
                    setType(holder, 2)
                }
            } else {
                //后面的 未签到
                setType(holder, 1)
            }

        } else if (mCurrentIndex == 1) {
            if (layoutPosition == mCurrentIndex) {
                if (mCompletions == 0) {
                    setType(holder, 0)
                } else {
                    setType(holder, 2)
                }
            } else if (layoutPosition < mCurrentIndex) {
                setType(holder, 2)
            } else {
                setType(holder, 1)
            }

        } else if (mCurrentIndex == 2) {
            if (layoutPosition == mCurrentIndex) {
                if (mCompletions == 0) {
                    setType(holder, 0)
                } else {
                    setType(holder, 2)
                }
            } else {
                setType(holder, 2)
            }
        }
        holder.getView<TextView>(R.id.tv_day).typeface = ResourcesCompat.getFont(
            context,
            CommonR.font.roboto_blackitalic
        )
        holder.getView<TextView>(R.id.tv_gold).typeface = ResourcesCompat.getFont(
            context,
            CommonR.font.roboto_medium
        )
    }


}
