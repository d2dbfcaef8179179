/*
 * Maps the 34 ids of the character form to slots in an array built by mapBindings, casts each slot
 * into the matching base field, and tracks one dirty flag. The public constructor builds the array
 * with the static map. The private constructor passes the array to the base class, takes the root
 * from slot 0, resets its tag, attaches the binding with setRootTag and calls invalidateAll.
 * invalidateAll sets the flag and calls requestRebind, and executeBindings only clears it, so this
 * class never writes to any view. hasPendingBindings reports whether the flag is nonzero, always
 * under a lock on this.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.zenlefen.kb_common.widget.NoAutoScrollEditText;
import com.zenlefen.kb_home.R;

/**
 * Binding for the character edit layout. Slot 0 is the root RelativeLayout, and ids take slots 1
 * to 34.
 */
public class ActivityCreateBotBindingImpl extends ActivityCreateBotBinding {
    /**
     * A shared static map from view id to slot. The static block fills it once, before any
     * instance is constructed.
     */
    @Nullable
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    /**
     * -1 at field initialization already counts as pending. The constructor's invalidateAll
     * replaces it with 1 before the first rebind.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Slots run from 1 to 34 with no gaps. The count of 35 passed to mapBindings must stay one
        // above the highest slot.
        sViewIdMap.put(R.id.rl_top, 1);
        sViewIdMap.put(R.id.iv_close, 2);
        sViewIdMap.put(R.id.tv_title, 3);
        sViewIdMap.put(R.id.rl_sup, 4);
        sViewIdMap.put(R.id.iv_surprise, 5);
        // iv_progress is cast to ProgressBar in the constructor, so this id must be a ProgressBar
        // in the layout.
        sViewIdMap.put(R.id.iv_progress, 6);
        sViewIdMap.put(R.id.nsv_content, 7);
        sViewIdMap.put(R.id.tv_message, 8);
        sViewIdMap.put(R.id.tv_name_num, 9);
        sViewIdMap.put(R.id.et_name, 10);
        sViewIdMap.put(R.id.tv_gender, 11);
        sViewIdMap.put(R.id.ll_male, 12);
        sViewIdMap.put(R.id.iv_male, 13);
        sViewIdMap.put(R.id.tv_male, 14);
        sViewIdMap.put(R.id.ll_female, 15);
        sViewIdMap.put(R.id.iv_female, 16);
        sViewIdMap.put(R.id.tv_female, 17);
        sViewIdMap.put(R.id.ll_non, 18);
        sViewIdMap.put(R.id.iv_non, 19);
        sViewIdMap.put(R.id.tv_non, 20);
        sViewIdMap.put(R.id.tv_publicbio, 21);
        sViewIdMap.put(R.id.tv_bio_num, 22);
        sViewIdMap.put(R.id.et_bio, 23);
        sViewIdMap.put(R.id.tv_bot_prompt, 24);
        sViewIdMap.put(R.id.tv_token_num, 25);
        sViewIdMap.put(R.id.et_prompt, 26);
        sViewIdMap.put(R.id.tv_first_msg, 27);
        sViewIdMap.put(R.id.tv_first_msg_num, 28);
        sViewIdMap.put(R.id.et_first_msg, 29);
        sViewIdMap.put(R.id.tv_age, 30);
        sViewIdMap.put(R.id.et_scenario, 31);
        // blurView is the one id here in camel case. The layout must declare an id with exactly
        // that name, or R.id.blurView does not resolve at compile time.
        sViewIdMap.put(R.id.blurView, 32);
        sViewIdMap.put(R.id.ll_create, 33);
        sViewIdMap.put(R.id.tv_create, 34);
    }

    public ActivityCreateBotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 35 is the highest slot (34) plus one. Adding an id means raising this count and adding
        // its cast.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 35, null, sViewIdMap));
    }

    /**
     * Takes the array from mapBindings, which holds null in any slot whose id was not found.
     * Casting null succeeds, so such a field would end up null rather than fail at this point.
     */
    private ActivityCreateBotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast uses the slot from the static map in the base constructor order. For example,
        // slot 32 (blurView) comes first as a View, and slot 26 (et_prompt) is a
        // NoAutoScrollEditText. A mismatch here throws ClassCastException when the binding is
        // built.
        super(bindingComponent, view, 0, (View) bindings[32], (EditText) bindings[23], (EditText) bindings[29], (EditText) bindings[10], (NoAutoScrollEditText) bindings[26], (EditText) bindings[31], (ImageView) bindings[2], (ImageView) bindings[16], (ImageView) bindings[13], (ImageView) bindings[19], (ProgressBar) bindings[6], (ImageView) bindings[5], (LinearLayout) bindings[33], (LinearLayout) bindings[15], (LinearLayout) bindings[12], (LinearLayout) bindings[18], (NestedScrollView) bindings[7], (RelativeLayout) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[30], (TextView) bindings[22], (TextView) bindings[24], (TextView) bindings[34], (TextView) bindings[17], (TextView) bindings[27], (TextView) bindings[28], (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[3], (TextView) bindings[25]);
        // Slot 0 is absent from the id map and holds the root. The root must be a RelativeLayout
        // for this cast to succeed.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root tag before setRootTag assigns the binding tag.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Starts dirty so the first rebind is requested.
        invalidateAll();
    }

    /**
     * Public, and callable at any time after construction. Each call sets the flag back to 1 and
     * schedules another rebind. Repeated calls before the rebind runs just leave the flag at 1.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Requests a rebind once the flag is set, outside the lock.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Setting the flags to 0 makes hasPendingBindings() report false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Both -1 and 1 count as pending. Only the 0 written by executeBindings reads as clean.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are bound, so nothing ever triggers a rebind.
        return false;
    }
}
