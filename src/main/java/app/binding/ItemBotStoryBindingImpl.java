/*
 * Construction runs mapBindings over the inflated view to fill a seven-slot array. It casts slots
 * 1 to 6 into the base class fields and keeps slot 0 as the RelativeLayout root. It then clears
 * the root's tag, registers the binding on the root and calls invalidateAll. dirtyFlags is the
 * only mutable state and is guarded by the instance lock: it is 1 after construction and 0 after
 * each executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlefen.kb_project.R;

/**
 * Binding for the item_bot_story layout; no variables are bound, and the views are exposed through
 * the base class fields.
 */
public class ItemBotStoryBindingImpl extends ItemBotStoryBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.ll_chat, 4);
        sViewsWithIds.put(R.id.ll_unlock, 5);
        sViewsWithIds.put(R.id.tv_gem, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ItemBotStoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the root plus the six mapped ids; the largest index, 6, must stay below it.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemBotStoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow the id map, while the order follows the base parameters: ivImage 1,
        // llChat 4, llUnlock 5, tvContent 3, tvGem 6, tvTitle 2.
        super(bindingComponent, root, 0
            , (com.zenlefen.kb_common.widget.GradientMaskImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the dirty bit and schedules the first pass.
        invalidateAll();
    }

    /**
     * Overwrites any previous value with 1 and then asks for a rebind outside the lock, so calling
     * it twice leaves the same state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Returns true for any non-zero flag, so both -1 and the 1 set by invalidateAll count as
     * pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    /**
     * No observable fields are registered, since the base count is 0, so a change never marks the
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
