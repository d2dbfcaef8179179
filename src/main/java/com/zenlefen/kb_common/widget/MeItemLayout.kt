/*
 * Builds a compound row by inflating item_me_top into this LinearLayout. The label is filled from
 * the labelText attribute. Setters are exposed for the value text and for clicks on the ll_me
 * child.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zenlefen.kb_common.R

class MeItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var tvGems: TextView
    private lateinit var tvGemsLabel: TextView
    private lateinit var llGem: LinearLayout

    init {
        // attachToRoot true makes the inflated views children of this layout, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(R.layout.item_me_top, this, true)

        // 查找子控件
        tvGems = findViewById(R.id.tv_me)
        tvGemsLabel = findViewById(R.id.tv_me_label)
        llGem = findViewById(R.id.ll_me)

        // 自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MeItemLayout)
        // A missing labelText returns null, which the TextView shows as empty text.
        tvGemsLabel.text = typedArray.getString(R.styleable.MeItemLayout_labelText)
        typedArray.recycle()
    }

    // 对外暴露点击事件
    fun setOnGemClickListener(listener: OnClickListener) {
        llGem.setOnClickListener(listener)
    }

    // 动态更新钻石数量
    fun setText(count: String) {
        tvGems.text = count
    }
}
