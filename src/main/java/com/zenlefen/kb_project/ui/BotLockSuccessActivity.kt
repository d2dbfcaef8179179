/*
 * Shows a success screen for an unlocked bot image and lets the user preview it, download it or
 * set it as a background. init styles the window and image, wires the click handlers in initView,
 * attaches the view-model observers, and then may report task code 4 and animate the success
 * badge. The bot id and image URL arrive as extras in mBotId and mImage, and every handler reads
 * them. Results from CommonViewModel come back through initObserver. Downloads first pass an
 * EasyPermissions check, and its callbacks either resume the download or explain why it stopped.
 */
package com.zenlefen.kb_project.ui

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.TaskListBean
import com.zenlefen.kb_common.event.ChangeBackGroundEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.DownloadUtils
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_project.R as ProjectR
import kotlin.jvm.JvmField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.binding.ActivityBotLocksuccessBinding

@Route(path = "/kb_chat/ui/BotSuccessActivity")
class BotLockSuccessActivity :
    BaseActivity<ActivityBotLocksuccessBinding>(),
    EasyPermissions.PermissionCallbacks {

    /**
     * Filled from the ar_botid extra by the injector class. init hides the set-background row when
     * StringUtil.isValidString rejects this value.
     */
    @JvmField
    @Autowired(name = "ar_botid")
    var mBotId: String? = ""

    /**
     * Image URL from the ar_imageurl extra, used for loading, preview, download and the background
     * event. toString() on a null value gives the text "null", so the calls that use it always
     * receive a non-null string.
     */
    @JvmField
    @Autowired(name = "ar_imageurl")
    var mImage: String? = ""

    private val commonViewModel: CommonViewModel by viewModel()
    /**
     * Assigned only in getTask, from the cached list, and read nowhere else.
     */
    private lateinit var mTaskList: List<TaskListBean>

    private fun getTask(type: Int) {
        // Reads the list cached under task_list. A missing entry becomes an empty list, so no task
        // is reported.
        mTaskList = MmkvStore.instance.getObjectByType(
            "task_list",
            object : TypeToken<List<TaskListBean>>() {}.type
        ) as List<TaskListBean>? ?: ArrayList()

        // Reports a task only when the user is logged in and that code's completions are below its
        // cap. For example, 2 of 3 calls doneTask, but 3 of 3 does not.
        if (mTaskList.isNotEmpty() && CheckUtil.isLogin()) {
            mTaskList.find { it.code == type }?.let { task ->
                if (task.completions < task.maxCompletions) {
                    commonViewModel.doneTask(type)
                }
            }
        }
    }

    private fun initObserver() {
        // A positive result from doneTask plays the unlock animation and then refetches the task
        // list, so the cache gets the new completion counts.
        commonViewModel.observeRespState(commonViewModel.mDoneSTTask, this, {
            if (it > 0) {
                mBind.lottieView.visibility = View.VISIBLE
                mBind.lottieView.setAnimation("unlock_fantaskin.json")
                mBind.lottieView.playAnimation()
                mBind.lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // 在动画结束时将View设置为GONE
                        mBind.lottieView.visibility = View.GONE
                    }
                })
                commonViewModel.getTaskList()
            }
        })

        // Stores the refreshed list under the same key that getTask reads, so the next check sees
        // the updated counts.
        commonViewModel.mTaskList.observe(this, object : BaseStateObserver<List<TaskListBean>>(null) {
            override fun getRespDataSuccess(it: List<TaskListBean>) {
                MmkvStore.instance.putObject("task_list", it)
            }
        })

        // A true result shows a toast and posts the image URL in ChangeBackGroundEvent for any
        // subscriber. A false result does nothing.
        commonViewModel.observeRespState(commonViewModel.mBooleanChangeBackground, this, {
            if (it) {
                ToastUtil.showMsg(
                    getString(R.string.txt_set_successful)
                )
                EventBus.getDefault().post(ChangeBackGroundEvent(mImage.toString()))
            }
        })

    }

    private fun initView() {
        val message = StringUtils.getString(R.string.unlock_success_pop_show)
        message.adjustTrackEvent()
        // 获取屏幕尺寸
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels

        // 更改LottieAnimationView宽高为屏幕宽高的1/2
        val params = mBind.lottieView.layoutParams
        // Half the screen in each dimension. For example, a 1080x2340 display gives a 540x1170
        // animation view.
        params.width = screenWidth / 2
        params.height = screenHeight / 2
        mBind.lottieView.layoutParams = params

        GlideUtil.loadImageBot(
            mImage.toString(), mBind.ivPic, R.drawable.ic_img_default
        )
        mBind.ivClose.setOnClickListener {
            finish()
        }

        // Guarded against rapid repeat taps, and sends the bot id as a string.
        ClickUtil.setNoDoubleClick(mBind.tvSet) {
            commonViewModel.changeBackGround(mBotId.toString())
        }

        mBind.ivDown.setOnClickListener {
            // If the file already exists, the handler shows a toast and skips the permission
            // request and the download.
            if (DownloadUtils.isFileExists(mImage.toString())) {
                ToastUtil.showMsg(getString(R.string.txt_file_already_exist))
                return@setOnClickListener
            }
            requestStoragePermissionAndDownload()
        }

        mBind.ivPic.setOnClickListener {
            // Opens the full-size viewer with a one-item list, positioned at index 0.
            ARouter.getInstance().build("/kb_chat/ui/BotBigImageActivity")
                .withStringArrayList("ar_imagelist", arrayListOf(mImage.toString()))
                .withInt("ar_position", 0).navigation()
        }
    }

    private fun requestStoragePermissionAndDownload() {
        // The permission set depends on the API level. The same array is checked and requested,
        // and request code 123 is passed to the callbacks.
        val perms = if (Build.VERSION.SDK_INT >= 29) {
            arrayOf(Manifest.permission.ACCESS_MEDIA_LOCATION)
        } else {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // Queues the download on the IO dispatcher in the activity's lifecycle scope, which is
            // cancelled when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                DownloadUtils.enqueueDownload(this@BotLockSuccessActivity, mImage.toString())
            }
        } else {
            // 请求权限
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.txt_we_need_storage_permission_to_save_the_file),
                123,
                *perms
            )
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so the screen leaves with a slide-out-to-bottom exit and no
        // enter animation.
        overridePendingTransition(0, ProjectR.anim.slide_out_bottom)
    }

    override fun getLayoutID(): Int {
        return ProjectR.layout.activity_bot_locksuccess
    }

    override fun init() {
        window.navigationBarColor = resources.getColor(R.color.black_e6000000)
        window.statusBarColor = resources.getColor(R.color.black_e6000000)

        // Rounds all four corners of the image by the sw_8dp dimension.
        val shapeAppearanceModel =
            mBind.ivPic.shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(resources.getDimension(ProjectR.dimen.sw_8dp))
                .build()
        mBind.ivPic.shapeAppearanceModel = shapeAppearanceModel

        // The observers are attached before getTask can call doneTask.
        initView()
        initObserver()
        // A missing ar_type defaults to 0, which reports task 4 and animates the badge. Any other
        // value hides the badge but keeps its space.
        if (intent.getIntExtra("ar_type", 0) == 0) {
            getTask(4)
            val animation = AnimationUtils.loadAnimation(this, R.anim.slide_up_scale_in)
            mBind.ivSuccess.startAnimation(animation)
        } else {
            mBind.ivSuccess.visibility = View.INVISIBLE
        }
        if (!StringUtil.isValidString(mBotId.toString())) {
            mBind.llSet.visibility = View.GONE
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A permanently denied permission can only be granted in system settings, so a dialog
        // points there. Otherwise a toast explains the refusal.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setTitle(getString(ProjectR.string.txt_permission_required))
                .setRationale(getString(ProjectR.string.txt_app_needs_storage))
                .setPositiveButton(getString(ProjectR.string.txt_settings))
                .setNegativeButton(getString(ProjectR.string.txt_cancel))
                .build().show()
        } else {
            // 用户拒绝了权限，但没有选择“不再询问”
            ToastUtil.showMsg(
                getString(
                    ProjectR.string.txt_you_denied_the_storage_permission
                )
            )
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Starts the same download as the already-granted path once the user accepts the request.
        lifecycleScope.launch(Dispatchers.IO) {
            DownloadUtils.enqueueDownload(this@BotLockSuccessActivity, mImage.toString()) {}
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
