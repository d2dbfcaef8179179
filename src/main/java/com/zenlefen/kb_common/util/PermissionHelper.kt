/*
 * Picks the storage or media permissions that match the device's SDK level, and wraps
 * EasyPermissions to check them, request them, or send the user to app settings. Checking and
 * requesting both read the same list from getRequiredPermissions, so they always agree. The
 * outcome of a request reaches the fragment through EasyPermissions callbacks, not this object.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

object PermissionHelper {

    /**
     * 获取当前Android版本需要的存储权限列表
     */
    private fun getRequiredPermissions(): Array<String> {
        // The branch order matters because any API 33+ device also meets the R test. For example,
        // API 33 asks only for READ_MEDIA_IMAGES, API 30 asks only for read access, and API 29
        // asks for both read and write.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // Android 13+
                arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                // Android 11-12
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            else -> {
                // Android 10 及以下
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * 检查是否有存储权限
     */
    fun hasStoragePermission(fragment: Fragment): Boolean {
        val requiredPermissions = getRequiredPermissions()
        // Returns true only when every listed permission is granted. requireContext throws if the
        // fragment is not attached.
        return EasyPermissions.hasPermissions(fragment.requireContext(), *requiredPermissions)
    }

    /**
     * 请求存储权限
     */
    fun requestStoragePermission(
        fragment: Fragment,
        requestCode: Int = 100
    ) {
        val requiredPermissions = getRequiredPermissions()
        EasyPermissions.requestPermissions(
            fragment,
            "This app needs storage permissions to access your photos",
            requestCode,
            *requiredPermissions
        )
    }

    /**
     * 显示打开设置界面的对话框
     */
    fun showSettingsDialog(
        fragment: Fragment,
        requestCode: Int = 101
    ) {
        // The default code 101 differs from the request default of 100, so a caller can tell the
        // settings result apart from the permission result.
        AppSettingsDialog.Builder(fragment)
            .setTitle("Permission Required")
            .setRationale("You have permanently denied storage permission. Please enable it in app settings")
            .setPositiveButton("Settings")
            .setNegativeButton("Cancel")
            .setRequestCode(requestCode)
            .build()
            .show()
    }

}
