/*
 * Builds the tip item binding. mapBindings uses the one-entry viewIdIndex to place the tv_content
 * view at slot 1 of a two-slot array, and the private constructor passes that view to the base
 * class and keeps the LinearLayout root. The only state is dirtyFlags under the instance lock:
 * invalidateAll sets it and requests a pass, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlefen.kb_home.R;

/**
 * Binding for the item_landing_pro_tip layout: a LinearLayout root with one TextView at index 1.
 */
public class ItemLandingProTipBindingImpl extends ItemLandingProTipBinding {

    /**
     * Maps only the tv_content id, to slot 1; adding an id at a higher index also needs a larger
     * array size in the public constructor.
     */
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Nonzero from construction so hasPendingBindings() reports pending work at first.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;


    // view id -> index in the bindings array
    static {
        viewIdIndex.put(R.id.tv_content, 1);
    }

    /**
     * Runs at the end of construction and whenever a caller forces a refresh; it marks the binding
     * dirty before requesting the pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, as nothing is written into the text view.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _variable, int _variableId) {
        // The base constructor is given zero local fields, so there is never a field change to
        // handle.
        return false;
    }


    public ItemLandingProTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 holds the root at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdIndex));
    }

    private ItemLandingProTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Index 0 is the root; its tag is cleared once the child view is handed to the base class.
        this.rootLayout.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

}
