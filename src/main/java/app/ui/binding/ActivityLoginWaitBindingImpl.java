/*
 * Builds the login wait binding. The static map gives five ids slots 1 to 5, and mapBindings fills
 * a six-slot array from the inflated root. The private constructor casts each slot and passes it
 * in ActivityLoginWaitBinding's parameter order, with slot 0 becoming rootLayout. It then tags the
 * root and calls invalidateAll so one pass is pending, which executeBindings clears without
 * touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlefen.kb_user.R;

/**
 * Maps the activity_login_wait ids to slots for the base class fields.
 */
public class ActivityLoginWaitBindingImpl extends ActivityLoginWaitBinding {
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    // View ids and their index in the mapped views array
    static {
        // Slot 0 is kept for the root; ids take slots 1 to 5.
        viewIndexMap.put(R.id.playerView, 1);
        viewIndexMap.put(R.id.tv_content, 2);
        viewIndexMap.put(R.id.tv_title, 3);
        viewIndexMap.put(R.id.tv_continue, 4);
        viewIndexMap.put(R.id.lottie_view, 5);
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending until executeBindings
     * clears it.
     */
    private long pendingFlags = -1L;


    public ActivityLoginWaitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 is the root plus five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears all pending bits, so hasPendingBindings() turns false.
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Locks like the writers. Any nonzero value, -1 or 1, means a pass is pending.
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
        // Always false: this layout observes nothing.
        return false;
    }

    /**
     * For example, tv_continue sits in slot 4, and view[4] is passed fifth, so it becomes
     * tvContinue.
     */
    private ActivityLoginWaitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] view) {
        // The order follows the superclass parameters. For example, slot 5 (the animation) is
        // passed first and slot 3 (the title) is passed last.
        super(bindingComponent, root,
                0,
                (LottieAnimationView) view[5],
                (PlayerView) view[1],
                (RelativeLayout) view[0],
                (TextView) view[2],
                (TextView) view[4],
                (TextView) view[3]
        );
        // Relies on the superclass having set rootLayout from slot 0.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with one bit, so hasPendingBindings() is true afterwards.
            pendingFlags = 1L;
        }
        // Called after the lock is released, with the flag already set for the scheduled pass.
        requestRebind();
    }
}
