/*
 * Turns an inflated group chat layout into a binding: the static table maps 41 view ids to slots 1
 * to 41, mapBindings fills a 42-slot array whose slot 0 is the root, and the private constructor
 * casts each slot into the parent's constructor in that class's parameter order. Afterwards it
 * stores the binding on the root and calls invalidateAll, which sets the dirty flag and requests a
 * rebind. executeBindings later clears the flag and hasPendingBindings reads it, all under the
 * instance lock.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlefen.kb_project.R;

/**
 * Binding for the activity_group_chat layout, forwarding 41 views plus the root to ActivityGroupChatBinding.
 */
public class ActivityGroupChatBindingImpl extends ActivityGroupChatBinding {

    /**
     * Indices 1 to 41 map ids into the bindings array. They must stay below the count of 42.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        // Slot numbers are not the parent's parameter positions: blurTarget has slot 1 but is its
        // second argument, and avatar_container, slot 19, is its first.
        viewIdToIndex.put(R.id.blurTarget, 1);
        viewIdToIndex.put(R.id.guideline, 2);
        viewIdToIndex.put(R.id.refreshlayout, 3);
        // rv_msg takes slot 4 and is cast to NonScrollableRecyclerView, while rv_bot in slot 5 is
        // cast to a plain RecyclerView.
        viewIdToIndex.put(R.id.rv_msg, 4);
        viewIdToIndex.put(R.id.rv_bot, 5);
        viewIdToIndex.put(R.id.rl_input, 6);
        viewIdToIndex.put(R.id.ll_input, 7);
        viewIdToIndex.put(R.id.ll_a, 8);
        viewIdToIndex.put(R.id.et_input, 9);
        viewIdToIndex.put(R.id.iv_send, 10);
        viewIdToIndex.put(R.id.ll_bottom_container, 11);
        viewIdToIndex.put(R.id.ll_add, 12);
        viewIdToIndex.put(R.id.ll_mask, 13);
        viewIdToIndex.put(R.id.ll_reset, 14);
        viewIdToIndex.put(R.id.iv_tip, 15);
        viewIdToIndex.put(R.id.ll_top, 16);
        viewIdToIndex.put(R.id.iv_back, 17);
        viewIdToIndex.put(R.id.ll_avatar, 18);
        viewIdToIndex.put(R.id.avatar_container, 19);
        // The four avatar ids take consecutive slots 20 to 23, passed in that order to ivAvatar
        // through ivAvatar4.
        viewIdToIndex.put(R.id.iv_avatar, 20);
        viewIdToIndex.put(R.id.iv_avatar_2, 21);
        viewIdToIndex.put(R.id.iv_avatar_3, 22);
        viewIdToIndex.put(R.id.iv_avatar_4, 23);
        viewIdToIndex.put(R.id.tv_name, 24);
        viewIdToIndex.put(R.id.lottie_number, 25);
        viewIdToIndex.put(R.id.lottie_view, 26);
        // gift_bg is cast only to View, so the layout may use any view type for it.
        viewIdToIndex.put(R.id.gift_bg, 27);
        viewIdToIndex.put(R.id.lottie_view_gift, 28);
        viewIdToIndex.put(R.id.view_plo_bg, 29);
        // blurView and blurView1 share a type, so exchanging slots 30 and 31 in the constructor
        // would compile and bind each field to the other view.
        viewIdToIndex.put(R.id.blurView, 30);
        viewIdToIndex.put(R.id.blurView1, 31);
        viewIdToIndex.put(R.id.rl_plo, 32);
        viewIdToIndex.put(R.id.ll_bg, 33);
        viewIdToIndex.put(R.id.tv_tip, 34);
        viewIdToIndex.put(R.id.rl_image, 35);
        viewIdToIndex.put(R.id.iv_left, 36);
        viewIdToIndex.put(R.id.iv_big_image, 37);
        // rl_bottom, rl_image, rl_input and rl_plo all become RelativeLayout arguments, taken from
        // slots 38, 35, 6 and 32 in that order.
        viewIdToIndex.put(R.id.rl_bottom, 38);
        viewIdToIndex.put(R.id.tv_plo_left, 39);
        viewIdToIndex.put(R.id.ll_plo_right, 40);
        viewIdToIndex.put(R.id.tv_gem, 41);
    }

    /**
     * Starts non-zero (-1), so the binding is pending until it has executed once.
     */
    private long dirtyFlags = -1L;

    /**
     * The dirty flag is set under the lock before the rebind is requested.
     */
    public void invalidateAll() {
        // requestRebind runs after the monitor is released, so scheduling never happens while the
        // lock is held.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();

    }
    /**
     * bindingComponent may be null; it goes unchanged to mapBindings and then to the parent.
     */
    public ActivityGroupChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the highest index (41) plus one. Slot 0 is the root RelativeLayout.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 42, null, viewIdToIndex));
    }
    /**
     * A view whose type does not match its cast, for example slot 11 if it were not a FrameLayout,
     * throws ClassCastException while the binding is built.
     */
    private ActivityGroupChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at bindings[0] is passed to the parent as one of its views. The order here
        // follows the ActivityGroupChatBinding parameters, so each cast has to line up with the layout type
        // at its index.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[19]
                , (eightbitlab.com.blurview.BlurTarget) bindings[1]
                , (eightbitlab.com.blurview.BlurView) bindings[30]
                , (eightbitlab.com.blurview.BlurView) bindings[31]
                , (com.zenlefen.kb_common.widget.SafeChatEditText) bindings[9]
                , (android.view.View) bindings[27]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[20]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[21]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[22]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[23]
                , (android.widget.ImageView) bindings[17]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[37]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[36]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[18]
                , (android.view.View) bindings[33]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[40]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[16]
                , (com.airbnb.lottie.LottieAnimationView) bindings[25]
                , (com.airbnb.lottie.LottieAnimationView) bindings[26]
                , (com.airbnb.lottie.LottieAnimationView) bindings[28]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[38]
                , (android.widget.RelativeLayout) bindings[35]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (com.zenlefen.kb_common.widget.NonScrollableRecyclerView) bindings[4]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[34]
                , (android.view.View) bindings[29]
        );
        // the root view is held by the parent binding
        this.rlXakkOverlay.setTag(null);
        // Lets the binding be looked up from the root view later.
        setRootTag(root);
        // Triggers the first pass only after construction has finished.
        invalidateAll();
    }

    /**
     * The lock covers only the read, so another thread can invalidate right after this returns
     * false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag, including the initial -1, means bindings are still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
            // Reached only when the flag was 0, that is after executeBindings and before any later
            // invalidateAll.
            return false;
        }

    /**
     * Writes nothing to the views, so repeated calls change only the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no bound expressions, so only the flags are cleared.
            dirtyFlags = 0x0L;
        }
    }

    /**
     * Neither argument is read, and every id, known to this layout or not, gets true.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Nothing is observed here, so changes are never consumed.
        switch (localFieldId) {
        }
        // With no observed fields the empty switch matches nothing, and false reports that no
        // rebind is needed.
        return false;
    }

}
