/*
 * Builds the system VIP item binding from an inflated view whose root is a RelativeLayout. The
 * public constructor has mapBindings place tv_content at slot 1 and the root at slot 0. The
 * private constructor hands slot 1 to ItemSystemVipBinding, clears the root tag and stores the
 * binding on the root. The dirty flag, read and written under the instance lock, only records
 * whether the initial rebind has run.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlefen.kb_project.R;

/**
 * Item binding with one id'd TextView under a RelativeLayout root.
 */
public class ItemSystemVipBindingImpl extends ItemSystemVipBinding{

    /**
     * The single index 1 must stay below the count of 2.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        viewIdToIndex.put(R.id.tv_content, 1);
    }

    /**
     * Slot 0; the cast throws ClassCastException if the layout root is not a RelativeLayout.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * A value of -1 makes the binding pending from construction until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    /**
     * Sets the full-rebind bit to 1 and asks the base class for a rebind, which ends in
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();

    }
    public ItemSystemVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 covers the root in slot 0 plus tv_content in slot 1.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdToIndex));
    }
    private ItemSystemVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root tag so the view is not handled again as an unbound layout view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after tvContent and rootLayout are both assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
            return false;
        }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the dirty state is reset, because no expressions exist.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No local fields are tracked, since 0 is passed as the field count, so no case exists and
        // the method always reports no rebind.
        switch (localFieldId) {
        }
        return false;
    }

}
