/*
 * Modal dialog that asks the user to pick one of three gender codes (2, 3 or 1) and confirm the
 * choice. Every change is redrawn from the selectedGender and submitting fields. Tapping an option
 * stores its code and sends it to UpAdjustUtil.upAdjust. Continue marks the dialog as submitting
 * and passes the code to the host activity through Callback. Only the chosen code survives
 * recreation, and neither the back key nor an outside tap closes the dialog.
 */
package com.zenlefen.kotlinbox

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import com.zenlefen.kb_common.util.UpAdjustUtil
import androidx.core.content.ContextCompat

@StabilityInferred(parameters = 0)
class NewLandingGenderDialogFragment : DialogFragment() {

    interface Callback {
        fun onNewLandingGenderSubmit(gender: Int)
    }

    companion object {
        const val TAG = "NewLandingGenderDialog"
        private const val STATE_SELECTED_GENDER = "selected_gender"
    }

    /**
     * Null until an option is picked, and Continue stays disabled while it is null.
     */
    private var selectedGender: Int? = null
    /**
     * While true, option taps and repeat Continue taps are ignored. It is not saved, so a
     * recreated dialog starts with false.
     */
    private var submitting = false
    /**
     * Stops onStart from sending the show event again when the same instance restarts. It is not
     * saved, so it resets on recreation.
     */
    private var showEventReported = false
    /**
     * Held so renderSelection can update the inflated layout. After onDestroyView it is null, and
     * renderSelection then does nothing.
     */
    private var contentView: View? = null

    private fun bindViews(root: View) {
        // Each option passes a fixed code (male 2, female 3, non-binary 1), the same codes
        // resolveNewLandingGenderAnalyticsValue maps.
        root.findViewById<View>(R.id.option_male).setOnClickListener { selectGender(2) }
        root.findViewById<View>(R.id.option_female).setOnClickListener { selectGender(3) }
        root.findViewById<View>(R.id.option_non_binary).setOnClickListener { selectGender(1) }
        root.findViewById<View>(R.id.button_continue).setOnClickListener {
            val gender = selectedGender ?: return@setOnClickListener
            if (submitting) return@setOnClickListener
            // A code with no string value stops the submit before any state changes.
            val genderValue = resolveNewLandingGenderAnalyticsValue(gender) ?: return@setOnClickListener
            // Set before the host lookup so a second tap is ignored. The dialog only clears it
            // itself when the activity does not implement Callback.
            setSubmitting(true)
            val callback = activity as? Callback ?: run {
                setSubmitting(false)
                return@setOnClickListener
            }
            // Wrapped so that a failure in upAdjust cannot keep the callback from running.
            runCatching {
                UpAdjustUtil.upAdjust(
                    "landing_gender_popup_complete",
                    mapOf("gender" to genderValue)
                )
            }
            callback.onNewLandingGenderSubmit(gender)
        }
        // Draws the first state, including a gender restored in onCreateDialog.
        renderSelection()
    }

    private fun renderOption(
        root: View,
        gender: Int,
        iconId: Int,
        selectedIconId: Int,
        labelId: Int
    ) {
        // Example: with selectedGender 3, the female row shows its selected icon and primary text
        // colour. The other two rows show their plain icons and tertiary text.
        val selected = selectedGender == gender
        val iconView = root.findViewById<ImageView>(iconId)
        val selectedIconView = root.findViewById<ImageView>(selectedIconId)
        val labelView = root.findViewById<TextView>(labelId)

        iconView.visibility = if (selected) View.GONE else View.VISIBLE
        selectedIconView.visibility = if (selected) View.VISIBLE else View.GONE
        labelView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selected) com.zenlefen.kb_common.R.color.common_dialog_text_primary
                else com.zenlefen.kb_common.R.color.common_dialog_text_tertiary
            )
        )
    }

    private fun renderSelection() {
        val root = contentView ?: return
        renderOption(root, 2, R.id.icon_male, R.id.icon_male_selected, R.id.label_male)
        renderOption(root, 3, R.id.icon_female, R.id.icon_female_selected, R.id.label_female)
        renderOption(
            root,
            1,
            R.id.icon_non_binary,
            R.id.icon_non_binary_selected,
            R.id.label_non_binary
        )

        val button = root.findViewById<TextView>(R.id.button_continue)
        // Continue is usable only with a selection and no submit in progress. Otherwise it is
        // dimmed to 40% opacity.
        val enabled = selectedGender != null && !submitting
        button.isEnabled = enabled
        button.alpha = if (enabled) 1f else 0.4f
    }

    private fun selectGender(gender: Int) {
        if (submitting) return
        // Tapping the current option again does nothing, so the click event is sent only on a real
        // change.
        if (selectedGender == gender) return
        val genderValue = resolveNewLandingGenderAnalyticsValue(gender) ?: return
        selectedGender = gender
        renderSelection()
        runCatching {
            UpAdjustUtil.upAdjust(
                "landing_gender_popup_click",
                mapOf("gender" to genderValue)
            )
        }
    }

    /**
     * Redraws straight away so the options and the Continue button match the new value.
     */
    fun setSubmitting(value: Boolean) {
        submitting = value
        renderSelection()
    }

    fun dismissAfterSuccess() {
        // Allowing state loss lets this close the dialog even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The containsKey check is needed because getInt returns 0 for a missing key, and 0 is not
        // a valid code. With no saved key the field stays null. It is restored before bindViews so
        // the first render shows it.
        selectedGender = savedInstanceState
            ?.takeIf { it.containsKey(STATE_SELECTED_GENDER) }
            ?.getInt(STATE_SELECTED_GENDER)
        setCancelable(false)
        contentView = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_new_landing_gender, null, false)
        bindViews(contentView!!)

        val dialog = Dialog(requireContext(), com.zenlefen.kb_common.R.style.Comment_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(contentView!!)
        dialog.setCanceledOnTouchOutside(false)
        // A transparent window background lets the layout draw its own shape. FLAG_DIM_BEHIND with
        // dimAmount 0.5 darkens the screen behind the dialog.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.attributes = dialog.window?.attributes?.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.5f
        }
        return dialog
    }

    override fun onDestroyView() {
        contentView = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written only when a gender is set, which the containsKey check in onCreateDialog relies
        // on.
        selectedGender?.let { outState.putInt(STATE_SELECTED_GENDER, it) }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Sets a fixed width from the sw390_326dp dimension with wrapped height, applied again on
        // every start.
        dialog?.window?.setLayout(
            resources.getDimensionPixelSize(com.zenlefen.kb_common.R.dimen.sw390_326dp),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (!showEventReported) {
            showEventReported = true
            runCatching { UpAdjustUtil.upAdjust("landing_gender_popup_show") }
        }
    }
}
