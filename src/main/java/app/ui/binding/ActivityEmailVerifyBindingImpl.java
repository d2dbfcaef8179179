/*
 * Builds the email verification binding from an inflated tree. The static sViewsWithIds table
 * sends each of fourteen ids to a slot, and mapBindings fills a fifteen-slot array from it. The
 * private constructor reorders those slots into the base constructor's parameter order and keeps
 * the RelativeLayout root. The dirty flag is the only mutable state: it starts at -1,
 * invalidateAll sets it to 1 under the instance lock and requests a pass, executeBindings resets
 * it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlefen.kb_user.R;

/**
 * There are no variables or expressions here, only lookups of views by id.
 */
public class ActivityEmailVerifyBindingImpl extends ActivityEmailVerifyBinding {

    /**
     * Built once per class in the static block before any constructor runs, and read by
     * mapBindings for every instance.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The indexes 1 to 14 must line up with the bindings[] positions used in the private
        // constructor. Index 0 is the root.
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_top_title, 3);
        sViewsWithIds.put(R.id.iv_top, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.tv_tip2, 6);
        sViewsWithIds.put(R.id.tv_email, 7);
        // Example: the view with id rl_mob goes to bindings[8], which the private constructor
        // passes as the fifth view argument, rlMob.
        sViewsWithIds.put(R.id.rl_mob, 8);
        // The id mobview is matched to the mobview field.
        sViewsWithIds.put(R.id.mobview, 9);
        sViewsWithIds.put(R.id.tv_wrong, 10);
        sViewsWithIds.put(R.id.tv_wrong_tip, 11);
        sViewsWithIds.put(R.id.tv_resend, 12);
        sViewsWithIds.put(R.id.ll_help, 13);
        // The id tv_myemail is matched to the tvMyemail field.
        sViewsWithIds.put(R.id.tv_myemail, 14);
    }
    // views
    @NonNull
    private final RelativeLayout root;

    public ActivityEmailVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root plus 14 id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ActivityEmailVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the super constructor's alphabetical parameters. Swapping two
        // views of the same type compiles but binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (com.zenlefen.kb_common.widget.MobileVerifyView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 always holds the root that mapBindings was given; this cast assumes the layout's
        // root is a RelativeLayout.
        this.root = (RelativeLayout) bindings[0];
        // The tag is cleared so that setRootTag can attach this binding to the root.
        this.root.setTag(null);
        setRootTag(root);
        // This schedules the first pass, which keeps hasPendingBindings true until that pass runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit and means "rebind everything".
            dirtyFlags = 0x1L;
        }
        // Called after the lock is released; the base class schedules a pass that calls
        // executeBindings, which resets the flag.
        requestRebind();
    }

    @Override
    protected void executeBindings(){
        synchronized(this) {
            // Nothing is bound here, so clearing the flags marks the pass as done.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this) {
            // The read is made under the same lock as the writes, so a flag set on one thread is
            // seen by a check on another.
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
        // There are no observable fields, so changes are always ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    // dirty flag
    private  long dirtyFlags = -1L;

}
