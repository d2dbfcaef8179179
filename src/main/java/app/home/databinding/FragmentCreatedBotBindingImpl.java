/*
 * Concrete binding for fragment_created_bot. Six ids take slots 1 to 6 in a static map, the public
 * constructor has mapBindings fill a 7-slot array from the inflated tree, and the private
 * constructor casts the slots into the base fields and keeps the LinearLayout root from slot 0. No
 * variables are bound, so mDirtyFlags alone drives updates: invalidateAll sets it and asks for a
 * pass, executeBindings clears it, and hasPendingBindings reads it, always under the instance
 * lock.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlefen.kb_home.R;

/**
 * Binding for the fragment_created_bot layout. The root is a LinearLayout held in slot 0.
 */
public class FragmentCreatedBotBindingImpl extends FragmentCreatedBotBinding {
    /**
     * Shared by all instances, filled once at class load and read only by mapBindings in the
     * public constructor.
     */
    @Nullable
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    /**
     * Starts at -1, so the binding counts as pending before the constructor's invalidateAll sets
     * it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slots 1 to 6. The count of 7 must stay one above the highest slot.
        sViewIdMap.put(R.id.refreshlayout, 1);
        sViewIdMap.put(R.id.content, 2);
        sViewIdMap.put(R.id.rv_bot, 3);
        sViewIdMap.put(R.id.ll_empty, 4);
        sViewIdMap.put(R.id.tv_tips, 5);
        sViewIdMap.put(R.id.bt_apply, 6);
    }

    public FragmentCreatedBotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 7 is the highest slot (6) plus one.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewIdMap));
    }

    private FragmentCreatedBotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 6 (bt_apply) is cast to TextView for btApply, so that id must be a TextView or
        // a subclass of one.
        super(bindingComponent, view, 0, (TextView) bindings[6], (RelativeLayout) bindings[2], (LinearLayout) bindings[4], (SmartRefreshLayout) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag then ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Starts dirty so an initial rebind is queued.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Queues a rebind after setting the flag.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings() return false.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, -1 or 1, means a pass is still pending.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Nothing observable is bound, so no change is ever reported.
        return false;
    }
}
