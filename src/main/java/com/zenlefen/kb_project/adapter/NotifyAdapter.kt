/*
 * Binds notification entries into item_notify rows. Read entries are dimmed to the tertiary color
 * with the plain arrow, while unread ones use the primary, secondary and brand colors with the
 * highlighted arrow. The HTML body is rendered into tv_content with tappable links. A check posted
 * after layout then shows ll_see only when that text runs past four lines.
 */
package com.zenlefen.kb_project.adapter

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.NotifyBean
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.GlideImageGetter
import com.zenlefen.kb_common.util.TextViewUtil
import com.zenlefen.kb_project.R

class NotifyAdapter(data: MutableList<NotifyBean>?) :
    BaseQuickAdapter<NotifyBean, BaseViewHolder>(R.layout.item_notify, data) {
    /**
     * The Html.fromHtml overload that takes flags exists only from API level N, which is why the
     * annotation is there.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun convert(holder: BaseViewHolder, item: NotifyBean) {
        val tv_content = holder.getView<TextView>(R.id.tv_content)
        // Both branches set all three colors and the arrow, because a recycled holder would
        // otherwise keep the previous entry's styling.
        if (item.isRead) {
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.notification_text_tertiary))
            holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.notification_text_tertiary))
            holder.setTextColor(R.id.tv_see, ContextCompat.getColor(context, R.color.notification_text_tertiary))
            holder.setImageResource(R.id.iv_arrow, R.drawable.ic_notify_right_normal)
        } else {
            holder.setImageResource(R.id.iv_arrow, R.drawable.ic_notify_right)
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(context, R.color.notification_text_primary))
            holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.notification_text_secondary))
            holder.setTextColor(R.id.tv_see, ContextCompat.getColor(context, R.color.notification_brand_primary))
        }
        holder.setText(R.id.tv_title, item.title).setText(
            R.id.tv_time, DateTimeUtils.formatDate(
                item.publishAt
            )
        )
        // Images in the body are fetched through a GlideImageGetter tied to tv_content. The null
        // tag handler leaves unknown tags to default handling.
        val text = Html.fromHtml(
            item.body, Html.FROM_HTML_MODE_LEGACY, GlideImageGetter(
                holder.getView(R.id.tv_content)
            ), null
        )
        holder.getView<TextView>(R.id.tv_content).text = text
        // Without LinkMovementMethod, link spans in the parsed body would not respond to taps.
        holder.getView<TextView>(R.id.tv_content).movementMethod =
            LinkMovementMethod.getInstance()
        // Posting delays the line check until tv_content has been laid out at its real width,
        // since wrapped line counts cannot be measured before that.
        tv_content.post {
            val textt = tv_content.text
            if (TextViewUtil.isTextOverMaxLines(
                    tv_content,
                    textt,
                    4
                )
            ) { //文本超出了tv_content的最大行数
                //展示（显示查看按钮）
                holder.setGone(R.id.ll_see, false)
            } else {
                //隐藏（隐藏查看按钮）
                holder.setGone(R.id.ll_see, true)
            }
        }
    }
}
