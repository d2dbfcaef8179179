/*
 * Turns an inflated activity_mask_create view tree into a binding. mapBindings walks the tree from
 * the root and fills a 24-slot array, using the static id table to place each tagged view. The
 * private constructor then casts those slots into the base class fields. After the base is built,
 * the root's layout tag is cleared, the binding is attached to the root, and invalidateAll asks
 * for one pass. The layout binds no data, so dirtyFlags is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, all under the binding's own lock.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlefen.kb_project.R;

/**
 * Binding for the activity_mask_create layout, supplying 23 views to ActivityMaskCreateBinding.
 */
public class ActivityMaskCreateBindingImpl extends ActivityMaskCreateBinding {

    /**
     * Indices 1 to 23 must stay below the count of 24 given to mapBindings. Slot 0 holds the
     * RelativeLayout root.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        // Each id gets a fixed slot. A listed id that is absent from the layout leaves its slot
        // null, and the matching @NonNull field then receives that null.
        viewIdToIndex.put(R.id.rl_top, 1);
        viewIdToIndex.put(R.id.iv_close, 2);
        viewIdToIndex.put(R.id.tv_title, 3);
        viewIdToIndex.put(R.id.nsv_content, 4);
        viewIdToIndex.put(R.id.tv_message, 5);
        viewIdToIndex.put(R.id.tv_name_num, 6);
        viewIdToIndex.put(R.id.et_name, 7);
        viewIdToIndex.put(R.id.tv_gender, 8);
        viewIdToIndex.put(R.id.tv_male, 9);
        viewIdToIndex.put(R.id.tv_female, 10);
        viewIdToIndex.put(R.id.tv_non, 11);
        viewIdToIndex.put(R.id.tv_age, 12);
        viewIdToIndex.put(R.id.et_age, 13);
        viewIdToIndex.put(R.id.tv_description, 14);
        viewIdToIndex.put(R.id.tv_description_num, 15);
        viewIdToIndex.put(R.id.et_description, 16);
        viewIdToIndex.put(R.id.tv_information, 17);
        viewIdToIndex.put(R.id.tv_information_num, 18);
        viewIdToIndex.put(R.id.et_information, 19);
        viewIdToIndex.put(R.id.ll_create, 20);
        viewIdToIndex.put(R.id.tv_memory, 21);
        viewIdToIndex.put(R.id.iv_god, 22);
        viewIdToIndex.put(R.id.tv_create, 23);
    }

    /**
     * Taken from slot 0 only so its tag can be cleared. Nothing else in this class reads it.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts at -1, so the binding is pending until it has executed once.
     */
    private long dirtyFlags = -1L;

    /**
     * Overwrites rather than ORs the flags, so the initial -1 becomes 1. The lock covers only the
     * write, and requestRebind is called after it is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();

    }
    /**
     * Entry point for inflaters. The root of the given tree must be a RelativeLayout, or the cast
     * of slot 0 below fails with ClassCastException.
     */
    public ActivityMaskCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the highest index (23) plus one for the root.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIdToIndex));
    }
    private ActivityMaskCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices jump around because they follow the base constructor's alphabetical
        // parameter order. For example, etAge comes first yet reads bindings[13]. Each index must
        // match both the cast type and the parameter it feeds.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[13]
                , (android.widget.EditText) bindings[16]
                , (android.widget.EditText) bindings[19]
                , (android.widget.EditText) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.LinearLayout) bindings[20]
                , (androidx.core.widget.NestedScrollView) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[3]
        );
        // Slot 0 is the layout root found by mapBindings, not an id from the table.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag so it is not bound a second time.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Called last, so the first pass sees every field set.
        invalidateAll();
    }

    /**
     * Any nonzero value counts, so both the initial -1 and the 1 from invalidateAll report pending
     * until executeBindings has run.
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
        synchronized (this) {
            // No expressions are bound, so a pass only clears the flags.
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
        // No observable fields, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

}
