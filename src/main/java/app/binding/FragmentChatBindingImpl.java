/*
 * Fills FragmentChatBinding from the inflated chat layout. The public constructor has mapBindings
 * place the root in slot 0 and each view whose id is in viewIdToIndex at that id's slot of a
 * 36-element array. The private constructor then casts 35 of those slots to the base class's
 * declared types. It passes them in the base constructor's alphabetical order, so slot order and
 * argument order do not match. It keeps the root FrameLayout in rootLayout, clears its tag,
 * records the binding with setRootTag and calls invalidateAll last. dirtyFlags, guarded by the
 * lock on this, is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings; with no variables or observed fields, that flag is all a binding pass touches.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlefen.kb_project.R;

/**
 * Binding for the fragment_chat layout. It has no binding variables or observed fields, so its only
 * job is to resolve the views and hand them to FragmentChatBinding.
 */
public class FragmentChatBindingImpl extends FragmentChatBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * ids start at 1. Every index must stay below the count of 36 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        // Slot 1 is passed as the thirteenth view argument, so it becomes
        // pushPermissionBannerBlurTarget.
        viewIdToIndex.put(R.id.push_permission_banner_blur_target, 1);
        // rl_content in slot 2 is cast to LinearLayout, matching the rlContent field rather than
        // the rl prefix.
        viewIdToIndex.put(R.id.rl_content, 2);
        // rl_top and rl_group, slots 3 and 4, are both cast to FrameLayout.
        viewIdToIndex.put(R.id.rl_top, 3);
        viewIdToIndex.put(R.id.rl_group, 4);
        viewIdToIndex.put(R.id.refreshlayout, 5);
        viewIdToIndex.put(R.id.nestedscrollview, 6);
        // banner in slot 7 is the first view argument, even though its slot is seventh.
        viewIdToIndex.put(R.id.banner, 7);
        viewIdToIndex.put(R.id.rl_day_pro, 8);
        viewIdToIndex.put(R.id.iv_day_pro_bg, 9);
        viewIdToIndex.put(R.id.tv_day_title, 10);
        viewIdToIndex.put(R.id.tv_chat_day_pro_tip, 11);
        // tv_pay in slot 12 is cast to ShadowLayout, so a TextView at this id in the layout would
        // fail the cast at runtime.
        viewIdToIndex.put(R.id.tv_pay, 12);
        viewIdToIndex.put(R.id.tv_day_name, 13);
        viewIdToIndex.put(R.id.rl_center, 14);
        viewIdToIndex.put(R.id.iv_avatar, 15);
        // view_dot in slot 16 is the last view argument to the base constructor.
        viewIdToIndex.put(R.id.view_dot, 16);
        viewIdToIndex.put(R.id.tv_name, 17);
        viewIdToIndex.put(R.id.tv_msg, 18);
        viewIdToIndex.put(R.id.tv_time, 19);
        viewIdToIndex.put(R.id.ll_empty, 20);
        viewIdToIndex.put(R.id.iv_empty, 21);
        viewIdToIndex.put(R.id.tv_empty_title, 22);
        viewIdToIndex.put(R.id.rv_chat, 23);
        viewIdToIndex.put(R.id.view_bg, 24);
        viewIdToIndex.put(R.id.ll_login, 25);
        viewIdToIndex.put(R.id.tv_login, 26);
        viewIdToIndex.put(R.id.lottie_view, 27);
        viewIdToIndex.put(R.id.fl_push_permission_banner_container, 28);
        viewIdToIndex.put(R.id.iv_push_permission_banner_close, 29);
        viewIdToIndex.put(R.id.rl_push_permission_banner, 30);
        viewIdToIndex.put(R.id.push_permission_banner_blur_view, 31);
        viewIdToIndex.put(R.id.fl_push_permission_banner_icon, 32);
        viewIdToIndex.put(R.id.tv_push_permission_banner_tip, 33);
        viewIdToIndex.put(R.id.tv_push_permission_banner_enable, 34);
        // iv_create holds the highest slot, 35; a new id would take slot 36, and the count at the
        // constructor would have to reach 37.
        viewIdToIndex.put(R.id.iv_create, 35);
    }

    /**
     * Slot 0's view, the layout root; the base class has no field for it.
     */
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * Starts at -1 so hasPendingBindings reports true before the first executeBindings. Any
     * non-zero value counts as dirty.
     */
    private long dirtyFlags = -1L;

    /**
     * Marks the binding dirty, then schedules a rebind. The flag is set first, so the scheduled
     * pass sees pending work.
     */
    public void invalidateAll() {
        synchronized (this) {
            // 1 is just a non-zero marker; hasPendingBindings tests only for non-zero, so the bit
            // chosen makes no difference.
            dirtyFlags = 0x1L;
        }
        requestRebind();

    }
    public FragmentChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the highest index in viewIdToIndex (35) plus one for the root in slot 0. Adding a
        // view id means raising this count.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 36, null, viewIdToIndex));
    }
    private FragmentChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout for that index. The argument order must
        // follow the FragmentChatBinding constructor, not the index order.
        super(bindingComponent, root, 0
                , (com.zhpan.bannerview.BannerViewPager) bindings[7]
                , (android.widget.FrameLayout) bindings[28]
                , (android.widget.ImageView) bindings[32]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[25]
                , (com.airbnb.lottie.LottieAnimationView) bindings[27]
                , (androidx.core.widget.NestedScrollView) bindings[6]
                , (eightbitlab.com.blurview.BlurTarget) bindings[1]
                , (eightbitlab.com.blurview.BlurView) bindings[31]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.widget.FrameLayout) bindings[3]
                , (com.zenlefen.kb_common.widget.SlideRecyclerView) bindings[23]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[17]
                , (com.lihang.ShadowLayout) bindings[12]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[19]
                , (android.view.View) bindings[24]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[16]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag on the root so it is not treated as an unprocessed data-binding
        // view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from the view.
        setRootTag(root);
        // Runs after every field is assigned, so the first binding pass sees a fully built object.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that writers use.
        synchronized (this) {
            if (dirtyFlags != 0) {
                // True right after construction, since both the -1 initializer and the 1 set by
                // invalidateAll are non-zero.
                return true;
            }
        }
            // Returned outside the lock, after the flag was found to be zero.
            return false;
        }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the dirty state.
        synchronized (this) {
            // Cleared under the lock, so a concurrent invalidateAll either comes before this reset
            // or sets the flag again after it.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No local fields are observed, so no change is ever handled and false is always returned.
        switch (localFieldId) {
        }
        // Reached for every localFieldId, since the switch above has no cases.
        return false;
    }

}
