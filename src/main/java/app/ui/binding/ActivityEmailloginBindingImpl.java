/*
 * Builds the email-and-password binding from an inflated tree. sViewsWithIds maps thirteen ids to
 * slots 1 through 13, and mapBindings fills a fourteen-slot array from it, with the root at slot
 * 0. The private constructor reorders the slots into the base constructor's alphabetical
 * parameters and keeps the RelativeLayout root. The dirty flag is the only mutable state:
 * invalidateAll sets it to 1 under the instance lock and requests a pass, executeBindings clears
 * it, and hasPendingBindings reports it.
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
 * There are no variables or expressions here, only views found by id.
 */
public class ActivityEmailloginBindingImpl extends ActivityEmailloginBinding {

    /**
     * Built once per class in the static block and read by mapBindings for every instance.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 13 must match the bindings[] positions in the constructor. Index 0 is the
        // root.
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_top_title, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.et_email, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.tv_email_err, 7);
        sViewsWithIds.put(R.id.et_password, 8);
        // Example: the view with id iv_eye goes to bindings[9], which the private constructor
        // passes as the fourth view argument, ivEye, after ivBack from bindings[2].
        sViewsWithIds.put(R.id.iv_eye, 9);
        sViewsWithIds.put(R.id.view2, 10);
        sViewsWithIds.put(R.id.tv_psd_err, 11);
        sViewsWithIds.put(R.id.tv_forget, 12);
        sViewsWithIds.put(R.id.ll_login, 13);
    }
    // views
    @NonNull
    private final RelativeLayout root;

    public ActivityEmailloginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root plus 13 mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityEmailloginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the super constructor's alphabetical parameters. Swapping
        // views of the same type compiles but binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            );
        // Slot 0 always holds the root that mapBindings was given; this cast assumes the layout's
        // root is a RelativeLayout.
        this.root = (RelativeLayout) bindings[0];
        // The tag is cleared so setRootTag can attach this binding to the root.
        this.root.setTag(null);
        setRootTag(root);
        // This schedules the first pass, and hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit and means "rebind everything".
            dirtyFlags = 0x1L;
        }
        // Called after the lock is released; the pass it schedules ends in executeBindings, which
        // resets the flag.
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
                // The base constructor is given zero local fields, so every id falls to this
                // default and no rebind is triggered.
                return false;
        }
    }

    // dirty flag
    private  long dirtyFlags = -1L;

}
