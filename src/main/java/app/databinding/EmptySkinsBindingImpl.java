/*
 * Concrete binding for the empty layout. The public constructor maps the view tree into a one-slot
 * array, and the private one casts slot 0 as the root, tags it with this binding and marks the
 * binding dirty. Later rebinds only clear the dirty flag, since no values are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds a layout whose only bound view is its root LinearLayout.
 */
public class EmptySkinsBindingImpl extends EmptySkinsBinding {

    /**
     * No child ids are mapped, so a null table is passed and only the root slot is filled.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    /**
     * Starts with every bit set. The field initializer runs after the super call, and the
     * constructor's invalidateAll then narrows the value to 0x1.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public EmptySkinsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 1 holds just the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, VIEW_IDS));
    }

    private EmptySkinsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // The cast requires the layout's root to be a LinearLayout, or construction throws
        // ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, marking the single initial bind.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Runs when the queued rebind fires. With nothing to bind, clearing the flag is the whole
        // job, and it makes hasPendingBindings return false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }

}
