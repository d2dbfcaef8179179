/*
 * Wraps one chat history item whose root is a LinearLayout, exposing its delete icon, two text
 * views and a nested RecyclerView as typed fields. mapBindings walks the inflated tree once and
 * places each id'd view at the slot the id table gives, and the private constructor casts those
 * slots into final fields. invalidateAll, hasPendingBindings and executeBindings share one dirty
 * flag under the instance lock. With no variables declared, a rebind only clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlefen.kb_project.R;

/**
 * Binding for one chat history item.
 */
public class ItemChatHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array; the root is index 0
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_delete, 1);
        sViewsWithIds.put(R.id.tv_all, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.rv_msg, 4);
    }
    @NonNull
    public final android.widget.ImageView ivDelete;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMsg;
    @NonNull
    public final android.widget.TextView tvAll;
    @NonNull
    public final android.widget.TextView tvTime;

    public ItemChatHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the highest slot, 4, plus one; a slot whose id is absent from the layout stays
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemChatHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivDelete = (android.widget.ImageView) bindings[1];
        // Fields take their slots from the id table, not from declaration order: rvMsg reads slot
        // 4 while tvAll reads slot 2. A wrong view type at a slot throws ClassCastException.
        this.rvMsg = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.tvAll = (android.widget.TextView) bindings[2];
        this.tvTime = (android.widget.TextView) bindings[3];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
