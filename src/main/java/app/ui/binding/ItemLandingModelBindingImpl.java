/*
 * Creates the seek bar row's binding. mapBindings walks the root view and fills a six-slot array
 * using the id table below. The private constructor casts the slots to LandingSeekBar, TextView
 * and RelativeLayout and passes them up in the superclass's parameter order. No variables or
 * observables exist, so the binding cycle reduces to dirtyFlags: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, all under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlefen.kb_user.R;

/**
 * This layout has no variables, only views found by id.
 */
public class ItemLandingModelBindingImpl extends ItemLandingModelBinding {

    /**
     * Shared by all instances, and filled once when the class is initialized.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 5 must match the bindings[] positions in the constructor. Index 0 is the
        // root.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_left, 2);
        sViewsWithIds.put(R.id.tv_center, 3);
        sViewsWithIds.put(R.id.tv_right, 4);
        // The id seekbar is matched to the seekbar field.
        sViewsWithIds.put(R.id.seekbar, 5);
    }
    // views
    @NonNull
    private final RelativeLayout root;

    public ItemLandingModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    /**
     * For example, slot 5 becomes seekbar, 3 tvCenter, 2 tvLeft, 1 tvName and 4 tvRight, so the
     * slot numbers follow the id table, not the argument order.
     */
    private ItemLandingModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the super constructor's alphabetical parameters. The four
        // TextViews could be swapped without a compile error.
        super(bindingComponent, root, 0
            , (com.zenlefen.kb_common.widget.LandingSeekBar) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 holds the root itself, and the cast throws ClassCastException if it is not a
        // RelativeLayout.
        this.root = (RelativeLayout) bindings[0];
        // The tag is cleared so setRootTag can store this binding on the root.
        this.root.setTag(null);
        setRootTag(root);
        // This schedules the first pass, so hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit and means "rebind everything".
            dirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the rebind request is made without holding this
        // instance's monitor.
        requestRebind();
    }

    @Override
    protected void executeBindings(){
        synchronized(this) {
            // Nothing is bound here, and clearing the flags marks the pass as done.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this) {
            // Reads the long under the same lock its writers use, so it sees the value a finished
            // invalidateAll or executeBindings left.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // There are no observable fields, so this always returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    // dirty flag
    private  long dirtyFlags = -1L;

}
