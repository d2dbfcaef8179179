/*
 * Builds the typed view references for the chat screen layout. A static table gives each layout id
 * a slot number. The public constructor has mapBindings walk the inflated tree into an array of
 * that size, and the private constructor casts each slot to a view type and passes the results in
 * a fixed order to ActivityChatBinding. After construction the only state is one dirty flag.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it, all under the instance lock. With no variables and no observed fields, a binding pass
 * changes no views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlefen.kb_common.widget.ChatProgressBar;
import com.zenlefen.kb_common.widget.ChatTaskProgressBar;
import com.zenlefen.kb_common.widget.FlowLayout;
import com.zenlefen.kb_common.widget.GradientProgressTextView;
import com.zenlefen.kb_common.widget.GradientTextView;
import com.zenlefen.kb_common.widget.MaxHeightFrameLayout;
import com.zenlefen.kb_common.widget.NonScrollableRecyclerView;
import com.zenlefen.kb_common.widget.SafeChatEditText;
import com.zenlefen.kb_common.widget.VerticalGradientTextView;
import com.zenlefen.kb_project.R;
import com.zenlefen.kb_project.widget.ChatModelTipView;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

/**
 * Binding for the chat screen layout. It only resolves view references and keeps no variables, so
 * a rebind just clears the dirty flag.
 */
