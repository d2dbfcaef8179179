/*
 * Wraps one persona item whose root is a LinearLayout and exposes twelve id'd children as typed
 * final fields: image views, text views, layouts and a divider View. The public constructor has
 * mapBindings collect the views into a 13-slot array keyed by the id table. The private
 * constructor then casts each slot into its field before marking the binding dirty. The dirty
 * flag, guarded by the instance lock, is raised by invalidateAll and lowered by executeBindings;
 * no variables or observed fields exist, so rebinding never touches the views.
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
 * Binding for one persona item.
 */
public class ItemMaskBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array; the root is index 0
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_edit, 1);
        sViewsWithIds.put(R.id.rl_bg, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.tv_info, 4);
        sViewsWithIds.put(R.id.iv_bg, 5);
        sViewsWithIds.put(R.id.rl_top_bg, 6);
        sViewsWithIds.put(R.id.iv_down, 7);
        sViewsWithIds.put(R.id.tv_age, 8);
        sViewsWithIds.put(R.id.iv_gender, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.rl_info, 11);
        // Slot 12 is the highest index, which sets the array size of 13 passed to mapBindings; a
        // new id needs the next free slot and a larger size.
        sViewsWithIds.put(R.id.line, 12);
    }
    @NonNull
    public final android.widget.ImageView ivBg;
    @NonNull
    public final android.widget.ImageView ivDown;
    @NonNull
    public final android.widget.ImageView ivEdit;
    @NonNull
    public final android.widget.ImageView ivGender;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.RelativeLayout rlBg;
    @NonNull
    public final android.widget.RelativeLayout rlInfo;
    @NonNull
    public final android.widget.RelativeLayout rlTopBg;
    @NonNull
    public final android.widget.TextView tvAge;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvInfo;
    @NonNull
    public final android.widget.TextView tvName;

    public ItemMaskBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ItemMaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each field reads the slot its id maps to, for example ivBg from 5 and ivEdit from 1;
        // changing a slot number in the table means changing the matching cast here.
        this.ivBg = (android.widget.ImageView) bindings[5];
        this.ivDown = (android.widget.ImageView) bindings[7];
        this.ivEdit = (android.widget.ImageView) bindings[1];
        this.ivGender = (android.widget.ImageView) bindings[9];
        // Typed only as View, so this cast accepts any view at that id.
        this.line = (android.view.View) bindings[12];
        this.rlBg = (android.widget.RelativeLayout) bindings[2];
        this.rlInfo = (android.widget.RelativeLayout) bindings[11];
        this.rlTopBg = (android.widget.RelativeLayout) bindings[6];
        this.tvAge = (android.widget.TextView) bindings[8];
        this.tvContent = (android.widget.TextView) bindings[3];
        this.tvInfo = (android.widget.TextView) bindings[4];
        this.tvName = (android.widget.TextView) bindings[10];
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
            // Returns true from construction until the first executeBindings, since the flag
            // starts at -1 and invalidateAll sets it to 1.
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
