/*
 * Turns an inflated root into the commit layout binding. The static map gives three ids slots 1 to
 * 3, and the public constructor has mapBindings fill a four-slot array from the view tree. The
 * private constructor casts the slots into the superclass fields and keeps slot 0 as the root. It
 * ends by tagging the root and calling invalidateAll, so one pass is pending. executeBindings only
 * clears pendingFlags, because no view gets data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenlefen.kb_user.R;

/**
 * Holds the activity_landing_commit layout; the text frame, the rows layout and the done label are looked up by id
 * and handed to the superclass.
 */
public class ActivityLandingCommitBindingImpl extends ActivityLandingCommitBinding {

    /**
     * Static and filled once before any instance exists, so every binding shares the same
     * id-to-slot table.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    // View ids and their index in the mapped views array
    static {
        // The numbers are slots in the views array; slot 0 is kept for the root, so ids start at
        // 1.
        viewIndexMap.put(R.id.fl_loading_text, 1);
        viewIndexMap.put(R.id.ll_loading_rows, 2);
        viewIndexMap.put(R.id.tv_loading_done, 3);
    }

    private final RelativeLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before the
     * constructor calls invalidateAll.
     */
    private long pendingFlags = -1L;


    public ActivityLandingCommitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 is the root plus the three mapped ids; it must grow with every id added
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndexMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every pending bit, so hasPendingBindings() reports nothing left to do.
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so both the start value -1 and the 1 set by invalidateAll
            // mean a pass is pending.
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
        // Always false, since this layout has no observed fields.
        return false;
    }

    /**
     * Each cast must match the type of the view whose id maps to that slot, or construction fails
     * with ClassCastException.
     */
    private ActivityLandingCommitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] view) {
        super(bindingComponent, root,
                0,
                (FrameLayout) view[1],
                (LinearLayout) view[2],
                (TextView) view[3]
        );
        // Slot 0 is the root, which must be a RelativeLayout.
        this.rootLayout = (RelativeLayout) view[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with one set bit rather than adding to them, so this call alone
            // makes hasPendingBindings() true.
            pendingFlags = 1L;
        }
        // Runs after the lock is released, with the flag already set for the scheduled pass.
        requestRebind();
    }

}
