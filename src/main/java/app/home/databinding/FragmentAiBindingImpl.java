/*
 * Concrete binding for the AI avatar layout. A static map assigns seventeen view ids to slots 1 to
 * 17, mapBindings fills an 18-slot array from the inflated tree, and the private constructor casts
 * the slots into the base fields in alphabetical field order, keeping the root LinearLayout from
 * slot 0. With no variables, updates come down to one flag, dirtyFlags, declared last:
 * invalidateAll sets it and asks for a pass, executeBindings clears it, and hasPendingBindings
 * reports it, all under the instance lock.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenlefen.kb_home.R;

/**
 * Maps the AI avatar layout's ids onto the FragmentAiBinding fields.
 */
public class FragmentAiBindingImpl extends FragmentAiBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array; the root is index 0
    static {
        // Filled once at class load and shared by all instances. Every slot must stay below the
        // array size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.face_image, 2);
        sViewsWithIds.put(R.id.clear_layout, 3);
        sViewsWithIds.put(R.id.prompt_edit, 4);
        sViewsWithIds.put(R.id.token_num_text, 5);
        sViewsWithIds.put(R.id.sup_layout, 6);
        sViewsWithIds.put(R.id.surprise_image, 7);
        sViewsWithIds.put(R.id.style_list, 8);
        sViewsWithIds.put(R.id.select_layout, 9);
        sViewsWithIds.put(R.id.avatar_list, 10);
        sViewsWithIds.put(R.id.redraw_layout, 11);
        sViewsWithIds.put(R.id.price_text, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
        sViewsWithIds.put(R.id.create_layout, 14);
        sViewsWithIds.put(R.id.rl_create_layout, 15);
        sViewsWithIds.put(R.id.create_text, 16);
        sViewsWithIds.put(R.id.god_image, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is slot 0 for the root plus the seventeen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private FragmentAiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view in its slot. For example, bindings[10] is
        // avatar_list and becomes avatarList, and bindings[1] is scroll_view, cast to
        // NestedScrollView for scrollView.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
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
            // True for any nonzero flag, including the initial all-ones value.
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
            // There are no view expressions, so a pass only resets the flag.
            dirtyFlags = 0;
        }
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
