/*
 * Casts the root and four id-tagged views out of a mapBindings array and keeps the four as public
 * final fields. With no variables or observed fields, its only state is dirtyFlags. invalidateAll
 * sets it to 1 and requests a rebind, executeBindings sets it to 0, and hasPendingBindings reports
 * whether it is nonzero.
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
 * Binding for the character photo viewer.
 */
public class ActivityBotBigImageBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array; the root is index 0
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.rv_photo, 2);
        sViewsWithIds.put(R.id.ll_skins, 3);
        sViewsWithIds.put(R.id.fl_to_save, 4);
    }
    @NonNull
    public final android.widget.FrameLayout flToSave;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.LinearLayout llSkins;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 rvPhoto;

    public ActivityBotBigImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 must stay one more than the largest index in sViewsWithIds, since slot 0 holds the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityBotBigImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // fl_to_save was put at 4, so bindings[4] must be a FrameLayout or this cast throws
        // ClassCastException.
        this.flToSave = (android.widget.FrameLayout) bindings[4];
        this.ivClose = (android.widget.ImageView) bindings[1];
        this.llSkins = (android.widget.LinearLayout) bindings[3];
        this.rvPhoto = (androidx.viewpager2.widget.ViewPager2) bindings[2];
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, and replaces the all-ones start value of dirtyFlags
        // with 1.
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
        // No observed fields exist (localFieldCount is 0), so nothing here triggers a rebind.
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
