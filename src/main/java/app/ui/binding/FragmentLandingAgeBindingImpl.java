/*
 * Builds the concrete binding for the page. The public constructor has ViewDataBinding.mapBindings
 * walk the root view and fill a five-slot array by view id. The private constructor then casts
 * each slot and passes the four views to the superclass. The layout has no variables or
 * observables, so rebinding is only a dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, all while holding the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlefen.kb_user.R;

/**
 * Maps the recycler page ids to slots; the root stays private in this class.
 */
public class FragmentLandingAgeBindingImpl extends FragmentLandingAgeBinding {
    /**
     * Static, so the id-to-slot table is filled once per class and shared by every instance.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    // View ids and their index in the mapped views array
    static {
        // Slot 0 is the root; ids fill slots 1 to 4.
        viewIndexMap.put(R.id.tv_title, 1);
        viewIndexMap.put(R.id.tv_content, 2);
        viewIndexMap.put(R.id.recycler, 3);
        viewIndexMap.put(R.id.tv_continue, 4);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 1
     * before construction returns.
     */
    private long mDirtyFlags = -1L;

    /**
     * The array that mapBindings returns goes straight to the private constructor, which reads it
     * by slot number.
     */
    public FragmentLandingAgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 is the root plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every pending bit, so hasPendingBindings() returns false.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Always false: this layout has no observed fields.
        return false;
    }

    private FragmentLandingAgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] view) {
        // Slots follow the superclass parameter order: recycler 3, content 2, continue 4, title 1.
        super(bindingComponent, root,
                0,
                (RecyclerView) view[3],
                (TextView) view[2],
                (TextView) view[4],
                (TextView) view[1]
        );
        // The root in slot 0 must be a RelativeLayout, or the cast throws.
        this.rootLayout = (RelativeLayout) view[0];
        // The root's tag is cleared first, and setRootTag then tags the root for this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and requests a first pass, so hasPendingBindings returns
        // true until executeBindings runs.
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // Sets one bit, overwriting the start value of -1.
            mDirtyFlags = 1L;
        }
        // Called after the synchronized block ends, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }
}
