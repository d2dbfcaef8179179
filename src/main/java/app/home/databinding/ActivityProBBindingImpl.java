/*
 * Builds an ActivityProBBinding from an inflated view tree. mapBindings fills a 23-slot array,
 * with the root at slot 0 and each id from sViewsWithIds at its own slot. The private constructor
 * casts slots 1 to 22 into the base constructor in its parameter order and keeps slot 0 as the
 * RelativeLayout root. It then tags the root and marks the binding dirty. The only state
 * afterwards is dirtyFlags, which invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads, each under the instance lock.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenlefen.kb_home.R;

/**
 * Binds the activity_pro_b view tree into typed fields at construction; with no variables, the dirty
 * flag only gates the first pass.
 */
public class ActivityProBBindingImpl extends ActivityProBBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 stays free for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Built once at class load. SparseIntArray.put replaces the value for a repeated key, so
        // each view id may appear only once or its earlier slot is lost.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_overlay, 1);
        sViewsWithIds.put(R.id.playerView, 2);
        sViewsWithIds.put(R.id.ll_bg, 3);
        sViewsWithIds.put(R.id.subscription_content, 4);
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_tip, 7);
        sViewsWithIds.put(R.id.rv_goods, 8);
        sViewsWithIds.put(R.id.tv_pro_benefits, 9);
        sViewsWithIds.put(R.id.tv_regular, 10);
        sViewsWithIds.put(R.id.rv_tips, 11);
        sViewsWithIds.put(R.id.bottomview, 12);
        sViewsWithIds.put(R.id.rl_buy, 13);
        sViewsWithIds.put(R.id.ll_buy, 14);
        sViewsWithIds.put(R.id.tv_buy, 15);
        sViewsWithIds.put(R.id.tv_buy_tag, 16);
        sViewsWithIds.put(R.id.tv_privacy, 17);
        sViewsWithIds.put(R.id.tv_continue_tag, 18);
        sViewsWithIds.put(R.id.iv_continue_bottom, 19);
        sViewsWithIds.put(R.id.rl_top, 20);
        sViewsWithIds.put(R.id.iv_close, 21);
        sViewsWithIds.put(R.id.tv_restore, 22);
    }
    /**
     * -1 is nonzero, so the binding counts as pending even before invalidateAll sets it to 1 at
     * the end of the constructor.
     */
    private long dirtyFlags = -1;
    /**
     * The RelativeLayout root is held only here, because the base class keeps no root field. The
     * CoordinatorLayout at slot 4 is a separate child.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityProBBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 23 equals the root slot plus the 22 mapped ids; both must change together when a
        // view is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private ActivityProBBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Cast indices must track the id map, e.g. slot 5 is the app bar because appbar was put at
        // 5, and slot 4 is the CoordinatorLayout from subscription_content.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[5]
            , (View) bindings[12]
            , (ImageView) bindings[21]
            , (ImageView) bindings[19]
            , (View) bindings[3]
            , (LinearLayout) bindings[14]
            , (PlayerView) bindings[2]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[20]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[11]
            , (CoordinatorLayout) bindings[4]
            , (View) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[22]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        // The root occupies slot 0 and has its tag cleared once mapping is done.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view after all fields are set, so a lookup from that
        // view finds a complete binding.
        setRootTag(root);
        // Sets the only dirty bit so the initial pass runs once.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the sole flag since no variables exist.
            dirtyFlags = 0x1L;
        }
        // Runs after the lock is released, with dirtyFlags already 1, so the scheduled pass sees
        // work pending.
        requestRebind();
    }


    @Override
    protected void executeBindings() {
        // Cleared under the lock shared with the dirty check so the two stay consistent.
        synchronized(this) {
            // Nothing is bound, so a pass does no view work beyond this reset.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, 1 after construction returns true, and 0 after executeBindings returns
            // false.
            return dirtyFlags != 0;
        }
    }

    /**
     * Returns true for any variable id, even one the layout does not define, and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observed fields, so changes never trigger a rebind.
        return false;
    }

}
