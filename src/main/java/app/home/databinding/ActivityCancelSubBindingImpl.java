/*
 * Finds the seven views of the cancel layout in the inflated tree, hands them to the base class,
 * and tracks a single dirty flag. The public constructor calls mapBindings with the static
 * id-to-slot map to build an array of views, and the private constructor casts each slot to its
 * field type. After construction, invalidateAll sets the flag and asks for a rebind.
 * executeBindings only clears the flag, and hasPendingBindings reads it. Every read and write of
 * the flag locks on this binding.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lihang.ShadowLayout;
import com.zenlefen.kb_home.R;

/**
 * Binding for the activity_cancel_sub layout. The root RelativeLayout sits in slot 0.
 */
public class ActivityCancelSubBindingImpl extends ActivityCancelSubBinding {
    /**
     * Filled once in the static block. mapBindings looks up each view id here to choose that
     * view's array slot.
     */
    @Nullable
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    /**
     * -1 marks the binding dirty before invalidateAll first runs. Any nonzero value reads as
     * pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Slots 1 to 7. The value passed to mapBindings must stay at 8 or above.
        sViewIdMap.put(R.id.rl_center, 1);
        sViewIdMap.put(R.id.ll_bg, 2);
        sViewIdMap.put(R.id.tv_content, 3);
        sViewIdMap.put(R.id.tv_pay, 4);
        sViewIdMap.put(R.id.tv_name, 5);
        sViewIdMap.put(R.id.tv_maybe, 6);
        sViewIdMap.put(R.id.iv_close, 7);
    }

    public ActivityCancelSubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 8 is the highest slot (7) plus one.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, sViewIdMap));
    }

    /**
     * If an id from the map is absent from the tree, its slot stays null and the cast still
     * passes, so that field holds null instead of failing here.
     */
    private ActivityCancelSubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 holds tv_pay but is cast to ShadowLayout, so that id must refer to a ShadowLayout
        // in the layout file or this cast throws.
        super(bindingComponent, view, 0, (ImageView) bindings[7], (RelativeLayout) bindings[2], (RelativeLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[5], (ShadowLayout) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Starts dirty so the first rebind runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Requests a rebind once the dirty flag is set.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 clears the pending state reported by hasPendingBindings().
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Nothing observable is bound, so this always reports no change.
        return false;
    }
}
