/*
 * Shows a full-screen pager of images whose URLs and start index come from the launching intent;
 * tapping a page closes it and long-pressing offers a download. The long-press path runs from the
 * dialog to a file-existence check, then a permission check, then a download on the IO dispatcher.
 * When permission is missing, the EasyPermissions callbacks finish the download later.
 * currentDownloadUrl carries the chosen URL across that gap, so it must be set before any
 * permission callback runs.
 */
package com.zenlefen.kb_project.ui

import android.Manifest
import android.os.Build

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.util.DownloadUtils
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.ImagePagerAdapter
import com.zenlefen.kb_project.databinding.ActivityBigimageBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/kb_chat/ui/BigImageActivity")
class BigImageActivity : BaseActivity<ActivityBigimageBinding>(),
    ImagePagerAdapter.OnItemClickListener, EasyPermissions.PermissionCallbacks {
    private lateinit var downloadDialogFragment: ImageDialogFragment
    private lateinit var currentDownloadUrl: String
    override fun getLayoutID() = R.layout.activity_bigimage

    override fun init() {
        window.navigationBarColor = this.resources.getColor(R.color.black_20)
        window.statusBarColor = this.resources.getColor(R.color.black_20)
        // A missing list extra gives an empty pager, and a missing position falls back to the
        // first page.
        val imgList = intent.getStringArrayListExtra("ar_imagelist") ?: arrayListOf()
        val pos = intent.getIntExtra("ar_position", 0)
        val adapter = ImagePagerAdapter(imgList, this)
        mBind.viewPager.adapter = adapter
        // Passing false jumps straight to the tapped image without a scroll animation.
        mBind.viewPager.setCurrentItem(pos, false)
    }

    override fun onItemClick() = finish()

    override fun onItemLongClick(url: String) {
        downloadDialogFragment = ImageDialogFragment.newInstance(object : ImageDialogFragment.DownListener {
            override fun toDown() {
                // The URL is kept in the field rather than only captured here, because
                // onPermissionsGranted reads it after the system permission prompt returns.
                currentDownloadUrl = url
                if (DownloadUtils.isFileExists(currentDownloadUrl)) {
                    ToastUtil.showMsg("file already exist")
                } else requestStoragePermissionAndDownload()
            }
        })
        downloadDialogFragment.show(fragmentManager, "")
    }

    private fun requestStoragePermissionAndDownload() {
        // From Android 10 (Q) on, the app asks for ACCESS_MEDIA_LOCATION; older versions ask for
        // WRITE_EXTERNAL_STORAGE.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            arrayOf(Manifest.permission.ACCESS_MEDIA_LOCATION)
        else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (EasyPermissions.hasPermissions(this, *permissions)) {
            // When the permission is already held, the download starts at once, off the main
            // thread.
            lifecycleScope.launch(Dispatchers.IO) {
                DownloadUtils.enqueueDownload(this@BigImageActivity, currentDownloadUrl)
            }
        } else EasyPermissions.requestPermissions(
            this, "We need storage permission to save the file.", 123, *permissions
        )
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The system no longer shows its prompt for permanently denied permissions, so the user is
        // sent to the app settings instead; otherwise a toast only reports the denial.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setTitle("Permission Required")
                .setRationale("This app needs storage permission to save files. Please go to settings to enable it.")
                .setPositiveButton("Settings")
                .setNegativeButton("Cancel")
                .build()
                .show()
        } else ToastUtil.showMsg("You denied the storage permission.")
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        lifecycleScope.launch(Dispatchers.IO) {
            DownloadUtils.enqueueDownload(this@BigImageActivity, currentDownloadUrl) {}
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
