/*
 * Arranges ViewPager2 pages around a wheel. Each page rotates by position times anglePerCard and
 * is moved along a circle of radius wheelRadiusPx.
 */
package com.zenlefen.kb_common.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.cos
import kotlin.math.sin

class CardFanTransformer(
    private val wheelRadiusPx: Float = 1200f,  // 车轮半径，越大越平
    private val anglePerCard: Float = 18f      // 每张卡片间隔角度
) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val angle = position * anglePerCard
        val rad = Math.toRadians(angle.toDouble())

        // 每张卡片按角度排列，像轮子
        page.rotation = -angle
        page.scaleX = 1f
        page.scaleY = 1f

        // X 方向：居中 + 按 sin(rad) 偏移
        page.translationX = (wheelRadiusPx * sin(rad)).toFloat() - position * page.width
        // Y 方向：沿圆弧上移
        page.translationY = -(wheelRadiusPx * (1 - cos(rad))).toFloat()
    }
}
