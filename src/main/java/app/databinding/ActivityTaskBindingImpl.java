/*
 * Builds the sign-in and task screen binding from an inflated tree. mapBindings fills a 24-slot
 * array using VIEW_IDS, and the private constructor casts the slots into the parent's twenty-three
 * view parameters and keeps slot 0 as a private root. With no bound data, dirtyFlags is the only
 * state. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it, all three under this object's lock. The constructor ends by
 * invalidating, so each new binding starts with one pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenlefen.kb_navigation.R;

/**
 * Binds the activity_task layout; its root RelativeLayout is kept privately since the parent has
 * no root field.
 */
public class ActivityTaskBindingImpl extends ActivityTaskBinding {

    /**
     * Ids occupy slots 1 to 23; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * -1 is nonzero, so the binding reads as pending even before the constructor's invalidateAll
     * runs.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Each number here must match the cast the private constructor applies at that index. Slot
        // 4 must be a SmartRefreshLayout and slot 17 a ShadowLayout, or construction fails with
        // ClassCastException.
        VIEW_IDS.put(R.id.rl_top, 1);
        VIEW_IDS.put(R.id.iv_close, 2);
        VIEW_IDS.put(R.id.tv_title, 3);
        VIEW_IDS.put(R.id.refreshlayout, 4);
        VIEW_IDS.put(R.id.nestedscrollview, 5);
        VIEW_IDS.put(R.id.ll_task, 6);
        VIEW_IDS.put(R.id.rl_claim, 7);
        VIEW_IDS.put(R.id.tv_pen, 8);
        VIEW_IDS.put(R.id.iv_all_god, 9);
        VIEW_IDS.put(R.id.tv_all_gem, 10);
        VIEW_IDS.put(R.id.iv_claim_all, 11);
        VIEW_IDS.put(R.id.rl_sign, 12);
        VIEW_IDS.put(R.id.tv_check, 13);
        // tv_check and ll_check sit at 13 and 14. Swapping those two numbers would make the casts
        // fail, while swapping two TextView slots such as 13 and 19 would silently bind the wrong
        // views.
        VIEW_IDS.put(R.id.ll_check, 14);
        VIEW_IDS.put(R.id.tv_sign_type, 15);
        VIEW_IDS.put(R.id.iv_god, 16);
        VIEW_IDS.put(R.id.ll_sign, 17);
        VIEW_IDS.put(R.id.rv_sign, 18);
        VIEW_IDS.put(R.id.tv_sign, 19);
        VIEW_IDS.put(R.id.rv_task, 20);
        VIEW_IDS.put(R.id.banner, 21);
        VIEW_IDS.put(R.id.iv_get_more, 22);
        VIEW_IDS.put(R.id.lottie_view, 23);
    }

    public ActivityTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots equals the root plus the 23 mapped ids; keep it in step with the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, VIEW_IDS));
    }

    private ActivityTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, e.g. the banner at slot 21 comes first
        // and the title at slot 3 last.
        super(bindingComponent, root, 0
                , (com.zhpan.bannerview.BannerViewPager) bindings[21]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[14]
                , (com.lihang.ShadowLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[6]
                , (com.airbnb.lottie.LottieAnimationView) bindings[23]
                , (androidx.core.widget.NestedScrollView) bindings[5]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[3]
        );
        // Casting slot 0 to RelativeLayout assumes the layout's root element is a RelativeLayout;
        // any other root type fails here.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared after lookup so it no longer carries the binding tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The initial dirty mark makes the first pending-bindings check return true.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind() is called outside the lock so the lock is not held while the rebind is requested.
        requestRebind();
    }

    /**
     * Called during the scheduled rebind. Clearing the flag is the whole pass, since there is
     * nothing to write into the views.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Returns true from construction until the first rebind, and again after every invalidateAll
     * until that rebind runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and returns true while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields this always reports no change.
        return false;
    }

}
