/*
 * Concrete binding for the skin archive layout. The public constructor has mapBindings walk the
 * inflated tree into a twelve-entry array using the eleven-id table, and the private constructor
 * casts each slot to the type its superclass parameter expects. Afterwards it tags the root with
 * this binding and queues one rebind, which, with no variables, only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlefen.kb_navigation.R;

/**
 * Each instance binds one inflated view tree, and its view fields never change after construction.
 */
public class FragmentSkinArchiveBindingImpl extends FragmentSkinArchiveBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which is refreshLayout, so the ids listed here start at 1 and go up
        // to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedscrollview, 1);
        sViewsWithIds.put(R.id.iv_sr, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.iv_sk, 4);
        sViewsWithIds.put(R.id.imageContainer, 5);
        sViewsWithIds.put(R.id.tv_chat, 6);
        sViewsWithIds.put(R.id.iv_s_bg, 7);
        sViewsWithIds.put(R.id.tv_s_number, 8);
        sViewsWithIds.put(R.id.iv_full, 9);
        sViewsWithIds.put(R.id.recycler, 10);
        sViewsWithIds.put(R.id.ll_empty, 11);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentSkinArchiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the highest slot (11) plus one for the root; adding an id means raising
        // this count as well.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FragmentSkinArchiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; a different view type under the same
        // id will throw ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // refreshLayout is the root, taken from slot 0, so its tag is cleared before setRootTag
        // stores this binding on it.
        this.refreshLayout.setTag(null);
        // Stores this binding on the root view, the SmartRefreshLayout, so it can be looked up
        // from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings through requestRebind.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag this layout uses; any nonzero value means a rebind is due.
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings; here that only resets the flag, because the layout binds no
        // expressions.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so it
            // always sees a consistent value.
            if (mDirtyFlags != 0) {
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
        // Returns false always, since no observable field is registered and so no change can make
        // the binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so this only marks the pending rebind as done. Afterwards,
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
