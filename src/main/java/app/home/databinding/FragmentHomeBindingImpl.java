/*
 * Connects the inflated home fragment layout to its binding base class. A static id-to-index table
 * tells mapBindings where to put each view it finds in the tree, and the public constructor builds
 * the twenty-slot array from it. The private constructor then casts those slots into the base
 * constructor and keeps the FrameLayout root. With no variables or observed fields, the only state
 * is dirtyFlags: invalidateAll sets it and executeBindings clears it, both under the instance
 * lock, and hasPendingBindings reads it. Construction ends in invalidateAll, so each new binding
 * reports pending work until its first pass runs.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.zenlefen.kb_common.widget.MarqueeTextView;
import com.zenlefen.kb_home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for the home fragment layout; the root is a FrameLayout and nineteen child views are
 * passed to the base class in its constructor order.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Shared by every instance and filled once in the static block before any constructor can run;
     * mapBindings reads it to decide which array slot each found view goes into.
     */
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Starts at -1 so the binding counts as dirty from construction; invalidateAll then narrows it to
     * 1.
     */
    private long dirtyFlags = -1L;
    /**
     * The FrameLayout taken from slot 0, kept only so its tag can be cleared during construction.
     */
    @NonNull
    private final FrameLayout rootLayout;


    // view id -> index in the bindings array
    static {
        viewIdIndex.put(R.id.iv_home_top_mask_v2, 1);
        viewIdIndex.put(R.id.home_content, 2);
        viewIdIndex.put(R.id.rl_top, 3);
        viewIdIndex.put(R.id.ll_search, 4);
        viewIdIndex.put(R.id.iv_search, 5);
        viewIdIndex.put(R.id.tv_search, 6);
        viewIdIndex.put(R.id.iv_pro, 7);
        viewIdIndex.put(R.id.ll_gender_filter, 8);
        viewIdIndex.put(R.id.tv_gender_filter, 9);
        viewIdIndex.put(R.id.tablayout, 10);
        viewIdIndex.put(R.id.view_line, 11);
        // Example: a view with id viewpager lands in bindings[12], which the private constructor
        // casts to ViewPager and passes as the last base argument.
        viewIdIndex.put(R.id.viewpager, 12);
        viewIdIndex.put(R.id.lottie_view, 13);
        viewIdIndex.put(R.id.iv_filter, 14);
        viewIdIndex.put(R.id.view_tab, 15);
        viewIdIndex.put(R.id.ll_empty, 16);
        viewIdIndex.put(R.id.iv_empty, 17);
        viewIdIndex.put(R.id.tv_empty_tip, 18);
        viewIdIndex.put(R.id.tv_refresh, 19);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit is ever set, as there are no variables or observable fields to
            // track.
            dirtyFlags = 1L;
        }
        // Called after the lock is released; the base class schedules the pass that ends in
        // executeBindings, which sets the flag back to zero.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Called once bindings execute; clearing the flags makes hasPendingBindings() report no pending changes
        // until invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Reads under the same lock as the writers, so a flag set on one thread is seen by a check on
     * another.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    /**
     * The base constructor is given zero local fields, so there are no observed fields to report a
     * change for, and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object _variable, int _variableId) {
        return false;
    }


    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 is the root at index 0 plus the nineteen ids in viewIdIndex; raising an
        // index without raising it leaves the array too short.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewIdIndex));
    }

    /**
     * Receives the array that mapBindings filled; each cast assumes the view found for that id has
     * the expected class.
     */
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor's parameter order, not the index order,
        // so each cast picks the index of the view that slot expects.
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[2],
                (ImageView) bindings[17],
                (ImageView) bindings[14],
                (ImageView) bindings[1],
                (ImageView) bindings[7],
                (ImageView) bindings[5],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[4],
                (LottieAnimationView) bindings[13],
                (LinearLayout) bindings[3],
                (MagicIndicator) bindings[10],
                (TextView) bindings[18],
                (TextView) bindings[9],
                (TextView) bindings[19],
                (MarqueeTextView) bindings[6],
                (View) bindings[11],
                (View) bindings[15],
                (ViewPager) bindings[12]
        );
        // Index 0 is always the layout root; its tag is cleared so the binding does not treat it
        // as an unbound view.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests the first pass; the field's initial -1 had already
        // made the binding count as pending before this call.
        invalidateAll();
    }

}
