/*
 * Creates the item's binding. mapBindings fills a two-slot array from the root view, and the
 * constructor casts slot 1 to the TextView it passes to the superclass and slot 0 to the
 * LinearLayout root. With no variables or observed fields, the only state is dirtyFlags:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it, all under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlefen.kb_user.R;

/**
 * This layout has no variables or expressions, so there is nothing to bind beyond looking up the
 * views.
 */
public class ItemLandingAgeBindingImpl extends ItemLandingAgeBinding {

    /**
     * Static and filled once in the initializer below, so all instances share one id table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The index 1 here must match bindings[1] in the private constructor. Index 0 is the root
        // view.
        sViewsWithIds.put(R.id.tv_txt, 1);
    }
    // views
    @NonNull
    private final LinearLayout root;

    public ItemLandingAgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the bindings array: the root plus one id-mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemLandingAgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.root = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag, so the binding can store itself on the
        // root.
        this.root.setTag(null);
        setRootTag(root);
        // The constructor schedules a first pass, which makes hasPendingBindings true until it
        // runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag this layout uses, and it means "rebind everything".
            dirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind is scheduled without holding this
        // instance's monitor.
        requestRebind();
    }

    @Override
    protected void executeBindings(){
        synchronized(this) {
            // Nothing is bound here. Clearing the flags is all that marks the pass as done.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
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
        // There are no observable fields, so every field change is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    // dirty flag
    private  long dirtyFlags = -1L;

}
