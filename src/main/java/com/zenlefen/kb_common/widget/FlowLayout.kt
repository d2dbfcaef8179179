/*
 * onMeasure walks the children row by row to size the layout, and onLayout repeats the same
 * row-breaking walk to place them, so both passes must keep the same wrap rule to agree. Children
 * use MarginLayoutParams, whose margins count toward each child's width and height in a row. GONE
 * children are skipped in both passes.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.zenlefen.kb_common.R

/**
 * Lays its children left to right and wraps to a new row when the next one does not fit;
 * flChildSpacing and flRowSpacing set the gaps.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {
    private var childSpacing = 0
    private var rowSpacing = 0

    init {
        val density = resources.displayMetrics.density
        // Both gaps default to 6 dp when the attributes are absent; the typed array is recycled
        // after reading.
        context.obtainStyledAttributes(attrs, R.styleable.FlowLayout).apply {
            childSpacing = getDimensionPixelSize(R.styleable.FlowLayout_flChildSpacing, (6 * density).toInt())
            rowSpacing = getDimensionPixelSize(R.styleable.FlowLayout_flRowSpacing, (6 * density).toInt())
        }.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This is the row width inside the padding; with an UNSPECIFIED width nothing wraps, and
        // all children are measured as one row.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var x = 0
        var rowHeight = 0
        var height = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // widthUsed is 0, so each child is measured against the full width, not the space left
            // in its row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val params = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + params.leftMargin + params.rightMargin
            val h = child.measuredHeight + params.topMargin + params.bottomMargin
            // The x > 0 check puts an oversized child on a row of its own instead of leaving an
            // empty row before it. Because x already includes the gap after the previous child,
            // with width 100, gap 6 and 40 px children, the second child ends at 86 and the third
            // (92+40) wraps.
            if (x > 0 && !unbounded && x + w > maxWidth) {
                height += rowHeight + rowSpacing
                x = 0
                rowHeight = 0
            }
            x += w + childSpacing
            // x minus the trailing gap is the row's real right edge.
            widest = maxOf(widest, x - childSpacing)
            rowHeight = maxOf(rowHeight, h)
        }
        // The last row adds its height without a row gap below it.
        height += rowHeight
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val params = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + params.leftMargin + params.rightMargin
            val h = child.measuredHeight + params.topMargin + params.bottomMargin
            // Uses the same rule as onMeasure, offset by paddingLeft, so rows break at the same
            // children when the final width equals the measured one.
            if (x > paddingLeft && x + w > maxRight) {
                y += rowHeight + rowSpacing
                x = paddingLeft
                rowHeight = 0
            }
            child.layout(x + params.leftMargin, y + params.topMargin, x + params.leftMargin + child.measuredWidth, y + params.topMargin + child.measuredHeight)
            x += w + childSpacing
            rowHeight = maxOf(rowHeight, h)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
