/*
 * Shows an account settings screen in Compose and wires each row's click to web pages, analytics
 * events, dialogs or account deletion. Content() passes callbacks to AccountScreen, and the ad
 * preference row's visibility sits in Compose state that a first availability check sets and a
 * later form result can clear. Deleting an account happens in two steps: the confirm callback
 * shows a loading dialog and calls meViewModel.deleteAccount(), and the observer set up in init()
 * closes that dialog either way, logging the user out on success.
 */
package com.zenlefen.kb_me.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseComposeActivity
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_common.widget.DialogConfirmClickBack
import com.zenlefen.kb_common.widget.showCancelSubDialog
import com.zenlefen.kb_common.widget.showDeleteAccountDialog
import com.zenlefen.kb_iaa.FanIaa
import com.zenlefen.kb_iaa.IaaPrivacyOptionsResult
import com.zenlefen.kb_me.viewmodel.MeViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/kb_me/ui/AccountActivity")
class AccountActivity : BaseComposeActivity() {

    private val meViewModel: MeViewModel by viewModel<MeViewModel>()

    @Composable
    override fun Content() {
        // remember keeps one gateway across recompositions; a fresh instance each time would also
        // restart the LaunchedEffect keyed on it.
        val iaaGateway = remember { FanIaa.privacyOptionsGateway(this@AccountActivity) }
        var privacyOptionsRequired by remember { mutableStateOf(false) }
        // Runs once per gateway instance, so the ad preference row stays hidden (false) until
        // refreshAvailability() returns.
        LaunchedEffect(iaaGateway) {
            privacyOptionsRequired = iaaGateway.refreshAvailability()
        }
        AccountScreen(
            onBack = { finish() },
            onTermsClick = {
                ARouter
                    .getInstance()
                    .build("/kb_web/ui/WebActivity")
                    .withString("web_link", getString(com.zenlefen.kb_me.R.string.url_terms))
                    .navigation()
                adjustTrackEvent(StringUtils.getString(R.string.setting_click_service))
            },
            onPrivacyClick = {
                ARouter
                    .getInstance()
                    .build("/kb_web/ui/WebActivity")
                    .withString("web_link", getString(com.zenlefen.kb_me.R.string.url_privacy))
                    .navigation()
                adjustTrackEvent(StringUtils.getString(R.string.setting_click_policy))
            },
            showAdPreference = privacyOptionsRequired,
            onAdPreferenceClick = {
                lifecycleScope.launch {
                    // Launched in lifecycleScope rather than a composition scope, so the form
                    // request outlives recomposition and is only cancelled when the activity's
                    // lifecycle ends.
                    when (val result = iaaGateway.showPrivacyOptionsForm()) {
                        IaaPrivacyOptionsResult.Shown -> Unit
                        // Setting the state to false makes the screen recompose without the ad
                        // preference row.
                        IaaPrivacyOptionsResult.NotRequired -> {
                            privacyOptionsRequired = false
                            ToastUtil.showMsg(getString(R.string.txt_ad_preference_not_required))
                        }
                        is IaaPrivacyOptionsResult.Failed -> {
                            // A blank failure message, such as "" or "  ", falls back to the
                            // generic unavailable text.
                            ToastUtil.showMsg(
                                result.message.ifBlank { getString(R.string.txt_ad_preference_unavailable) },
                            )
                        }
                    }
                }
            },
            onCancelSubClick = { showCancelSubDialog(this@AccountActivity) },
            onDeleteAccountClick = {
                adjustTrackEvent(StringUtils.getString(R.string.mine_delate))
                showDeleteAccountDialog(this, object : DialogConfirmClickBack() {
                    override fun onConfirmBack() {
                        // The loading dialog goes up before the request starts and stays until one
                        // of the observer callbacks in init() dismisses it.
                        showLoadingDialog()
                        meViewModel.deleteAccount()
                    }
                })
            }
        )
    }

    override fun init() {
        window.navigationBarColor = ContextCompat.getColor(this, com.zenlefen.kb_me.R.color.black_161718)
        window.statusBarColor = ContextCompat.getColor(this, com.zenlefen.kb_me.R.color.black_161718)

        // The first lambda handles a successful delete and the second a failed one, and both close
        // the loading dialog opened on confirm.
        meViewModel.observeRespState(
            meViewModel.mBooleanDelete,
            this,
            { success ->
                run {
                    dismissLoadingDialog()
                    ToastUtil.showMsg(getString(com.zenlefen.kb_me.R.string.txt_delete_msg))
                    // The toast is queued before logout so the user sees the message as the
                    // session ends.
                    UserUtil.logOut(this)
                }
            }, {
                // On failure only the dialog closes; the user stays signed in and this code shows
                // no message.
                dismissLoadingDialog()
            })

    }

}
