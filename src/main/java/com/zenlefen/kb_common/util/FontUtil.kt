/*
 * Loads Typefaces from the app's assets by path, caches them, and applies them to TextViews,
 * skipping any View that is not a TextView. Every setter goes through getTypeface, so once a path
 * has loaded, later calls reuse the same Typeface object.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

object FontUtil {
    private val fontCache = mutableMapOf<String, Typeface>()

    /**
     * 获取字体，带缓存
     */
    fun getTypeface(context: Context, fontPath: String): Typeface {
        // The key is the exact path string, so "fonts/a.ttf" and "./fonts/a.ttf" are loaded and
        // cached separately. A load that throws caches nothing.
        return fontCache.getOrPut(fontPath) {
            Typeface.createFromAsset(context.assets, fontPath)
        }
    }

    /**
     * 设置单个TextView字体
     */
    fun setTypeface(view: TextView, context: Context, fontPath: String) {
        view.typeface = getTypeface(context, fontPath)
    }

    /**
     * 批量设置多个TextView字体
     */
    fun setTypefaceAll(
        context: Context,
        fontPath: String,
        vararg views: View
    ) {
        val typeface = getTypeface(context, fontPath)
        views.forEach { view ->
            if (view is TextView) {
                view.typeface = typeface
            }
        }
    }

    /**
     * 处理List<View>批量设置
     */
    fun setTypefaceAllList(
        context: Context,
        fontPath: String,
        views: List<View>
    ) {
        val typeface = getTypeface(context, fontPath)
        views.forEach { view ->
            if (view is TextView) {
                view.typeface = typeface
            }
        }
    }

    /**
     * 若 View 为 TextView 则设置其字体
     */
    fun setTypeface(view: View, context: Context, fontPath: String) {
        // After the smart cast, Kotlin picks the TextView overload, so this call delegates to it
        // rather than recursing.
        if (view is TextView) {
            setTypeface(view, context, fontPath)
        }
    }
}
