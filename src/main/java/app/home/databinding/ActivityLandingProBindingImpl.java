/*
 * Maps an inflated buy VIP tree into ActivityLandingProBinding's sixteen fields and keeps the
 * ConstraintLayout root itself. mapBindings fills a 17-slot array from viewIdIndex. The private
 * constructor casts slots 1 to 16 into the base constructor and takes slot 0 as the root. It then
 * tags the root and calls invalidateAll. From then on, dirtyFlags is the only state: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, all under the instance lock.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlefen.kb_home.R;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

/**
 * Binding for the buy VIP layout: a ConstraintLayout root and sixteen mapped child views.
 */
public class ActivityLandingProBindingImpl extends ActivityLandingProBinding {

    /**
     * Static and filled once at class load, so every instance shares one id-to-slot map.
     */
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Nonzero from construction so the first execution is pending.
     */
    private long dirtyFlags = -1L;
    /**
     * Taken from slot 0. The base class declares no root field, so this is the only typed handle
     * on the ConstraintLayout root.
     */
    @NonNull
    private final ConstraintLayout rootLayout;


    // view id -> index in the bindings array
    static {
        // Indices 1 to 16 must stay unique and below the array size passed to mapBindings.
        viewIdIndex.put(R.id.playerView, 1);
        viewIdIndex.put(R.id.iv_close, 2);
        viewIdIndex.put(R.id.rl_bottom, 3);
        viewIdIndex.put(R.id.blur_target, 4);
        viewIdIndex.put(R.id.ll_txt, 5);
        viewIdIndex.put(R.id.tv_title, 6);
        viewIdIndex.put(R.id.rv_tips, 7);
        viewIdIndex.put(R.id.blur_view, 8);
        viewIdIndex.put(R.id.tv_price, 9);
        viewIdIndex.put(R.id.tv_year, 10);
        viewIdIndex.put(R.id.tv_week, 11);
        viewIdIndex.put(R.id.view_stroke, 12);
        viewIdIndex.put(R.id.tv_value, 13);
        viewIdIndex.put(R.id.tv_buy, 14);
        viewIdIndex.put(R.id.tv_tag, 15);
        viewIdIndex.put(R.id.tv_tip, 16);
    }

    /**
     * Sets the flag under the lock, then calls requestRebind outside it, so a pass scheduled by
     * that call already sees work pending.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Nothing is bound, so a pass only clears the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * For example, dirtyFlags of 1 after construction returns true, and 0 after executeBindings
     * returns false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for any id, even one this layout does not define, and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    /**
     * A local field count of 0 means nothing is observed, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object _variable, int _variableId) {
        return false;
    }


    public ActivityLandingProBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 17 is the root at index 0 plus sixteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, viewIdIndex));
    }

    private ActivityLandingProBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base parameters, so the blur target at index 4 comes first and the
        // stroke view at index 12 comes last.
        super(bindingComponent, root, 0,
                (BlurTarget) bindings[4],
                (BlurView) bindings[8],
                (ImageView) bindings[2],
                (LinearLayout) bindings[5],
                (PlayerView) bindings[1],
                (RelativeLayout) bindings[3],
                (RecyclerView) bindings[7],
                (TextView) bindings[14],
                (TextView) bindings[9],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (TextView) bindings[6],
                (TextView) bindings[13],
                (TextView) bindings[11],
                (TextView) bindings[10],
                (View) bindings[12]
        );
        // A root of any type other than ConstraintLayout makes this cast throw during
        // construction.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after the base class has stored its children.
        this.rootLayout.setTag(null);

        // Stores this binding on the root view only after every field is set, so a lookup from
        // that view finds a complete binding.
        setRootTag(root);
        // Replaces the initial -1 with 1 and schedules the first pass, which only clears the flag.
        invalidateAll();
    }

}
