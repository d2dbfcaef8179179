/*
 * Fills ActivityBotPublishBinding from an inflated publish screen. mapBindings walks the view tree
 * and places each view listed in the id map into its numbered slot of a 17-slot array, with the
 * root in slot 0. The private constructor then casts those slots into the base's parameters, keeps
 * the root, tags it and marks the binding dirty. One long guarded by the instance lock is the only
 * mutable state: invalidateAll sets it, hasPendingBindings tests it, and executeBindings clears it
 * without updating any view, since the layout has no variables.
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
import androidx.core.widget.NestedScrollView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlefen.kb_common.widget.FlowLayout;
import com.zenlefen.kb_home.R;

/**
 * Binding for the activity_bot_publish layout. Each view id maps to a fixed slot in the bindings array,
 * and the superclass constructor pulls views out of those slots.
 */
public class ActivityBotPublishBindingImpl extends ActivityBotPublishBinding {
    /**
     * Shared by every instance and filled once in the static block, before any constructor can
     * read it.
     */
    @Nullable
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    /**
     * Starts as -1, with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Slot 0 is left for the root view, so the id slots start at 1. Every slot used below must
        // stay under the count of 17 passed to mapBindings.
        sViewIdMap.put(R.id.ll_top, 1);
        sViewIdMap.put(R.id.iv_close, 2);
        sViewIdMap.put(R.id.nestedscrollview, 3);
        sViewIdMap.put(R.id.iv_avatar, 4);
        sViewIdMap.put(R.id.tv_name, 5);
        sViewIdMap.put(R.id.ll_privacy, 6);
        sViewIdMap.put(R.id.ll_everyone, 7);
        sViewIdMap.put(R.id.iv_select_everyone, 8);
        sViewIdMap.put(R.id.ll_me, 9);
        sViewIdMap.put(R.id.iv_select_me, 10);
        sViewIdMap.put(R.id.tv_private_tip, 11);
        sViewIdMap.put(R.id.ll_category, 12);
        sViewIdMap.put(R.id.tv_category, 13);
        sViewIdMap.put(R.id.flowlayout, 14);
        sViewIdMap.put(R.id.ll_create, 15);
        sViewIdMap.put(R.id.tv_create, 16);
    }

    public ActivityBotPublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 17 is the highest slot (16) plus one. If an id is added, this count must grow with it or
        // the array lookup overflows.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, null, sViewIdMap));
    }

    private ActivityBotPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts depend on the slot numbers in the static map. If a slot is renumbered without
        // updating this line, the wrong view is cast here and throws at construction.
        super(bindingComponent, view, 0, (FlowLayout) bindings[14], (RoundedImageView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[8], (ImageView) bindings[10], (LinearLayout) bindings[12], (LinearLayout) bindings[15], (LinearLayout) bindings[7], (LinearLayout) bindings[9], (RelativeLayout) bindings[6], (RelativeLayout) bindings[1], (NestedScrollView) bindings[3], (TextView) bindings[13], (TextView) bindings[16], (TextView) bindings[5], (TextView) bindings[11]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root tag before setRootTag marks the view as owned by this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Starts dirty so the first pending rebind runs once.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A value of 1 means dirty; any nonzero value reads as pending in hasPendingBindings().
            this.mDirtyFlags = 1;
        }
        // Asks ViewDataBinding to schedule a rebind. The call comes after the flag is set and
        // outside the lock.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flags makes hasPendingBindings() report false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writes, so a flag set on another thread is seen here.
        // It returns true from construction until the first executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }
}
