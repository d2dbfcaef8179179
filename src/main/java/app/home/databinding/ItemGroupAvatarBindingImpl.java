/*
 * Builds the avatar item binding from an inflated view tree. mapBindings fills a four-slot array
 * using viewIdIndex, and the private constructor hands slots 1, 3 and 2 to the base class and
 * keeps the root LinearLayout. The only state is dirtyFlags, guarded by the instance lock:
 * invalidateAll sets it to 1, executeBindings clears it, and hasPendingBindings reports whether it
 * is nonzero.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlefen.kb_home.R;

/**
 * Binding for the avatar item layout with a LinearLayout root and three child views.
 */
public class ItemGroupAvatarBindingImpl extends ItemGroupAvatarBinding {

    /**
     * Filled once in the static block; each id's value is the slot mapBindings writes that view
     * into.
     */
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Dirty from construction until executeBindings() clears it.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;


    // view id -> index in the bindings array
    static {
        viewIdIndex.put(R.id.iv_avatar, 1);
        viewIdIndex.put(R.id.tv_name, 2);
        // Example: a view with id iv_remove is stored at bindings[3] and becomes the second base
        // argument, ivRemove.
        viewIdIndex.put(R.id.iv_remove, 3);
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The flag is set before the pass is requested, so hasPendingBindings is already true when
        // the pass is asked for.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        // The base constructor is given zero local fields, so no change can call for a rebind.
        return false;
    }


    public ItemGroupAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root plus three mapped ids at indices 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdIndex));
    }

    private ItemGroupAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class expects avatar, remove and name views, so indices 1, 3 and 2 are passed
        // in that order.
        super(bindingComponent, root, 0,
                (RoundedImageView) bindings[1],
                (ImageView) bindings[3],
                (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root tag follows the base constructor so the root is not left carrying a
        // binding tag.
        this.rootLayout.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

}
