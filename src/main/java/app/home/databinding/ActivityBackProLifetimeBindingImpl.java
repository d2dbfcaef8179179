/*
 * Fills ActivityBackProLifetimeBinding from an inflated view. mapBindings puts the root
 * FrameLayout in slot 0 and the seven listed ids in slots 1 to 7 of an eight-slot array. The
 * private constructor then casts them into the base's parameters and marks the binding dirty. A
 * lock-guarded dirty flag is the only state: invalidateAll sets it, hasPendingBindings reads it,
 * and executeBindings clears it without updating views.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenlefen.kb_home.R;

/**
 * Maps the lifetime offer layout's ids onto the ActivityBackProLifetimeBinding fields.
 */
public class ActivityBackProLifetimeBindingImpl extends ActivityBackProLifetimeBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array; the root is index 0
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blur_view, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.symbol_text, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.lottie_view_now, 5);
        sViewsWithIds.put(R.id.pay_layout, 6);
        sViewsWithIds.put(R.id.blur_target, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityBackProLifetimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the highest slot (7) plus one. Adding an id means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityBackProLifetimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // blur_target has the last slot (7), but the base takes it first, so bindings[7] leads the
        // argument list.
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurTarget) bindings[7]
            , (eightbitlab.com.blurview.BlurView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones dirtyFlags initializer has already run after super(), so invalidateAll
        // narrows the value to 1 and schedules the first rebind.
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

    /**
     * No observable fields are registered, so field changes never request a rebind.
     */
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
