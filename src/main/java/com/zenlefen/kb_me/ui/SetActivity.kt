package com.zenlefen.kb_me.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseComposeActivity
import com.zenlefen.kb_common.bean.LanguageConfigBean
import com.zenlefen.kb_common.bean.RequestLanguage
import com.zenlefen.kb_common.event.LanguageChangeEvent
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.LocaleHelper
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Settings, opened from the profile: language, push preferences and account.
 */
@Route(path = "/kb_me/ui/SetActivity")
class SetActivity : BaseComposeActivity() {

    private val commonViewModel: CommonViewModel by viewModel<CommonViewModel>()
    private var languageConfig: LanguageConfigBean? = null
    private var pendingLanguage: String? = null
    private var languageDialog: LanguageDialogFragment? = null

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_161718)),
        ) {
            RouteTopBar(stringResource(com.zenlefen.kb_me.R.string.txt_settings), onBack = ::finish)
            SetRow(stringResource(R.string.txt_language), "set_language") { showLanguageDialog() }
            SetRow(stringResource(R.string.txt_push_notifications), "set_push") {
                ARouter.getInstance().build("/kb_me/ui/PushNotificationsActivity").navigation()
            }
            SetRow(stringResource(R.string.txt_account), "set_account") {
                ARouter.getInstance().build("/kb_me/ui/AccountActivity").navigation()
            }
        }
    }

    override fun init() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.black_161718)
        commonViewModel.observeRespState(commonViewModel.mLanguageConfigBean, this) { languageConfig = it }
        commonViewModel.getLanguageConfig(currentLanguage(), 1)
        // The switch is applied only once the server has the new language.
        commonViewModel.observeRespState(commonViewModel.mBooleanUpdateLanguage, this) {
            val language = pendingLanguage ?: return@observeRespState
            MmkvStore.getInstance().putValue("user_language", language)
            GlobalState.setConfirmedLanguageSwitch(language)
            LocaleHelper.setServerLanguage(this, language)
            EventBus.getDefault().post(LanguageChangeEvent())
            languageDialog?.dismissAllowingStateLoss()
            recreate()
        }
    }

    private fun currentLanguage(): String =
        MmkvStore.getInstance().getString("user_language")?.takeIf { it.isNotBlank() } ?: "en"

    private fun showLanguageDialog() {
        adjustTrackEvent(StringUtils.getString(R.string.language_click))
        val dialog = LanguageDialogFragment.newInstance(currentLanguage(), languageConfig ?: return)
        dialog.mListener = object : LanguageDialogFragment.LanguageChooseListener {
            override fun toChangeLanguage(language: String, name: String): Boolean {
                pendingLanguage = language
                commonViewModel.userUpdate(RequestLanguage(language))
                return true
            }

            override fun toDismiss() = Unit
        }
        languageDialog = dialog
        @Suppress("DEPRECATION")
        dialog.show(fragmentManager, "language")
    }
}

@Composable
private fun SetRow(title: String, tag: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = nineSdp(16), vertical = nineSdp(14))
            .testTag(tag),
    ) {
        Text(text = title, color = colorResource(R.color.white_f5), fontSize = nineSsp(15))
    }
}
