/*
 * Builds the dialog binding. mapBindings collects the root and four id-mapped views into a
 * five-slot array. The private constructor casts them into the parent's parameters, clears the
 * root tag and calls setRootTag on root. The layout binds nothing, so dirtyFlags alone tracks
 * pending work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenlefen.kb_navigation.R;

/**
 * Binds the dialog_group_tip layout; it uses the parent's rootLayout rather than a private root.
 */
public class DialogGroupTipBindingImpl extends DialogGroupTipBinding {

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts nonzero at -1, so pending work is reported until the first executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        // Ids fill slots 1 to 4; slot 0 is the root view.
        VIEW_IDS.put(R.id.iv_close, 1);
        // ll_bg at slot 2 is cast to RelativeLayout, the same type as the root at slot 0, so
        // mixing up those two indexes would compile and run but swap the fields.
        VIEW_IDS.put(R.id.ll_bg, 2);
        VIEW_IDS.put(R.id.lottie_view, 3);
        VIEW_IDS.put(R.id.tv_go, 4);
    }

    public DialogGroupTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots is the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private DialogGroupTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as rootLayout, fourth in the parent's order, not first.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.airbnb.lottie.LottieAnimationView) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[4]
        );
        // Safe to dereference because the super call has already assigned rootLayout from slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit exists since no variables are bound.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * With nothing bound, the rebind pass only clears the flag.
     */
    @Override
    protected void executeBindings() {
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
        // No observable fields, so this never requests a rebind.
        return false;
    }

}
