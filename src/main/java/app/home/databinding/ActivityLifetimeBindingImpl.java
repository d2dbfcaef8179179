/*
 * Builds an ActivityLifetimeBinding from an inflated view tree. mapBindings places the root at
 * slot 0 and each id from sViewsWithIds at its own slot in a 17-slot array. The private
 * constructor casts those slots into the base constructor and keeps slot 0 as the RelativeLayout
 * root. After construction, the only moving part is dirtyFlags: invalidateAll sets it and
 * schedules a pass, executeBindings clears it, and hasPendingBindings reports it, each under the
 * instance lock.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;
import com.zenlefen.kb_common.widget.RCRelativeLayout;
import com.zenlefen.kb_common.widget.StrokeGradientTextView;
import com.zenlefen.kb_home.R;

/**
 * Maps the activity_lifetime view tree into the typed fields once at construction; there are no bound
 * variables, so the dirty flag only tracks the single initial pass.
 */
public class ActivityLifetimeBindingImpl extends ActivityLifetimeBinding {

    /**
     * Keys are view ids and values are slots in the bindings array; slot 0 is reserved for the
     * root, so indices start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once at class load, before any constructor can pass it to mapBindings.
        // SparseIntArray.put replaces the value for a repeated key, so a view id listed twice
        // keeps only its last slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_center, 1);
        sViewsWithIds.put(R.id.ll_bg, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_left_tip, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.lottie_view_old, 6);
        sViewsWithIds.put(R.id.right_bg, 7);
        sViewsWithIds.put(R.id.tv_right_tip, 8);
        sViewsWithIds.put(R.id.tv_price_now, 9);
        sViewsWithIds.put(R.id.lottie_view_now, 10);
        sViewsWithIds.put(R.id.tv_pay, 11);
        sViewsWithIds.put(R.id.tv_name, 12);
        sViewsWithIds.put(R.id.tv_red_tip, 13);
        sViewsWithIds.put(R.id.tv_top_tip, 14);
        sViewsWithIds.put(R.id.iv_close, 15);
        sViewsWithIds.put(R.id.tv_tip, 16);
    }
    /**
     * Starts at -1, which is nonzero, so the binding would report pending work even before
     * invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1;
    /**
     * Typed as the RelativeLayout root. The base class has no root field, so this is the only
     * typed handle on it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityLifetimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 17 is one root slot plus the 16 id slots; adding a view means raising
        // this count and extending the map together, or the new index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ActivityLifetimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Each cast index must agree with the id map above, e.g. slot 15 is the close button
        // because iv_close was put at 15.
        super(bindingComponent, root, 0
            , (ImageView) bindings[15]
            , (RelativeLayout) bindings[2]
            , (LottieAnimationView) bindings[10]
            , (LottieAnimationView) bindings[6]
            , (RCRelativeLayout) bindings[7]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (ShadowLayout) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (StrokeGradientTextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (StrokeGradientTextView) bindings[3]
            , (TextView) bindings[14]
            );
        // The root view fills slot 0; its tag is cleared after the mapping that used it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view once all fields are set, so a lookup from that view
        // finds a complete binding.
        setRootTag(root);
        // Sets the dirty flag so the first pending pass runs once even with nothing bound.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used, since there are no variables to give their own bits.
            dirtyFlags = 0x1L;
        }
        // Runs after the lock is released, with the flag already set, so the scheduled pass sees
        // work pending.
        requestRebind();
    }


    @Override
    protected void executeBindings() {
        // Clearing under the same lock as the readers keeps a concurrent mark and check from
        // seeing a half-done state.
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, 1 after construction gives true, and 0 after executeBindings gives
            // false. The initial -1 would also give true.
            return dirtyFlags != 0;
        }
    }

    /**
     * Returns true for every id, including ones this layout never defines, and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Nothing is observed, so no field change can ever request a rebind.
        return false;
    }

}
