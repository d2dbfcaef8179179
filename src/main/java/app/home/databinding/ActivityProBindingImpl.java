/*
 * Concrete binding for activity_pro. A static id-to-slot map drives mapBindings, which walks the
 * inflated tree into a 12-element array, and the private constructor casts those slots into the
 * base fields. The layout binds no variables or expressions, so the rebind cycle comes down to one
 * flag: invalidateAll sets it and asks for a pass, executeBindings clears it, and
 * hasPendingBindings reads it, each under the object's lock.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlefen.kb_home.R;

/**
 * Binds the activity_pro view tree into typed fields; no variables, so one dirty bit suffices.
 */
public class ActivityProBindingImpl extends ActivityProBinding {

    /**
     * View id to bindings-array slot; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Built once at class load and shared by all instances. Every slot here must stay below
        // the array size of 12 passed in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_overlay, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_restore, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.rv_tips, 6);
        sViewsWithIds.put(R.id.rv_goods, 7);
        sViewsWithIds.put(R.id.ll_buy, 8);
        sViewsWithIds.put(R.id.tv_buy, 9);
        sViewsWithIds.put(R.id.tv_buy_tag, 10);
        sViewsWithIds.put(R.id.tv_privacy, 11);
    }
    /**
     * Starts at -1, with every bit set, so the binding already counts as pending. The
     * constructor's invalidateAll then narrows it to 1.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityProBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 is the root plus 11 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityProBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Indices must follow the id map, e.g. slot 2 is the close image from iv_close.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[6]
            , (View) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // Root in slot 0, tag cleared after mapping.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks dirty so the first pass runs once.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the pass is never scheduled while this object's
        // monitor is held.
        requestRebind();
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no view expressions, so a pass only clears the flag. hasPendingBindings
            // then reports false until invalidateAll runs again.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observed fields, so no rebind is ever requested.
        return false;
    }

}
