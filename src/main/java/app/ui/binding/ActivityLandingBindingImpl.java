/*
 * Builds the pager screen binding from an inflated root. The static id map sends three ids to
 * slots 1 to 3, mapBindings walks the view tree into a four-slot array, and the private
 * constructor casts each slot into the superclass fields. Construction then tags the root and
 * calls invalidateAll, which sets the dirty flag and requests a rebind. executeBindings later
 * clears that flag without touching any view, and every read or write of the flag locks on this
 * binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlefen.kb_user.R;

/**
 * There are no variables here, only views found by id.
 */
public class ActivityLandingBindingImpl extends ActivityLandingBinding {

    /**
     * Shared by all instances, and built once in the static block before any constructor runs.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids are camelCase, unlike the other layouts, and indexes 1 to 3 must match
        // bindings[] in the constructor.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    /**
     * Public entry point. The null passed to mapBindings means no included layouts are mapped.
     */
    public ActivityLandingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityLandingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing in the layout is observed, which
        // matches onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.zenlefen.kb_common.widget.RoundedProgressBar) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // The root of this layout is a ConstraintLayout, so the cast fails if the layout's root
        // changes.
        this.root = (ConstraintLayout) bindings[0];
        // The tag is cleared so setRootTag can store this binding on the root.
        this.root.setTag(null);
        setRootTag(root);
        // This schedules the first pass, which keeps hasPendingBindings true until it runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit and means "rebind everything".
            dirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the flag is already set when the scheduled pass
        // reads it.
        requestRebind();
    }

    @Override
    protected void executeBindings(){
        synchronized(this) {
            // Nothing is bound here, and clearing the flags marks the pass as done.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this) {
            // Read under the same lock as the writers, so a flag set on another thread is seen
            // here.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // There are no observable fields, so this always returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    // dirty flag
    private  long dirtyFlags = -1L;

}
