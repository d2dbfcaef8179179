/*
 * Finds the create group views by id, passes them to the base class, and tracks whether a rebind
 * is pending. The public constructor builds a sixteen-entry array through mapBindings and
 * viewIdIndex. The private constructor casts entries 1 to 15 into the base fields, takes the root
 * from entry 0, clears its tag, calls setRootTag and then invalidateAll. invalidateAll sets
 * dirtyFlags and requests a rebind, executeBindings resets the flag to zero, and
 * hasPendingBindings reports whether it is nonzero, each under a lock on this.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlefen.kb_common.widget.NoAutoScrollEditText;
import com.zenlefen.kb_home.R;

/**
 * Binding for the create group layout with a RelativeLayout root and fifteen mapped child views.
 */
public class ActivityCreateGroupBindingImpl extends ActivityCreateGroupBinding {

    /**
     * Static and shared across instances. It is filled once by the static block and only read by
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Starts at -1 so the binding is dirty before invalidateAll first runs.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;


    // view id -> index in the bindings array
    static {
        // Indices 1 to 15 must stay unique and below the array size passed to mapBindings.
        viewIdIndex.put(R.id.rl_top, 1);
        viewIdIndex.put(R.id.iv_close, 2);
        viewIdIndex.put(R.id.tv_title, 3);
        viewIdIndex.put(R.id.iv_vip, 4);
        viewIdIndex.put(R.id.tv_message, 5);
        viewIdIndex.put(R.id.tv_name_group_num, 6);
        viewIdIndex.put(R.id.et_group_name, 7);
        viewIdIndex.put(R.id.tv_bot_prompt, 8);
        viewIdIndex.put(R.id.tv_token_num, 9);
        viewIdIndex.put(R.id.et_prompt, 10);
        viewIdIndex.put(R.id.tv_buddy, 11);
        viewIdIndex.put(R.id.rv_bot, 12);
        viewIdIndex.put(R.id.blurView, 13);
        viewIdIndex.put(R.id.ll_create, 14);
        viewIdIndex.put(R.id.tv_create, 15);
    }

    /**
     * Writes the flag inside the lock and calls requestRebind after releasing it, so this method
     * does not hold the lock while requestRebind runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Writes nothing to the views. Clearing the flag is its only effect, and that ends the
        // pending state.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // -1 from the field initializer and 1 from invalidateAll both return true. Only 0
            // returns false.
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
        return false;
    }


    public ActivityCreateGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 16 covers the root at index 0 plus indices 1 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIdIndex));
    }

    private ActivityCreateGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast's index must match the view type at that position; a mismatch throws
        // ClassCastException at construction.
        super(bindingComponent, root, 0,
                (View) bindings[13],
                (EditText) bindings[7],
                (NoAutoScrollEditText) bindings[10],
                (ImageView) bindings[2],
                (ImageView) bindings[4],
                (LinearLayout) bindings[14],
                (RelativeLayout) bindings[1],
                (RecyclerView) bindings[12],
                (TextView) bindings[8],
                (TextView) bindings[11],
                (TextView) bindings[15],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[9]
        );
        // Entry 0 is not in viewIdIndex. It holds the root, which must be a RelativeLayout or this
        // cast throws.
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared after the base class has taken its child views.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty so the first pending execution runs.
        invalidateAll();
    }

}
