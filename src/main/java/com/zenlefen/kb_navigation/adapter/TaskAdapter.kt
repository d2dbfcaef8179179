/*
 * Binds task rows: name, total reward as number images, and a progress bar with count text. A task
 * whose progress equals maxCompletions shows the congratulations text and a disabled,
 * half-transparent button. Taps on tv_right reach the base adapter's child-click listener.
 * Optional views show the up arrow when the first reward has a random range, and the limited tag
 * when display.tag is valid.
 */
package com.zenlefen.kb_navigation.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.TaskListBean
import com.zenlefen.kb_common.util.GodUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.widget.TaskProgressView
import com.zenlefen.kb_navigation.R

class TaskAdapter(data: MutableList<TaskListBean>?) :
    BaseQuickAdapter<TaskListBean, BaseViewHolder>(R.layout.item_task, data) {
    init {
        addChildClickViewIds(R.id.tv_right)
    }

    /**
     * 内部方法：统计每项首个奖励的amount与randomRightBound总和
     */
    private fun calculateTotalAmount(item: TaskListBean):Int {
        // Example: entries with first rewards (amount 10, bound 5) and (20, 0) give 35. Entries
        // with no rewards add nothing, so empty data gives 0.
        var amount = 0
        item.data.forEach {
            val amounts =  it.rewards.getOrNull(0)
            if (amounts != null) {
                amount += (amounts.amount + amounts.randomRightBound)// 累加总和
            }
        }
        return amount
    }

    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: TaskListBean) {
        holder.layoutPosition
        holder.setText(R.id.tv_name, item.name)
        //奖励数量
        val totalAmount =  calculateTotalAmount(item)
        GodUtil.setNumberImages(totalAmount,holder.getView(R.id.iv_god1),holder.getView(R.id.iv_god2),holder.getView(R.id.iv_god3))


       holder.getView<TaskProgressView>(R.id.cus_progress).setProgress(0f)
       // Progress and maximum are both scaled by 100, so completions 1 with maxCompletions 5 draws
       // 100 of 500.
       holder.getView<TaskProgressView>(R.id.cus_progress).setMaxProgress(item.maxCompletions.toFloat()*100f)
        // For every type except 3, matchedConditions counts as progress, and a null value counts
        // as 0. A type 3 task uses completions alone.
        val progress =  item.completions.toFloat()+if(item.type!=3)(item.matchedConditions?.toFloat()?:0f) else 0f
        holder.getView<TaskProgressView>(R.id.cus_progress).setProgress(progress*100f)

        val progressMax = item.completions+if(item.type!=3)(item.matchedConditions?:0) else 0
        // Only an exact match counts as done: completions 2 plus matched 3 with maxCompletions 5
        // reaches this branch. A sum above the maximum falls through to the count text instead.
        if(progressMax== item.maxCompletions){
            holder.setText(R.id.tv_progress,context.getString(R.string.txt_congrats))
            holder.setEnabled(R.id.tv_right,false)
            holder.setText(R.id.tv_right,item.display.buttonName.toString())
            holder.getView<TextView>(R.id.tv_right).alpha = 0.5F
        }else{
            // This repeats the sum from progressMax, so completions 1 and matched 2 out of 5 reads
            // "3/5".
            holder.setText(R.id.tv_progress,"${(item.completions+ if(item.type!=3)(item.matchedConditions?:0) else 0)}/${item.maxCompletions}")
            holder.setEnabled(R.id.tv_right,true)
            holder.setText(R.id.tv_right,item.display.buttonName.toString())
            holder.getView<TextView>(R.id.tv_right).alpha = 1F
        }
        //判断是否为提示箭头
        if(item.data.size>0 && item.data[0].rewards.size>0 &&item.data[0].rewards[0].randomRightBound>0){
            holder.setVisible(R.id.iv_up, true)
        }else{
            holder.setVisible(R.id.iv_up, false)
        }
        if(StringUtil.isValidString(item.display.tag)){
            holder.setVisible(R.id.iv_limited,true)
            holder.setText(R.id.iv_limited,item.display.tag)
        }else{
            holder.setVisible(R.id.iv_limited,false)
        }
    }

}
