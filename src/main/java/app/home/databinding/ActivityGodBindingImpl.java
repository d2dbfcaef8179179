/*
 * Maps an inflated god list tree into ActivityGodBinding's fields. mapBindings fills a 14-slot
 * array from viewIdIndex. The private constructor casts the slots in the base parameter order,
 * sending slot 0 to the base rootLayout. The binding is then tagged onto the root and marked
 * dirty. The only state is dirtyFlags: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenlefen.kb_common.widget.RCRelativeLayout;
import com.zenlefen.kb_home.R;

/**
 * Binding for the god list layout: the LinearLayout root sits at index 0 and thirteen child views
 * follow.
 */
public class ActivityGodBindingImpl extends ActivityGodBinding {

    /**
     * Static and filled once at class load, before any constructor can pass it to mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Starts at -1 so the binding is dirty before invalidateAll first runs.
     */
    private long dirtyFlags = -1L;


    // view id -> index in the bindings array
    static {
        // Indices 1 to 13 must stay unique and match the casts in the private constructor.
        viewIdIndex.put(R.id.topview, 1);
        viewIdIndex.put(R.id.rl_content, 2);
        viewIdIndex.put(R.id.content_bg, 3);
        viewIdIndex.put(R.id.rl_one, 4);
        viewIdIndex.put(R.id.ll_hot, 5);
        viewIdIndex.put(R.id.tv_hot, 6);
        viewIdIndex.put(R.id.iv_god_style, 7);
        viewIdIndex.put(R.id.tv_god, 8);
        viewIdIndex.put(R.id.tv_add_god, 9);
        viewIdIndex.put(R.id.tv_god_price, 10);
        viewIdIndex.put(R.id.ll_save, 11);
        viewIdIndex.put(R.id.tv_save, 12);
        viewIdIndex.put(R.id.rv_god, 13);
    }

    /**
     * Writes the flag before requestRebind so a pass scheduled by that call finds work pending.
     * Assigning 1 instead of OR-ing bits is enough because there is only one flag.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Returns true from construction until the first executeBindings. For example, 1 after
     * invalidateAll gives true, and 0 after a pass gives false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for any id, so a caller sees the variable as accepted even though nothing is
     * stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    /**
     * A local field count of 0 means nothing is observed, so no change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object _variable, int _variableId) {
        return false;
    }


    public ActivityGodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 covers the root plus thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIdIndex));
    }

    private ActivityGodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is passed as the base class rootLayout, which is why this class declares no
        // root field of its own.
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[3],
                (ImageView) bindings[7],
                (LinearLayout) bindings[0],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[11],
                (RCRelativeLayout) bindings[2],
                (RelativeLayout) bindings[4],
                (RecyclerView) bindings[13],
                (View) bindings[1],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[10],
                (TextView) bindings[6],
                (TextView) bindings[12]
        );
        // the root view is held by the base class
        this.rootLayout.setTag(null);

        // The root view gets the binding tag after the base class has stored every view.
        setRootTag(root);
        // Runs last so the first pass is scheduled only after all fields and tags are in place.
        invalidateAll();
    }

}
