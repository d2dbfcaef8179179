/*
 * Builds the group tip dialog binding. The static map gives four ids slots 1 to 4, mapBindings
 * fills a five-slot array from the inflated root, and the private constructor casts each slot and
 * passes it in DialogGroupTipBinding's parameter order. It then tags the root, held in rootLayout
 * from slot 0, and calls invalidateAll so one pass is pending. executeBindings clears mDirtyFlags
 * and binds no data.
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

import com.airbnb.lottie.LottieAnimationView;
import com.zenlefen.kb_user.R;

/**
 * Maps the dialog_group_tip ids onto the base class fields.
 */
public class DialogGroupTipBindingImpl extends DialogGroupTipBinding {
    /**
     * Built once and shared by all instances.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    // View ids and their index in the mapped views array
    static {
        // Slot 0 is the root, so ids use slots 1 to 4.
        viewIndexMap.put(R.id.iv_close, 1);
        viewIndexMap.put(R.id.ll_bg, 2);
        viewIndexMap.put(R.id.lottie_view, 3);
        viewIndexMap.put(R.id.tv_go, 4);
    }


    /**
     * Starts at -1, with all bits set, so the binding counts as pending until executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public DialogGroupTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 is the root plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears all pending bits, so hasPendingBindings() returns false.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Locks like the writers. Any nonzero value means a pass is pending.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Always false: nothing is observed here.
        return false;
    }

    private DialogGroupTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] view) {
        // Slot 0 (root) is passed fourth and slot 2 (the background) second. Both are
        // RelativeLayouts, so check the order by slot.
        super(bindingComponent, root,
                0,
                (ImageView) view[1],
                (RelativeLayout) view[2],
                (LottieAnimationView) view[3],
                (RelativeLayout) view[0],
                (TextView) view[4]
        );
        // rootLayout comes from the superclass, already set from slot 0.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with a single bit, so hasPendingBindings() becomes true.
            mDirtyFlags = 1L;
        }
        // Called outside the lock once the flag is set, so the scheduled pass finds work pending.
        requestRebind();
    }
}
