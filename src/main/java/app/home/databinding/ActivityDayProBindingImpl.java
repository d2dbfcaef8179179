/*
 * Turns an inflated activity_day_pro view tree into the typed view fields of
 * ActivityDayProBinding. The public constructor lets mapBindings fill a 14-slot array, with the
 * root at slot 0 and each id from viewIdIndex at its own slot. The private constructor then casts
 * those slots into the base constructor in that constructor's parameter order. With no variables,
 * dirtyFlags alone drives the cycle: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.zenlefen.kb_home.R;

import org.libpag.PAGImageView;

/**
 * Binding for the activity_day_pro layout with a RelativeLayout root and thirteen mapped child views.
 */
public class ActivityDayProBindingImpl extends ActivityDayProBinding {

    /**
     * Static and filled once when the class loads, so every instance hands the same id-to-slot map
     * to mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Starts at -1 so the binding is dirty until its first execution.
     */
    private long dirtyFlags = -1L;
    /**
     * Filled from slot 0 of the bindings array, which holds the same view that was passed in as
     * root.
     */
    @NonNull
    private final RelativeLayout rootLayout;


    // view id -> index in the bindings array
    static {
        // Indices 1 to 13 must stay unique; the array size passed to mapBindings depends on the
        // highest one.
        viewIdIndex.put(R.id.rl_center, 1);
        viewIdIndex.put(R.id.ll_bg, 2);
        viewIdIndex.put(R.id.pag_view, 3);
        viewIdIndex.put(R.id.ll_bg_top, 4);
        viewIdIndex.put(R.id.tv_get_pro, 5);
        viewIdIndex.put(R.id.tv_only, 6);
        viewIdIndex.put(R.id.lottie_view_now, 7);
        viewIdIndex.put(R.id.ll_no, 8);
        viewIdIndex.put(R.id.tv_pay, 9);
        viewIdIndex.put(R.id.tv_price, 10);
        viewIdIndex.put(R.id.lottie_view_price, 11);
        viewIdIndex.put(R.id.iv_close, 12);
        viewIdIndex.put(R.id.tv_privacy, 13);
    }

    /**
     * The flag is written under the lock before requestRebind. A pass scheduled by that call
     * therefore already finds work pending. Example: right after construction dirtyFlags is 1 and
     * hasPendingBindings returns true.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Nothing is bound, so a pass only resets the flag to 0, and hasPendingBindings returns false
     * afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    /**
     * The super call passes a local field count of 0, so nothing is observed and this always
     * reports that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object _variable, int _variableId) {
        return false;
    }


    public ActivityDayProBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 is the root plus thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIdIndex));
    }

    private ActivityDayProBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Close icon comes first in the base parameters, so index 12 leads the argument list.
        super(bindingComponent, root, 0,
                (ImageView) bindings[12],
                (RelativeLayout) bindings[2],
                (RelativeLayout) bindings[4],
                (LinearLayout) bindings[8],
                (LottieAnimationView) bindings[7],
                (LottieAnimationView) bindings[11],
                (PAGImageView) bindings[3],
                (RelativeLayout) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[13]
        );
        // If a mapped view is not of the cast type, a ClassCastException is thrown here or in the
        // casts above, before the binding exists.
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared after its children are captured.
        this.rootLayout.setTag(null);

        // Stores this binding on the root view once every field is set. invalidateAll comes last
        // so the first pass is scheduled on a complete binding.
        setRootTag(root);
        invalidateAll();
    }

}