public class ActivityChatBindingImpl extends ActivityChatBinding {
  /**
   * The array is filled in the static block before any instance is created, so it is never null
   * when the constructor reads it.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each layout id maps to a slot in the array that mapBindings fills. Slot 0 is left for the
    // root view, so ids start at 1. The constructor casts these same slot numbers, so renumbering
    // an entry here means changing the matching cast too.
    sViewsWithIds.put(R.id.input_blur_target, 1);
    // Slot 2 goes to the superclass as an ImageView. Slot 3 on the next line is cast only to View,
    // so any view type works there.
    sViewsWithIds.put(R.id.input_blur_bg, 2);
    sViewsWithIds.put(R.id.input_blur_bottom_background, 3);
    // Slot 4 is the first view argument of the super call and is cast to BlurTarget. Slot 1 is
    // cast to BlurTarget as well.
    sViewsWithIds.put(R.id.blurTarget, 4);
    sViewsWithIds.put(R.id.iv_bg, 5);
    sViewsWithIds.put(R.id.guideline, 6);
    // Slot 7 is cast to LinearLayout. Slots 8, 11 and 15 are cast to FrameLayout and slot 12 to
    // ConstraintLayout, so each of these views has to keep its own container type.
    sViewsWithIds.put(R.id.fl_chat_banner, 7);
    sViewsWithIds.put(R.id.fl_chat_banner_controls, 8);
    sViewsWithIds.put(R.id.tv_chat_banner_ad_label, 9);
    sViewsWithIds.put(R.id.tv_chat_banner_remove_ads, 10);
    sViewsWithIds.put(R.id.fl_chat_banner_content, 11);
    sViewsWithIds.put(R.id.fl_chat_banner_fallback, 12);
    sViewsWithIds.put(R.id.iv_chat_banner_app_icon, 13);
    sViewsWithIds.put(R.id.iv_chat_banner_arrow, 14);
    sViewsWithIds.put(R.id.fl_chat_banner_ad, 15);
    // Slot 16 is cast to SmartRefreshLayout and slot 17 to NonScrollableRecyclerView. A plain
    // RecyclerView with the rv_msg id would fail that cast during construction.
    sViewsWithIds.put(R.id.refreshlayout, 16);
    sViewsWithIds.put(R.id.rv_msg, 17);
    sViewsWithIds.put(R.id.input_bottom_background, 18);
    // Slot 19 is cast to HorizontalScrollView and slot 20 on the next line to ImageView, so these
    // two views must keep those types.
    sViewsWithIds.put(R.id.ll_gift, 19);
    sViewsWithIds.put(R.id.rl_gift, 20);
    sViewsWithIds.put(R.id.tv_gift_price, 21);
    sViewsWithIds.put(R.id.rl_memory, 22);
    // Slot 24 is cast to VerticalGradientTextView, not TextView, so a plain TextView with this id
    // throws ClassCastException in the constructor.
    sViewsWithIds.put(R.id.iv_memory_true, 23);
    sViewsWithIds.put(R.id.tv_memory, 24);
    sViewsWithIds.put(R.id.rl_photo, 25);
    sViewsWithIds.put(R.id.iv_photo_free, 26);
    sViewsWithIds.put(R.id.tv_photo_price, 27);
    sViewsWithIds.put(R.id.iv_photo_price, 28);
    // Slot 29 is one of four LottieAnimationView slots. The others are 97, 103 and 105.
    sViewsWithIds.put(R.id.lottie_view_photo, 29);
    sViewsWithIds.put(R.id.rl_liveshow, 30);
    sViewsWithIds.put(R.id.iv_liveshow, 31);
    sViewsWithIds.put(R.id.rl_video, 32);
    sViewsWithIds.put(R.id.tv_video_price, 33);
    sViewsWithIds.put(R.id.iv_video_price, 34);
    sViewsWithIds.put(R.id.rl_story, 35);
    // Slot 36 is cast to ConstraintLayout, while slot 35 above it is cast to LinearLayout.
    sViewsWithIds.put(R.id.rl_photos, 36);
    // Slot 37, like slot 45 for rl_sofa below, is passed as an ImageView rather than as a layout
    // container.
    sViewsWithIds.put(R.id.rl_pool, 37);
    sViewsWithIds.put(R.id.iv_pool_free, 38);
    sViewsWithIds.put(R.id.tv_pool_price, 39);
    sViewsWithIds.put(R.id.iv_pool_price, 40);
    sViewsWithIds.put(R.id.rl_class, 41);
    sViewsWithIds.put(R.id.iv_class_free, 42);
    sViewsWithIds.put(R.id.tv_class_price, 43);
    sViewsWithIds.put(R.id.iv_class_price, 44);
    sViewsWithIds.put(R.id.rl_sofa, 45);
    sViewsWithIds.put(R.id.iv_sofa_free, 46);
    sViewsWithIds.put(R.id.tv_sofa_price, 47);
    sViewsWithIds.put(R.id.iv_sofa_price, 48);
    sViewsWithIds.put(R.id.rl_input, 49);
    sViewsWithIds.put(R.id.ll_input, 50);
    sViewsWithIds.put(R.id.ll_input_content, 51);
    // Slot 52 is one of two BlurView slots. The other is 117.
    sViewsWithIds.put(R.id.input_blur_view, 52);
    sViewsWithIds.put(R.id.iv_chat_model, 53);
    // Slot 54 must be a SafeChatEditText, the only text input among the cast types.
    sViewsWithIds.put(R.id.et_input, 54);
    // Slot 55 is cast to ImageView, not TextView, so the layout view with this id has to be an
    // image view.
    sViewsWithIds.put(R.id.tv_action, 55);
    sViewsWithIds.put(R.id.iv_generate, 56);
    sViewsWithIds.put(R.id.iv_send, 57);
    // Slot 58 is cast to FrameLayout, and the slots on either side of it, 57 and 59, are cast to
    // ImageView.
    sViewsWithIds.put(R.id.iv_send_inside, 58);
    sViewsWithIds.put(R.id.iv_send_inside_visual, 59);
    // Slot 60 is cast to the project's ChatModelTipView, so a different widget class with this id
    // fails the cast.
    sViewsWithIds.put(R.id.chat_model_tip, 60);
    sViewsWithIds.put(R.id.ll_bottom_container, 61);
    // Slot 62 is cast to FlowLayout.
    sViewsWithIds.put(R.id.ll_add, 62);
    sViewsWithIds.put(R.id.ll_memory, 63);
    sViewsWithIds.put(R.id.ll_mask, 64);
    sViewsWithIds.put(R.id.ll_reset, 65);
    sViewsWithIds.put(R.id.ll_history, 66);
    sViewsWithIds.put(R.id.fl_generate_motion, 67);
    // Slot 68 is cast to MaxHeightFrameLayout. Slot 69 on the next line is cast to a plain
    // RecyclerView, unlike slot 17.
    sViewsWithIds.put(R.id.ll_generate, 68);
    sViewsWithIds.put(R.id.rv_generate, 69);
    sViewsWithIds.put(R.id.ll_empty_generate, 70);
    sViewsWithIds.put(R.id.tv_upgrade_tip, 71);
    sViewsWithIds.put(R.id.tv_Upgrade, 72);
    sViewsWithIds.put(R.id.iv_empty_generate, 73);
    sViewsWithIds.put(R.id.ll_top, 74);
    // Slot 75 is the back button and is cast to ImageView in the constructor, so the layout view
    // with this id has to stay an ImageView.
    sViewsWithIds.put(R.id.iv_back, 75);
    // Every slot from 1 to 127 is read by the private constructor, so an entry removed from this
    // table leaves a slot that the constructor still casts and passes on.
    sViewsWithIds.put(R.id.ll_avatar, 76);
    sViewsWithIds.put(R.id.iv_avatar, 77);
    sViewsWithIds.put(R.id.tv_name, 78);
    sViewsWithIds.put(R.id.ll_right, 79);
    sViewsWithIds.put(R.id.iv_top_pro, 80);
    sViewsWithIds.put(R.id.rl_more, 81);
    sViewsWithIds.put(R.id.iv_more, 82);
    // Slot 83 is cast to RoundedImageView, as are slots 13, 77, 122 and 123. A plain ImageView in
    // any of those places fails the cast.
    sViewsWithIds.put(R.id.iv_dot, 83);
    sViewsWithIds.put(R.id.iv_liveshow_avatar_bg, 84);
    sViewsWithIds.put(R.id.rl_number, 85);
    sViewsWithIds.put(R.id.iv_number_left, 86);
    // Slot 87 is cast to ChatProgressBar and slot 100 below to ChatTaskProgressBar. The two slots
    // take different widget types.
    sViewsWithIds.put(R.id.progressbar_chat, 87);
    sViewsWithIds.put(R.id.ll_number, 88);
    // Slot 89 is cast to GradientTextView and slot 102 below to GradientProgressTextView.
    sViewsWithIds.put(R.id.tv_number, 89);
    sViewsWithIds.put(R.id.ll_num_reward, 90);
    // Slot 91 is cast to ImageView, although the entries around it that pass text views are
    // TextView subclasses.
    sViewsWithIds.put(R.id.tv_num_reward_left, 91);
    sViewsWithIds.put(R.id.iv_num_god, 92);
    sViewsWithIds.put(R.id.ll_num_god, 93);
    sViewsWithIds.put(R.id.iv_god1, 94);
    sViewsWithIds.put(R.id.iv_god2, 95);
    sViewsWithIds.put(R.id.iv_god3, 96);
    sViewsWithIds.put(R.id.lottie_number, 97);
    sViewsWithIds.put(R.id.rl_chat_task_bg, 98);
    sViewsWithIds.put(R.id.rl_chat_task, 99);
    sViewsWithIds.put(R.id.progress_task, 100);
    // Slot 101 is cast to ImageView.
    sViewsWithIds.put(R.id.rl_gold_progress, 101);
    sViewsWithIds.put(R.id.tv_task_progress, 102);
    sViewsWithIds.put(R.id.lottie_view, 103);
    // Slot 104 is cast only to View, like slots 3, 18, 98, 106, 107, 116 and 119, so the layout
    // may use any view class for these ids.
    sViewsWithIds.put(R.id.gift_bg, 104);
    sViewsWithIds.put(R.id.lottie_view_gift, 105);
    sViewsWithIds.put(R.id.status_bar_scrim, 106);
    sViewsWithIds.put(R.id.navigation_bar_scrim, 107);
    sViewsWithIds.put(R.id.rl_top_notify, 108);
    sViewsWithIds.put(R.id.iv_backdrop, 109);
    sViewsWithIds.put(R.id.iv_top_notify, 110);
    sViewsWithIds.put(R.id.tv_top_notify, 111);
    sViewsWithIds.put(R.id.rl_top_notify_ten, 112);
    sViewsWithIds.put(R.id.iv_top_notify_ten, 113);
    sViewsWithIds.put(R.id.tv_top_notify_ten, 114);
    // Slot 115 is cast to ComposeView, so the view with this id in the layout must be a
    // ComposeView.
    sViewsWithIds.put(R.id.compose_chat_ad_free_banner, 115);
    // Slot 116 is the last argument of the super call.
    sViewsWithIds.put(R.id.view_plo_bg, 116);
    // Slot 117 is the second BlurView, next to slot 52.
    sViewsWithIds.put(R.id.blurView, 117);
    sViewsWithIds.put(R.id.rl_plo, 118);
    sViewsWithIds.put(R.id.ll_bg, 119);
    sViewsWithIds.put(R.id.tv_tip, 120);
    sViewsWithIds.put(R.id.rl_image, 121);
    sViewsWithIds.put(R.id.iv_left, 122);
    sViewsWithIds.put(R.id.iv_big_image, 123);
    sViewsWithIds.put(R.id.rl_bottom, 124);
    sViewsWithIds.put(R.id.tv_plo_left, 125);
    // Slot 126 is cast to LinearLayout and slot 125 above it to TextView.
    sViewsWithIds.put(R.id.ll_plo_right, 126);
    // This is the highest slot, 127, which is why mapBindings is asked for 128 entries (slots 0 to
    // 127).
    sViewsWithIds.put(R.id.tv_gem, 127);
  }
  /**
   * -1 sets every bit, so the binding counts as dirty until its first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  /**
   * Inflates the slot array from the root view and hands it to the private constructor. The count
   * of 128 has to stay one more than the largest slot number above.
   */
  public ActivityChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // If a slot is added beyond 127, this count must grow with it. Otherwise the array is too
    // short for that slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 128, null, sViewsWithIds));
  }
  /**
   * Order matters. The super call needs every typed view before anything else runs, and only after
   * that can the root tag be cleared and set.
   */
  private ActivityChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are positional and have to follow the parameter order of ActivityChatBinding. Slot 0
    // is the root and goes in as a RelativeLayout, and a cast fails at this point if the layout's
    // view type changes.
    super(bindingComponent, root, 0
      , (BlurTarget) bindings[4]
      , (BlurView) bindings[117]
      , (ChatModelTipView) bindings[60]
      , (ComposeView) bindings[115]
      , (SafeChatEditText) bindings[54]
      , (LinearLayout) bindings[7]
      , (FrameLayout) bindings[15]
      , (FrameLayout) bindings[11]
      , (FrameLayout) bindings[8]
      , (ConstraintLayout) bindings[12]
      , (FrameLayout) bindings[67]
      , (View) bindings[104]
      , (Guideline) bindings[6]
      , (ImageView) bindings[2]
      , (View) bindings[3]
      , (BlurTarget) bindings[1]
      , (BlurView) bindings[52]
      , (View) bindings[18]
      , (RoundedImageView) bindings[77]
      , (ImageView) bindings[75]
      , (ImageView) bindings[109]
      , (ImageView) bindings[5]
      , (RoundedImageView) bindings[123]
      , (RoundedImageView) bindings[13]
      , (ImageView) bindings[14]
      , (ImageView) bindings[53]
      , (ImageView) bindings[42]
      , (ImageView) bindings[44]
      , (RoundedImageView) bindings[83]
      , (ImageView) bindings[73]
      , (ImageView) bindings[56]
      , (ImageView) bindings[94]
      , (ImageView) bindings[95]
      , (ImageView) bindings[96]
      , (RoundedImageView) bindings[122]
      , (ImageView) bindings[31]
      , (ImageView) bindings[84]
      , (ImageView) bindings[23]
      , (ImageView) bindings[82]
      , (ImageView) bindings[92]
      , (ImageView) bindings[86]
      , (ImageView) bindings[26]
      , (ImageView) bindings[28]
      , (ImageView) bindings[38]
      , (ImageView) bindings[40]
      , (ImageView) bindings[57]
      , (FrameLayout) bindings[58]
      , (ImageView) bindings[59]
      , (ImageView) bindings[46]
      , (ImageView) bindings[48]
      , (ImageView) bindings[110]
      , (ImageView) bindings[113]
      , (ImageView) bindings[80]
      , (ImageView) bindings[34]
      , (FlowLayout) bindings[62]
      , (LinearLayout) bindings[76]
      , (View) bindings[119]
      , (FrameLayout) bindings[61]
      , (LinearLayout) bindings[70]
      , (MaxHeightFrameLayout) bindings[68]
      , (HorizontalScrollView) bindings[19]
      , (LinearLayout) bindings[66]
      , (LinearLayout) bindings[50]
      , (ConstraintLayout) bindings[51]
      , (LinearLayout) bindings[64]
      , (LinearLayout) bindings[63]
      , (LinearLayout) bindings[93]
      , (LinearLayout) bindings[90]
      , (LinearLayout) bindings[88]
      , (LinearLayout) bindings[126]
      , (LinearLayout) bindings[65]
      , (LinearLayout) bindings[79]
      , (ConstraintLayout) bindings[74]
      , (LottieAnimationView) bindings[97]
      , (LottieAnimationView) bindings[103]
      , (LottieAnimationView) bindings[105]
      , (LottieAnimationView) bindings[29]
      , (View) bindings[107]
      , (ChatTaskProgressBar) bindings[100]
      , (ChatProgressBar) bindings[87]
      , (SmartRefreshLayout) bindings[16]
      , (RelativeLayout) bindings[124]
      , (RelativeLayout) bindings[99]
      , (View) bindings[98]
      , (ImageView) bindings[41]
      , (ImageView) bindings[20]
      , (ImageView) bindings[101]
      , (RelativeLayout) bindings[121]
      , (RelativeLayout) bindings[49]
      , (LinearLayout) bindings[30]
      , (LinearLayout) bindings[22]
      , (RelativeLayout) bindings[81]
      , (RelativeLayout) bindings[85]
      , (LinearLayout) bindings[25]
      , (ConstraintLayout) bindings[36]
      , (RelativeLayout) bindings[118]
      , (ImageView) bindings[37]
      , (ImageView) bindings[45]
      , (LinearLayout) bindings[35]
      , (RelativeLayout) bindings[108]
      , (RelativeLayout) bindings[112]
      , (ImageView) bindings[32]
      , (RelativeLayout) bindings[0]
      , (RecyclerView) bindings[69]
      , (NonScrollableRecyclerView) bindings[17]
      , (View) bindings[106]
      , (ImageView) bindings[55]
      , (TextView) bindings[9]
      , (TextView) bindings[10]
      , (TextView) bindings[43]
      , (TextView) bindings[127]
      , (TextView) bindings[21]
      , (VerticalGradientTextView) bindings[24]
      , (TextView) bindings[78]
      , (ImageView) bindings[91]
      , (GradientTextView) bindings[89]
      , (TextView) bindings[27]
      , (TextView) bindings[125]
      , (TextView) bindings[39]
      , (TextView) bindings[47]
      , (GradientProgressTextView) bindings[102]
      , (TextView) bindings[120]
      , (TextView) bindings[111]
      , (TextView) bindings[114]
      , (TextView) bindings[72]
      , (TextView) bindings[71]
      , (TextView) bindings[33]
      , (View) bindings[116]
      );
    // paidLayout is slot 0 and is inherited. Its tag is cleared so the tag that mapBindings used
    // to find it is not left on the view.
    this.paidLayout.setTag(null);
    // Registers this binding on the root view, which is how the view can later be traced back to
    // its binding.
    setRootTag(root);
    // Marks the binding dirty and schedules the first binding pass.
    invalidateAll();
  }
  /**
   * Returns true for every variableId and ignores the value, because there is no variable field to
   * store it in.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so there is nothing to set.
    return true;
  }

  /**
   * Returns false because the binding observes no fields, so no field change ever triggers a
   * rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // The super call passes 0 as the local field count, so no field is ever registered and false
    // is the only possible answer.
    return false;
  }
  /**
   * Sets bit 0 under the lock so that a pending pass cannot be lost if executeBindings runs at the
   * same moment, then schedules the rebind outside the lock.
   */
  public void invalidateAll() {
    // Uses the same monitor as hasPendingBindings and executeBindings, so the three never
    // interleave their access to mDirtyFlags.
    synchronized(this) {
        // Any nonzero value counts as pending. 0x1L is enough here because there is only one thing
        // to mark.
        mDirtyFlags = 0x1L;
    }
    // Called after the lock is released, so scheduling the rebind never happens while this
    // binding's monitor is held.
    requestRebind();
  }
  /**
   * True until executeBindings has run at least once after construction or after invalidateAll.
   */
  @Override
  public boolean hasPendingBindings() {
    // Reading under the lock makes a value written by invalidateAll or executeBindings on another
    // thread visible here.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // Both the initial -1 and the 1 stored by invalidateAll reach this return.
            return true;
        }
    }
    // Reached only after executeBindings has stored 0.
    return false;
  }
  /**
   * There are no expressions to evaluate. The only job here is clearing the dirty flag, under the
   * same lock that the setters use.
   */
  @Override
  protected void executeBindings() {
    // A plain 64-bit long write is not guaranteed to be atomic in Java, and taking the lock keeps
    // the clear from tearing against the other two methods.
    synchronized(this) {
        mDirtyFlags = 0x0L;
    }
  }
}
