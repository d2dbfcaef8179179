/*
 * Turns an inflated root into a binding: mapBindings fills eleven slots from sViewsWithIds, and
 * the private constructor casts ten of them into the base fields and slot 0 into rootLayout. It
 * then clears the root's tag and stores itself with setRootTag. Its only state is dirtyFlags under
 * synchronized(this), set to 1 by invalidateAll and back to 0 by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlefen.kb_project.R;

/**
 * Binding for the unlock success layout; it binds no variables, only the views found by id.
 */
public class ActivityBotLocksuccessBindingImpl extends ActivityBotLocksuccessBinding  {

    /**
     * Shared by every instance and filled once when the class loads; mapBindings reads it to put
     * each id's view in its slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.rl_success, 2);
        sViewsWithIds.put(R.id.iv_success, 3);
        sViewsWithIds.put(R.id.rl_bg, 4);
        sViewsWithIds.put(R.id.iv_pic, 5);
        sViewsWithIds.put(R.id.ll_set, 6);
        sViewsWithIds.put(R.id.iv_down, 7);
        sViewsWithIds.put(R.id.tv_set, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
        sViewsWithIds.put(R.id.lottie_view, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityBotLocksuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 covers the root at index 0 plus ids 1 through 10; a new id needs a larger count
        // and a matching cast below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    /**
     * Takes the array from the public constructor; R.id.tv_set was put at 8, so bindings[8] must
     * be a TextView, and it is passed last as tvSet.
     */
    private ActivityBotLocksuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base parameters, which are alphabetical: ivClose is index 9 and rlTop
        // is index 1, so the indexes are not in layout order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.zenlefen.kb_common.widget.RCRelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // The root must be a RelativeLayout; another root type makes this cast throw
        // ClassCastException.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Must come after the fields are set, since it requests a rebind of this instance.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 replaces the all-ones start value, so from construction on the flag only ever
            // holds 1 or 0.
            dirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the flag is already set when the rebind is
        // requested.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing inside the lock keeps hasPendingBindings consistent with concurrent
            // invalidateAll calls.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that writes it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so there are no observed fields, and false means no rebind is
        // asked for.
        return false;
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
