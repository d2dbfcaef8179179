/*
 * Copies text to the system clipboard and reports success or failure with a toast.
 */
package com.zenlefen.kb_common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R

object ClipboardUtil {
    fun copyText(context: Context, text: CharSequence) {
        try {
            // 获取系统剪贴板服务
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建普通字符型 ClipData
            val clip = ClipData.newPlainText("text", text)
            // A SecurityException here is only logged, and the success toast still shows
            // afterwards.
            try {
                // 将 ClipData 内容放到系统剪贴板中
                clipboard.setPrimaryClip(clip)
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
            // Toast 提示
            ToastUtil.showMsg(StringUtils.getString(R.string.txt_copy_to_clipboard))
        } catch (e: Exception) {
            // Any other failure, such as in getting the service, skips the success toast and shows
            // the failure message instead.
            e.printStackTrace()
            ToastUtil.showMsg(StringUtils.getString(R.string.txt_copy_to_clipboard_failed))
        }
    }
}
