/*
 * Builds every dialog with AlertDialog.Builder. One private helper sets the message and buttons
 * and shows the dialog, and two extension shortcuts map the callback objects onto it. The public
 * functions only choose the message and button labels. Confirm dialogs keep the default cancel
 * button, choice dialogs route both buttons to the callback, and notices pass null for the
 * negative label so only one button appears.
 */
package com.zenlefen.kb_common.widget

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.UpdateBean
import com.zenlefen.kb_common.util.AppUtil

/*
 * The app's small confirm and choice dialogs. Each shows at once and is returned, so the caller can
 * add a dismiss listener (most screens blur themselves while one is open).
 */

private fun showConfirmDialog(
    context: Context,
    message: CharSequence,
    positive: Int = R.string.txt_confirm,
    negative: Int? = R.string.txt_cancel,
    onNegative: () -> Unit = {},
    onPositive: () -> Unit = {},
): AlertDialog {
    // The positive button is always present; onPositive runs on its click, after which AlertDialog
    // closes the dialog.
    val builder = AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(positive) { _, _ -> onPositive() }
    // A null negative label leaves out the second button, which turns the dialog into a one-button
    // notice.
    negative?.let { builder.setNegativeButton(it) { _, _ -> onNegative() } }
    return builder.show()
}

/**
 * The trailing lambda fills onPositive, while the negative button keeps the default cancel label
 * with a no-op handler, so only confirming reaches the callback.
 */
private fun Context.confirm(message: Int, callback: DialogConfirmClickBack, positive: Int = R.string.txt_confirm) =
    showConfirmDialog(this, getString(message), positive) { callback.onConfirmBack() }

/**
 * left becomes the positive button and right the negative one whatever their labels; in
 * showSaveInputDialog, for example, onLeftBack answers txt_leave and onRightBack answers txt_save.
 */
private fun Context.choose(message: Int, callback: DialogClickBack, left: Int, right: Int) =
    showConfirmDialog(this, getString(message), left, right, onNegative = callback::onRightBack, onPositive = callback::onLeftBack)

fun showDeleteBotDialog(context: Context, callback: DialogConfirmClickBack) =
    context.confirm(R.string.txt_delete_bot_tip, callback, R.string.txt_delete)

fun showEditMyBotDialog(context: Context, callback: DialogConfirmClickBack) =
    context.confirm(R.string.txt_edit_mybot_tip, callback, R.string.txt_edit)

fun showEditBotDialog(context: Context, callback: DialogConfirmClickBack) =
    context.confirm(R.string.txt_edit_bot_tip, callback, R.string.txt_edit)

fun showDeleteAccountDialog(context: Context, callback: DialogConfirmClickBack) =
    context.confirm(R.string.txt_delete_warning, callback, R.string.txt_delete_account)

fun showChatDeleteHistoryDialog(context: Context, callback: DialogConfirmClickBack) =
    context.confirm(R.string.txt_delete_clear_chat_history, callback, R.string.txt_delete)

/**
 * With a null context no dialog is shown and the result is null.
 */
fun showDeletePinDialog(context: Context?, callback: DialogConfirmClickBack) =
    context?.confirm(R.string.txt_pin_delete, callback, R.string.txt_delete)

fun showGodChristmasDialog(context: Context, callback: DialogConfirmClickBack) =
    context.confirm(R.string.txt_buy_fantagems_now, callback, R.string.txt_get_it_now)

fun showBackProDialog(context: Context, callback: DialogConfirmClickBack) =
    context.confirm(R.string.txt_back_pro_title, callback, R.string.txt_get_now)

/**
 * The price is appended in parentheses after the tip text through its string form.
 */
fun showLiveShowTipDialog(context: Context, price: Any?, callback: DialogConfirmClickBack) =
    showConfirmDialog(context, "${context.getString(R.string.text_liveshow_tip)} ($price)") { callback.onConfirmBack() }

/** type 1 asks before deleting a message; any other type is a plain notice. */
fun showChatMsgCommonDialog(context: Context, type: Int, callback: DialogConfirmClickBack) =
    showChatMsgCommonDialog(context, type) { callback.onConfirmBack() }

/**
 * Both branches call onConfirm from the positive button; only type 1 also offers cancel.
 */
