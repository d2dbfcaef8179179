/*
 * Draws one row per sign-in day and styles each row from two values given at construction.
 * mCurrentIndex is today's row and mCompletions tells whether today is already signed (0 means not
 * yet). convert sets the day label and highlight, then picks one of three styles through setType,
 * then shows the sum of the day's rewards as number images.
 */
package com.zenlefen.kb_navigation.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R.color
import com.zenlefen.kb_common.R.string
import com.zenlefen.kb_common.bean.TaskBean
import com.zenlefen.kb_common.util.GodUtil
import com.zenlefen.kb_navigation.R

class SignAdapter(val mCompletions:Int,val mCurrentIndex:Int,data: MutableList<TaskBean>?) :
    BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.item_sign, data) {
    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: TaskBean) {
        // Rows are styled by their layout position, so row order must match day order.
        val position =  holder.layoutPosition
        if(position == mCurrentIndex){//当前选中
            holder.setText(R.id.tv_right, context.getString(string.txt_today))
            holder.setBackgroundResource(R.id.ll_bg,R.drawable.shape_task_sign_out_bg)
        }else{
            holder.setBackgroundResource(R.id.ll_bg,color.color_transparent)
            // The label is one-based: the row at position 4 reads as day 5.
            holder.setText(R.id.tv_right, context.getString(string.txt_day_number,position+1))
        }
        // Trace for mCurrentIndex 1 and mCompletions 1: row 0 gets type 2 as an earlier day, row 1
        // gets type 2 as signed today, and rows 2 and up get type 1.
        if(mCurrentIndex == 0){//还没有开始签到
            if(position == 0){//当前是第一条
                if(mCompletions == 0){//未签到
                    setType(holder,0)
                }else{//已签到
                    setType(holder,2)
                }
            }else{//其余状态为未开始签到
                setType(holder,1)
            }
        }else if(mCurrentIndex == 1){//正在进行一个签到了
            if(position == mCurrentIndex){//对应的是当前签到的天数
                if(mCompletions == 0){//未签到
                    setType(holder,0)
                }else{//已签到
                    setType(holder,2)
                }
            }else{//其余状态
                if(position<mCurrentIndex){//之前已完成签到
                    setType(holder,2)
                }else{//之后的天数未开始签到
                    setType(holder,1)
                }
            }
        }else if(mCurrentIndex == 2) {
            if(position == mCurrentIndex){//对应的是当前签到的天数
                if(mCompletions == 0){//未签到
                    setType(holder,0)
                }else{//已签到
                    setType(holder,2)
                }
            }else{//其他天
                setType(holder,2)
            }
        }

        // All reward amounts are added: rewards of 5 and 10 show as 15, and an empty reward list
        // shows 0.
        var num = 0
        item.rewards.forEach {
            num += it.amount
        }
        GodUtil.setNumberImages(num,holder.getView(R.id.iv_god1),holder.getView(R.id.iv_god2),holder.getView(R.id.iv_god3))
    }

    /**
     * mType 0 is today and not yet signed, 1 is not started, and 2 is done. Because convert sets
     * the day highlight before calling this, type 2 clears ll_bg afterwards: a signed current day
     * loses its highlight but keeps the today label.
     */
    fun setType(holder: BaseViewHolder,mType:Int){
        when(mType){
            0->{//当前即将签到
                holder.setVisible(R.id.iv_ok, false)
                holder.setBackgroundResource(R.id.rl_bg,R.drawable.shape_sign_item_signing)
                holder.setVisible(R.id.view_signed, false)
            }
            1->{//未开始签到
                holder.setVisible(R.id.iv_ok, false)
                holder.setBackgroundResource(R.id.rl_bg,R.drawable.shape_sign_item)
                holder.setVisible(R.id.view_signed, false)
            }
            2->{//已完成
                holder.setVisible(R.id.iv_ok, true)
                holder.setBackgroundResource(R.id.rl_bg,R.drawable.shape_sign_item)
                holder.setVisible(R.id.view_signed, true)
                holder.setBackgroundResource(R.id.ll_bg,color.color_transparent)
            }
        }
    }
}
