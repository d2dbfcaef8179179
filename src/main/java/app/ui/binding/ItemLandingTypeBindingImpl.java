/*
 * Creates the image item's binding. mapBindings walks the root and fills a four-slot array from
 * the id table. The private constructor casts slots 1 to 3 to RoundedImageView, TextView and View
 * for the superclass, and slot 0 to the RCRelativeLayout root. Without variables or observables,
 * the only state is dirtyFlags: invalidateAll sets it before requesting a rebind, executeBindings
 * clears it and hasPendingBindings reads it, each under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlefen.kb_common.widget.RCRelativeLayout;
import com.zenlefen.kb_user.R;

/**
 * There are no variables here, only views found by id.
 */
public class ItemLandingTypeBindingImpl extends ItemLandingTypeBinding {

    /**
     * Static, so the id table is built once and shared across instances.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 3 must match the bindings[] positions in the constructor. Index 0 is the
        // root.
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.view_bg, 3);
    }
    // views
    @NonNull
    private final RCRelativeLayout root;

    public ItemLandingTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    /**
     * Here the slot numbers line up with the argument order: slot 1 is ivImage, 2 is tvName and 3
     * is viewBg.
     */
    private ItemLandingTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the super constructor's parameters: image, name, background.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // The root of this layout is an RCRelativeLayout, so the cast fails if the layout's root
        // tag changes.
        this.root = (RCRelativeLayout) bindings[0];
        // The tag is cleared so setRootTag can store this binding on the root.
        this.root.setTag(null);
        setRootTag(root);
        // This schedules the first pass, which keeps hasPendingBindings true until it runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit and means "rebind everything".
            dirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so the lock is not held while the rebind is
        // scheduled.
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
            // Reads under the same lock that invalidateAll and executeBindings use to write the
            // flag.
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
