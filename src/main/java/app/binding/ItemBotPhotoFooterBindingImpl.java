/*
 * mapBindings collects the LinearLayout root and five id-tagged views into a six-slot array. The
 * private constructor casts slots 1 to 5 into the base class fields and keeps slot 0 as
 * rootLayout. It then attaches the binding to the root and marks it dirty. From then on
 * invalidateAll, executeBindings and hasPendingBindings share dirtyFlags, and each reads or writes
 * it only under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlefen.kb_project.R;

/**
 * Layout binding for the item_bot_photo_footer view; it holds no variables or observables, so binding only
 * clears the dirty flag.
 */
public class ItemBotPhotoFooterBindingImpl extends ItemBotPhotoFooterBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.rl_gacha, 2);
        sViewsWithIds.put(R.id.iv_free, 3);
        sViewsWithIds.put(R.id.tv_gem, 4);
        sViewsWithIds.put(R.id.lottie_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemBotPhotoFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is the root at index 0 plus the five mapped ids; it must stay one more
        // than the largest index in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemBotPhotoFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor's parameters, not the array indexes, so each
        // index must match its mapped id.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 must be a LinearLayout, because any other root type throws ClassCastException
        // here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Attaches this binding to the root view, so later lookups from the root return this
        // instance.
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings once.
        invalidateAll();
    }

    /**
     * Sets a single bit, since hasPendingBindings only tests for non-zero. requestRebind sits
     * outside the synchronized block, so the lock is held only for the write.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Example: after construction the flag is 1, so this returns true until the first
     * executeBindings sets it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