fun showChatMsgCommonDialog(context: Context, type: Int, onConfirm: () -> Unit): AlertDialog =
    if (type == 1) {
        showConfirmDialog(context, context.getString(R.string.txt_do_you_want_to_delete_this_message), R.string.txt_delete, onPositive = onConfirm)
    } else {
        showConfirmDialog(context, context.getString(R.string.txt_msg_mask_tip), R.string.txt_ok, null, onPositive = onConfirm)
    }

/**
 * The txt_maybe_later button closes the dialog without a callback.
 */
fun showFirstMaskDialog(context: Context, onConfirm: () -> Unit) =
    showConfirmDialog(context, context.getString(R.string.txt_create_your_profile_mask), R.string.txt_try_masks, R.string.txt_maybe_later, onPositive = onConfirm)

/** Asks before a group chat is started over. */
fun showResetChatDialog(context: Context, callback: DialogConfirmClickBack) =
    context.confirm(R.string.txt_reset_tip, callback, R.string.txt_reset)

fun showGroupLeaveDialog(context: Context, callback: DialogClickBack) =
    context.choose(R.string.txt_group_leave_tip, callback, R.string.txt_keep_talking, R.string.txt_leave)

fun showSaveInputDialog(context: Context, callback: DialogClickBack) =
    context.choose(R.string.txt_save_tip, callback, R.string.txt_leave, R.string.txt_save)

/**
 * Returns null without showing anything when context is null; onLeftBack answers txt_ok and
 * onRightBack answers txt_maybe_later.
 */
fun showCmDialog(context: Context?, callback: DialogClickBack) =
    context?.choose(R.string.txt_cm_tip, callback, R.string.txt_ok, R.string.txt_maybe_later)

fun showUpdateDialog(context: Context, update: UpdateBean, callback: DialogClickBack): AlertDialog {
    // With forceUpdate, back presses and outside touches cannot close the dialog and no
    // maybe-later button is added, so update-now is the only way out. A blank popupContent falls
    // back to txt_update_tips.
    val dialog = AlertDialog.Builder(context)
        .setTitle(R.string.txt_update_available)
        .setMessage(update.popupContent.ifBlank { context.getString(R.string.txt_update_tips) })
        .setCancelable(!update.forceUpdate)
        .setPositiveButton(R.string.txt_update_now) { _, _ -> callback.onLeftBack() }
    if (!update.forceUpdate) dialog.setNegativeButton(R.string.txt_maybe_later) { _, _ -> callback.onRightBack() }
    return dialog.show()
}

fun showChangeNameDialog(context: Context, currentName: String?, callback: DialogStringConfirmClickBack): AlertDialog {
    val input = EditText(context).apply {
        setText(currentName.orEmpty())
        // Places the cursor after the current name.
        setSelection(text.length)
    }
    // The entered text is trimmed, and if nothing remains the dialog still closes but the callback
    // is not called. Cancel has a null listener and just closes.
    return AlertDialog.Builder(context)
        .setMessage(R.string.txt_change_name_tip)
        .setView(input)
        .setPositiveButton(R.string.txt_confirm) { _, _ ->
            input.text.toString().trim().takeIf { it.isNotEmpty() }?.let(callback::onConfirmBack)
        }
        .setNegativeButton(R.string.txt_cancel, null)
        .show()
}

/** Tells that no purchase could be restored. */
fun showRestoreDialog(context: Context) =
    showConfirmDialog(context, context.getString(R.string.txt_no_restorable_orders), R.string.txt_ok, null)

/** Explains that a subscription is cancelled in Google Play, and opens it there. */
fun showCancelSubDialog(context: Context) =
    showConfirmDialog(context, context.getString(R.string.txt_cancel_sub_content), R.string.txt_cancel_subscription, R.string.txt_keep_account) {
        // Opens the subscriptions page for this app's package with ACTION_VIEW; the keep-account
        // button only closes the dialog.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=${context.packageName}"))
        )
    }

/** Asks for a rating; yes starts Google Play's in-app review. */
fun Activity.showCommentDialog(): Dialog =
    showConfirmDialog(this, getString(R.string.txt_comment_tip), R.string.txt_ok, R.string.txt_maybe_later) {
        // Runs only from the ok button; maybe-later closes the dialog with no further action.
        AppUtil.showCm(this, null)
    }
