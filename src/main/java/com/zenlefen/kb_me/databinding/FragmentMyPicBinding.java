/*
 * Gives the profile's unlocked-pictures screen typed access to its list, refresh layout, empty
 * view and button text. A single scan of the root fills a five-slot array that the constructor
 * casts into fields. No variables are bound, so the rebind cycle only sets and clears a dirty
 * flag.
 */
package com.zenlefen.kb_me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlefen.kb_me.R;

/**
 * Binding for the profile's unlocked pictures list: refreshable list and its empty view.
 */
public class FragmentMyPicBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array; the root is index 0
    static {
        // The root is slot 0, and these four ids take 1 to 4; the casts below must read the same
        // indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.tv_go, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    @NonNull
    public final android.widget.LinearLayout emptyView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView tvGo;

    public FragmentMyPicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 counts the root plus the four mapped ids and sizes the array, so it has to rise with
        // every id added to the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentMyPicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 observable fields means onFieldChange never reports a change and data cannot
        // request a rebind.
        super(bindingComponent, root, 0);
        // The casts rely on the layout: a view of another type under one of these ids throws
        // ClassCastException.
        this.emptyView = (android.widget.LinearLayout) bindings[1];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3];
        this.tvGo = (android.widget.TextView) bindings[2];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set under the binding's lock: bit 0 flags a pending rebind, requestRebind schedules
            // it, and executeBindings resets the flags to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
