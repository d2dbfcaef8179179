/*
 * Binds the task fragment layout, which declares no data variables. The constructor has
 * mapBindings collect the root and 19 id-bearing views into a 20-slot array, passes the views to
 * the superclass in its parameter order, and marks the binding dirty. One long field, guarded by
 * the instance lock, is the only mutable state. invalidateAll sets it and asks for a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view, since
 * nothing is bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlefen.kb_navigation.R;

public class FragmentTaskBindingImpl extends FragmentTaskBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings builds. Views whose ids are not
     * listed here are not given a slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slots run from 1 to 19 in layout order, and slot 0 is kept for the root
        // RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshlayout, 1);
        sViewsWithIds.put(R.id.ll_task, 2);
        sViewsWithIds.put(R.id.rl_claim, 3);
        sViewsWithIds.put(R.id.tv_pen, 4);
        sViewsWithIds.put(R.id.iv_all_god, 5);
        sViewsWithIds.put(R.id.tv_all_gem, 6);
        sViewsWithIds.put(R.id.iv_claim_all, 7);
        sViewsWithIds.put(R.id.rl_sign, 8);
        sViewsWithIds.put(R.id.tv_check, 9);
        sViewsWithIds.put(R.id.ll_check, 10);
        sViewsWithIds.put(R.id.tv_sign_type, 11);
        sViewsWithIds.put(R.id.iv_god, 12);
        sViewsWithIds.put(R.id.ll_sign, 13);
        sViewsWithIds.put(R.id.rv_sign, 14);
        sViewsWithIds.put(R.id.tv_sign, 15);
        sViewsWithIds.put(R.id.rv_task, 16);
        sViewsWithIds.put(R.id.banner, 17);
        sViewsWithIds.put(R.id.iv_get_more, 18);
        sViewsWithIds.put(R.id.lottie_view, 19);
    }
    /**
     * The root view from slot 0. The base binding has no public field for it, so it is kept here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts at -1, with every bit set, so the binding reads as pending even before the
     * constructor's invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 equals the highest slot (19) plus one; a mapped id beyond that would not fit
        // in the array.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private FragmentTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by number to match the constructor parameters in their declared order.
        // For example, banner is slot 17 even though it comes first here.
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (com.lihang.ShadowLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            );
        // The root has no id in the table, so it is read from slot 0 and kept here as a private
        // field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears any tag on the root before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind. With no variables, that rebind only resets the flag.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x1; hasPendingBindings checks for any nonzero value, so one bit is
            // enough.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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

    /**
     * The local field count passed up is 0, so no observable field is tracked and a change never
     * needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock keeps it in step with invalidateAll, which may run on
            // another thread.
            mDirtyFlags = 0;
        }
    }
}
