/*
 * Builds the notification item binding from an inflated view whose root is a LinearLayout. The
 * public constructor has mapBindings collect the seven id'd views into an eight-slot array. The
 * private constructor casts the slots into the ItemNotifyBinding argument order, clears the root
 * tag and stores the binding on the root. invalidateAll, hasPendingBindings and executeBindings
 * share one dirty flag under the instance lock, which only tracks whether the initial rebind has
 * run.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlefen.kb_project.R;

/**
 * Binding for a layout with seven id'd views, passed to ItemNotifyBinding. It has no variables.
 */
public class ItemNotifyBindingImpl extends ItemNotifyBinding {

    /**
     * Indices 1 to 7 must stay below the count of 8 given to mapBindings. Slot 0 holds the root
     * LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        // Slot numbers follow the table, not the field names: tv_time at 1 becomes tvTime, and
        // rl_bg at 2, a LinearLayout, becomes rlBg.
        viewIdToIndex.put(R.id.tv_time, 1);
        viewIdToIndex.put(R.id.rl_bg, 2);
        viewIdToIndex.put(R.id.tv_title, 3);
        viewIdToIndex.put(R.id.tv_content, 4);
        viewIdToIndex.put(R.id.ll_see, 5);
        viewIdToIndex.put(R.id.tv_see, 6);
        viewIdToIndex.put(R.id.iv_arrow, 7);
    }

    /**
     * Slot 0 of the bindings array; kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * A value of -1 keeps the binding pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    /**
     * Sets the single full-rebind bit and asks the base class for a rebind, which later calls
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();

    }
    public ItemNotifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the highest index (7) plus one for the root.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdToIndex));
    }
    private ItemNotifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the ItemNotifyBinding constructor. Each cast must match the
        // layout's view type at that index.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag so it is not processed again as a binding view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view once the root's layout tag is cleared.
        setRootTag(root);
        // Called last, after all views are assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the instance lock the writers hold, so a flag set on another thread is visible
        // here.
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
            // There are no expressions, so executing only resets the flags to zero.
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
        // No observable fields exist, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

}
