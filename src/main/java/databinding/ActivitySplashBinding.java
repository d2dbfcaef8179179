/*
 * Binds the splash layout. mapBindings fills three slots: the FrameLayout root, the splash
 * container and the Lottie animation view. The private constructor exposes the last two as public
 * fields, clears the root's tag, stores the binding on the root and marks it dirty. With no
 * variables, executeBindings only resets dirtyFlags, which ends the pending state.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlefen.kotlinbox.R;

/**
 * Binding for the splash screen and its launch animation.
 */
public class ActivitySplashBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array; the root is index 0
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splash_container, 1);
        sViewsWithIds.put(R.id.av_anim, 2);
    }
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView avAnim;
    @NonNull
    public final android.widget.RelativeLayout splashContainer;

    public ActivitySplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, splash_container at 1 and av_anim at 2, which matches the
        // indices the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivitySplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.avAnim = (com.airbnb.lottie.LottieAnimationView) bindings[2];
        // The root itself is a FrameLayout and only the RelativeLayout inside it is exposed as
        // splashContainer.
        this.splashContainer = (android.widget.RelativeLayout) bindings[1];
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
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
