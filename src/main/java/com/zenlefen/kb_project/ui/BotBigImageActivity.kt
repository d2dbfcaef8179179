/*
 * Shows images passed in through the intent in a swipeable pager, with actions to close, save the
 * current image and set it as a background. Both save paths, the bottom button and the long-press
 * dialog, store the URL in currentDownloadUrl. They skip files that already exist and otherwise
 * check storage permission before starting a download on the IO dispatcher. When permission has to
 * be requested, the result is forwarded to EasyPermissions, which calls onPermissionsGranted
 * (download the stored URL) or onPermissionsDenied. The background action sends the image id to
 * the view model and, on success, posts an event with the URL remembered at click time.
 */
package com.zenlefen.kb_project.ui

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.RequestSetBackGround
import com.zenlefen.kb_common.event.ChangeBackGroundEvent
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.DownloadUtils
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.ImagePagerAdapter
import app.binding.ActivityBotBigImageBinding
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/kb_chat/ui/BotBigImageActivity")
class BotBigImageActivity : BaseActivity<ActivityBotBigImageBinding>(),
    ImagePagerAdapter.OnItemClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * The permission callbacks carry no URL, so this must be set before any permission request;
     * every path into requestStoragePermissionAndDownload assigns it first.
     */
    private lateinit var currentDownloadUrl: String

    private lateinit var downloadDialogFragment: ImageDialogFragment

    /**
     * Bridges the click and the asynchronous result; stays null if the start position is outside
     * the list, in which case no event is posted.
     */
    private var pendingBackgroundUrl: String? = null

    private val commonViewModel: CommonViewModel by viewModel()

    /**
     * Stays empty when the intent has no "ar_imageId" extra, which hides the background button
     * below.
     */
    private var imageId = ""

    override fun getLayoutID(): Int {
        return R.layout.activity_bot_bigimage
    }

    override fun init() {
        window.navigationBarColor= resources.getColor(R.color.chat_secondary_surface_page)
        window.statusBarColor= resources.getColor(R.color.chat_secondary_surface_page)

        applyStatusBarTopMargin(mBind.ivClose)
        (mBind.flToSave.parent as? View)?.let {applyNavigationBarBottomMargin(it)}

        // A missing list becomes empty, so the pager shows nothing and the save button returns
        // early because getOrNull yields null.
        val list = intent.getStringArrayListExtra("ar_imagelist") ?: arrayListOf()
        val position = intent.getIntExtra("ar_position", 0)
        imageId = intent.getStringExtra("ar_imageId").orEmpty()

        val adapter = ImagePagerAdapter(list, this)
        mBind.rvPhoto.adapter = adapter
        // Passing false jumps straight to the starting page without a smooth-scroll animation.
        mBind.rvPhoto.setCurrentItem(position, false)

        mBind.ivClose.setOnClickListener {
            finish()
        }
        mBind.flToSave.setOnClickListener {
            // Uses the page on screen now, so after swiping from position 0 to 2 it saves list[2].
            val currentUrl = list.getOrNull(mBind.rvPhoto.currentItem) ?: return@setOnClickListener
            currentDownloadUrl = currentUrl
            if (DownloadUtils.isFileExists(currentDownloadUrl)) {
                ToastUtil.showMsg(getString(R.string.txt_file_already_exist))
            } else {
                requestStoragePermissionAndDownload()
            }
        }

        mBind.llSkins.isVisible=!imageId.isNullOrEmpty()
        ClickUtil.setNoDoubleClick(mBind.llSkins) {
            // Taken from the page the intent opened on, which the image id names, so the event
            // posted on success matches the saved image even if the pager has moved since.
            pendingBackgroundUrl = list.getOrNull(position)
            commonViewModel.setBackGround(
                RequestSetBackGround(imageId, 2))
        }

        // A false result gives neither a toast nor an event.
        commonViewModel.observeRespState(commonViewModel.mBooleanSetBackground, this, success = { isSuccess ->
            if (isSuccess) {
                ToastUtil.showMsg(getString(R.string.txt_set_successful))
                pendingBackgroundUrl?.let {
                    EventBus.getDefault().post(ChangeBackGroundEvent(it))
                }
            }
        })
    }

    /**
     * A tap on an image closes the screen, the same as the close button.
     */
    override fun onItemClick() {
        finish()
    }

    override fun onItemLongClick(url: String) {
        // A new dialog is built on each long press, and the pressed URL is copied into
        // currentDownloadUrl only when the user confirms, so dismissing it leaves the previous
        // value.
        downloadDialogFragment = ImageDialogFragment.newInstance(object :
            ImageDialogFragment.DownListener {
            override fun toDown() {
                currentDownloadUrl = url
                if (DownloadUtils.isFileExists(currentDownloadUrl)) {
                    ToastUtil.showMsg(getString(R.string.txt_file_already_exist))
                } else {
                    requestStoragePermissionAndDownload()
                }
            }
        })
        downloadDialogFragment.show(fragmentManager, "")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // When the permission is permanently denied, only the system settings screen can grant it.
        // Either way, no download starts.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).setTitle(getString(R.string.txt_permission_required))
                .setRationale(getString(R.string.txt_app_needs_storage)).setPositiveButton(getString(R.string.txt_settings))
                .setNegativeButton(getString(R.string.txt_cancel)).build().show()
        } else {
            ToastUtil.showMsg(getString(R.string.txt_you_denied_the_storage_permission))
        }
    }

    @SuppressLint("CheckResult")
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // The request code is not checked, and the URL stored before the request is downloaded.
        lifecycleScope.launch(Dispatchers.IO) {
            DownloadUtils.enqueueDownload(this@BotBigImageActivity, currentDownloadUrl) {}
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun requestStoragePermissionAndDownload() {
        // The permission checked before saving depends on the SDK level
        val writeStorage =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.ACCESS_MEDIA_LOCATION else Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (!EasyPermissions.hasPermissions(this, writeStorage)) {
            // 123 is the request code handed back to the callbacks above.
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.txt_we_need_storage_permission_to_save_the_file), 123,
                writeStorage
            )
        } else {
            // If permission is already held, the download starts here and no callback runs.
            lifecycleScope.launch(Dispatchers.IO) {
                DownloadUtils.enqueueDownload(this@BotBigImageActivity, currentDownloadUrl)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this forwarding, neither onPermissionsGranted nor onPermissionsDenied would ever
        // be called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
