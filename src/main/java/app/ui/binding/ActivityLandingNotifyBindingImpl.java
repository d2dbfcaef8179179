/*
 * Builds the notify screen binding. The static map sends five ids to slots 1 to 5, mapBindings
 * fills a six-slot array from the inflated root, and the private constructor casts the slots into
 * the superclass fields in that class's parameter order. It then keeps slot 0 as the root, tags it
 * and calls invalidateAll so one pass is pending. executeBindings only clears the flags, since no
 * view receives data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenlefen.kb_user.R;

/**
 * Maps the activity_landing_notify layout ids onto the base class fields.
 */
public class ActivityLandingNotifyBindingImpl extends app.ui.binding.ActivityLandingNotifyBinding {
    /**
     * Built once in the static block and shared by every instance.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    // View ids and their index in the mapped views array
    static {
        // Slot 0 is the root, so ids are numbered from 1 to 5.
        viewIndexMap.put(R.id.iv_top, 1);
        viewIndexMap.put(R.id.tv_title, 2);
        viewIndexMap.put(R.id.tv_content, 3);
        viewIndexMap.put(R.id.tv_allow, 4);
        viewIndexMap.put(R.id.tv_later, 5);
    }

    private final RelativeLayout rootLayout;

    private long pendingFlags = -1L;


    public ActivityLandingNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 is the root plus five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears all pending bits, so hasPendingBindings() returns false until invalidateAll() runs.
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Locks like the writers, so a flag set on another thread is seen here. Any nonzero
            // value means a pass is pending.
            return pendingFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Always false: nothing in this layout is observed.
        return false;
    }

    /**
     * For example, tv_title maps to slot 2 in the static block, and view[2] is passed last, so it
     * becomes tvTitle.
     */
    private ActivityLandingNotifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] view) {
        // Slots are given in the superclass parameter order, not in numeric order. For example,
        // slot 4 (allow) comes before slot 3 (content).
        super(bindingComponent, root,
                0,
                (ImageView) view[1],
                (TextView) view[4],
                (TextView) view[3],
                (TextView) view[5],
                (TextView) view[2]
        );
        // The root in slot 0 must be a RelativeLayout.
        this.rootLayout = (RelativeLayout) view[0];
        // Clears the root's tag before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit, overwriting the start value of -1, which has every bit set.
            pendingFlags = 1L;
        }
        // Runs after the lock is released, so the scheduled pass sees the flag already set.
        requestRebind();
    }
}
