/*
 * Concrete binding for the photos page layout, which has no variables or observables. The public
 * constructor asks mapBindings to collect the root and five id-tagged views into a six-slot array.
 * The private constructor casts each slot, hands it to FragmentPhotosBinding and then marks the
 * binding dirty. After that, dirtyFlags is the only state: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports whether it is non-zero, all under the instance lock.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlefen.kb_project.R;

/**
 * Photos page whose root is the NestedScrollView itself. The root is stored by FragmentPhotosBinding
 * rather than in a separate root field.
 */
public class FragmentPhotosBindingImpl extends FragmentPhotosBinding {

    /**
     * Indices 1 to 5 must stay below the count of 6. The root takes slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        viewIdToIndex.put(R.id.refreshlayout, 1);
        viewIdToIndex.put(R.id.recycler, 2);
        viewIdToIndex.put(R.id.bottom_view, 3);
        viewIdToIndex.put(R.id.ll_empty, 4);
        viewIdToIndex.put(R.id.tv_empty, 5);
    }

    /**
     * A value of -1 keeps the binding reported as pending until its first execution.
     */
    private long dirtyFlags = -1L;

    /**
     * Sets exactly one bit rather than all of them, because any non-zero value counts as pending.
     * requestRebind runs after the lock is released, so the monitor is held only for the write.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();

    }
    public FragmentPhotosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the highest index (5) plus one for the root.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
    }
    private FragmentPhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root and is passed as the nestedScrollView. The argument order
        // follows the FragmentPhotosBinding parameters.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        // The root is reached through the inherited field, and its layout tag is cleared so it is
        // not processed again.
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        // The field initializer has already set -1 by this point. This call replaces it with 1 and
        // schedules the first executeBindings, which resets it to 0.
        invalidateAll();
    }

    /**
     * Reads under the same lock the writers use, so a value just set by invalidateAll is seen
     * here.
     */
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
        // There is nothing to bind, so executing only clears the flags.
        synchronized (this) {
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
        // No observed fields, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

}
