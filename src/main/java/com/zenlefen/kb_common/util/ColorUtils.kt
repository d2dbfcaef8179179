/*
 * Derives colors from a base color or a bitmap. generateGradientColors makes alpha variants of one
 * color. getAvatarColors picks a dark, dominant color with Palette and passes it to darkenColor
 * for a darker companion, and getMostFrequentDarkColor returns only that darker value. Fallbacks
 * use the black_20 color resource, resolved through the application instance.
 */
package com.zenlefen.kb_common.util

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseApplication

object ColorUtils {

    fun generateGradientColors(baseColor: Int, alphaFractions: List<Float>): IntArray {
        // Each fraction is clamped to 0..1 and scaled to 0..255, then written into the alpha byte
        // while RGB is kept. For example, 0.5 with 0xFF3366CC gives 127, so 0x7F3366CC.
        return alphaFractions.map { fraction ->
            val alpha = (fraction.coerceIn(0f, 1f) * 255).toInt()
            (alpha shl 24) or (baseColor and 0x00FFFFFF)
        }.toIntArray()
    }

    /**
     * context holds the chosen dark swatch color, and dark holds that color after darkenColor with
     * factor 0.4.
     */
    data class AvatarColors(
        val context: Int,
        val dark: Int
    )

    /**
     * 解析图片（如封面或头像），提取偏深的主色及其变暗后的颜色。
     *
     * @param bitmap 图片（封面或头像）的 Bitmap 对象
     * @return 提取到的颜色及其变暗后的颜色
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun getAvatarColors(bitmap: Bitmap): AvatarColors {
        val context = BaseApplication.instance

        // 定义默认的暗色值
        val defaultDarkColor = ContextCompat.getColor(context, R.color.black_20)

        // 使用 Palette 来解析提取颜色
        val palette = Palette.from(bitmap)
            .maximumColorCount(32) // 最大颜色数量
            .generate()

        // 筛选有颜色样本并排序，按照亮度从暗到亮排序
        val darkToBrightFilteredSwatches = palette.swatches
            .filter { it.population > 0 } // 只保留有像素的样本
            .sortedBy { swatch ->
                0.299 * Color.red(swatch.rgb) +
                        0.587 * Color.green(swatch.rgb) +
                        0.114 * Color.blue(swatch.rgb) // 基于亮度公式
            }

        // 如果没有可用的颜色样本，则返回默认暗色值
        if (darkToBrightFilteredSwatches.isEmpty()) {
            // Both fields fall back to the same default color when no swatch has pixels.
            return AvatarColors(defaultDarkColor, defaultDarkColor)
        }

        // 计算从亮到暗的偏深色
        val numberOfDarkSwatches = darkToBrightFilteredSwatches.size / 2
        /**
         * Integer halving keeps the darker half by weighted luminance, so five swatches leave the
         * two darkest, and a single swatch leaves none.
         */
        val darkSwatches = darkToBrightFilteredSwatches.take(numberOfDarkSwatches) // 选取更暗的一半

        // 选取其中人口最多的颜色（优势颜色）
        val dominantDarkSwatch = darkSwatches.maxByOrNull { it.population } // 最大人口的偏深色

        /**
         * With one swatch, darkSwatches is empty and maxByOrNull returns null, so the default
         * color is used.
         */
        val darkP = dominantDarkSwatch?.rgb ?: defaultDarkColor

        return AvatarColors(
            context = darkP,
            dark = darkenColor(darkP, 0.4f)
        )
    }


    /**
     * 使颜色变暗以返回偏深色
     * @param color 原始颜色
     * @param factor 调色因子，一个介于 0 和 1 之间的值，值越小，偏深越多
     * @return 变暗后的颜色
     */
    fun darkenColor(color: Int, factor: Float = 0.8f): Int {
        // The array holds HSV values, and only value at index 2 is scaled, so hue and saturation
        // stay. A value of 0.5 with factor 0.4 becomes 0.2.
        val hsl = FloatArray(3)
        Color.colorToHSV(color, hsl) // 转换为 HSV（色相、饱和度、亮度）
        hsl[2] *= factor // 降低亮度
        // The original alpha is passed through unchanged.
        return Color.HSVToColor(Color.alpha(color), hsl) // 返回调整后的颜色
    }

    //从图片中提取变暗后的偏深色
    @RequiresApi(Build.VERSION_CODES.N)
    fun getMostFrequentDarkColor(bitmap: Bitmap): Int {
        // Runs the full Palette extraction on every call and discards the context color.
        val darkColor = getAvatarColors(bitmap).dark

        return darkColor
    }
}
