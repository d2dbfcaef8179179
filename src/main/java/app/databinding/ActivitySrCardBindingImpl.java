/*
 * Builds the card binding. The public constructor has mapBindings collect views by the ids in
 * VIEW_IDS into a seven-slot array, and the private constructor casts each slot to the parent's
 * parameter type, passing slot 0 as rootLayout. Because the layout binds no data, the only state
 * is dirtyFlags. invalidateAll and executeBindings write it and hasPendingBindings reads it, each
 * under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenlefen.kb_navigation.R;

/**
 * Binds the activity_sr_card layout; the root ConstraintLayout is slot 0 and becomes rootLayout in the
 * parent.
 */
public class ActivitySrCardBindingImpl extends ActivitySrCardBinding {

    /**
     * The six ids fill slots 1 to 6, which matches the array size of 7 below.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1, which is nonzero, so hasPendingBindings returns true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        // Slot numbers must match the casts in the private constructor. Swapping tv_name and
        // tv_chat here would still compile and run, since both are TextViews, but would bind each
        // view to the other's field.
        VIEW_IDS.put(R.id.cardContainer, 1);
        VIEW_IDS.put(R.id.rl_front, 2);
        VIEW_IDS.put(R.id.iv_card_front, 3);
        VIEW_IDS.put(R.id.tv_name, 4);
        VIEW_IDS.put(R.id.tv_chat, 5);
        VIEW_IDS.put(R.id.iv_sr, 6);
    }

    public ActivitySrCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the root plus six mapped ids and must grow with the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private ActivitySrCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows ActivitySrCardBinding's parameters, so slot 3 comes second and slot 6
        // third.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        // rootLayout here is the parent's field, set by the super call, so it is already non-null.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the first rebind pass runs
        // executeBindings once.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only the single bit 0x1 is ever set, since no variables are declared.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read happens under the same lock as the writes, so a flag set from another
            // thread is seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }

}
