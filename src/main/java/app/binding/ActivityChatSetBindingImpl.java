/*
 * Creates the chat settings binding from an inflated root: the static table gives each of 40 view
 * ids a slot from 1 to 40, mapBindings fills a 41-slot array with the root in slot 0, and the
 * private constructor casts the slots into the parent's fields in its parameter order. After
 * storing the binding on the root it marks itself dirty and requests a rebind. The long
 * mDirtyFlags, guarded by the instance lock, links invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenlefen.kb_project.R;

/**
 * Concrete binding for the activity_chat_set layout. It has no bound variables, so binding only clears
 * the dirty flag.
 */
public class ActivityChatSetBindingImpl extends ActivityChatSetBinding {
  /**
   * Filled once by the static block before any instance is created; despite the Nullable mark it
   * is never null, since it is built with new.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  // maps each view id to its slot in the bindings array
  static {
    // Slots must be unique and stay between 1 and 40: slot 0 belongs to the root, and 41 is the
    // array size given to mapBindings.
    viewIdMap.put(R.id.leftview, 1);
    viewIdMap.put(R.id.rl_right, 2);
    viewIdMap.put(R.id.lottie_view, 3);
    viewIdMap.put(R.id.nest, 4);
    viewIdMap.put(R.id.iv_avatar, 5);
    viewIdMap.put(R.id.tv_scenario, 6);
    viewIdMap.put(R.id.rl_scenario, 7);
    viewIdMap.put(R.id.frame, 8);
    viewIdMap.put(R.id.tv_left, 9);
    viewIdMap.put(R.id.iv_arrow, 10);
    viewIdMap.put(R.id.ll_bottom, 11);
    viewIdMap.put(R.id.tv_memory, 12);
    viewIdMap.put(R.id.memory_switch, 13);
    viewIdMap.put(R.id.tv_message, 14);
    viewIdMap.put(R.id.iv_length_vip, 15);
    viewIdMap.put(R.id.iv_length_free, 16);
    viewIdMap.put(R.id.rl_short, 17);
    viewIdMap.put(R.id.dot_short, 18);
    viewIdMap.put(R.id.line_short, 19);
    viewIdMap.put(R.id.tv_short, 20);
    viewIdMap.put(R.id.rl_medium, 21);
    viewIdMap.put(R.id.ll_medium, 22);
    viewIdMap.put(R.id.line_medium_left, 23);
    viewIdMap.put(R.id.dot_medium, 24);
    viewIdMap.put(R.id.line_medium_right, 25);
    viewIdMap.put(R.id.tv_medium, 26);
    viewIdMap.put(R.id.rl_long, 27);
    viewIdMap.put(R.id.line_long, 28);
    viewIdMap.put(R.id.dot_long, 29);
    viewIdMap.put(R.id.tv_long, 30);
    viewIdMap.put(R.id.ll_chat_model, 31);
    viewIdMap.put(R.id.tv_chat_mode, 32);
    viewIdMap.put(R.id.rl_stand, 33);
    viewIdMap.put(R.id.iv_stand, 34);
    viewIdMap.put(R.id.rv_model, 35);
    viewIdMap.put(R.id.rl_reset, 36);
    viewIdMap.put(R.id.tvChatBackgroundTitle, 37);
    viewIdMap.put(R.id.rl_photos, 38);
    viewIdMap.put(R.id.photo_switch, 39);
    viewIdMap.put(R.id.rl_report, 40);
  }

  /**
   * Starts at -1 so every bit reads as dirty before invalidateAll narrows it to the single bit.
   */
  private long mDirtyFlags = -1;

  /**
   * Both arguments go straight to mapBindings; the resulting array is handed to the private
   * constructor, which does all the casting.
   */
  public ActivityChatSetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 41 is one slot for the root plus the 40 mapped ids; adding a view to the map without raising
    // this count would index past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 41, null, viewIdMap));
  }

  /**
   * bindingComponent may be null and is passed on unchanged; the root view is also reached through
   * slot 0 as containerLayout.
   */
  private ActivityChatSetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast picks a slot from the map above, for example slot 29 is dot_long and slot 20 is
    // tv_short; a change to the map needs the matching index changed here, or a cast fails or the
    // wrong view is bound.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0], (android.view.View) bindings[29], (android.view.View) bindings[24], (android.view.View) bindings[18], (com.zenlefen.kb_common.widget.MaxHeightFrameLayout) bindings[8], (android.widget.ImageView) bindings[10], (com.makeramen.roundedimageview.RoundedImageView) bindings[5], (android.widget.ImageView) bindings[16], (android.widget.ImageView) bindings[15], (android.widget.ImageView) bindings[34], (android.view.View) bindings[1], (android.view.View) bindings[28], (android.view.View) bindings[23], (android.view.View) bindings[25], (android.view.View) bindings[19], (android.widget.LinearLayout) bindings[11], (android.widget.LinearLayout) bindings[31], (android.widget.LinearLayout) bindings[22], (com.airbnb.lottie.LottieAnimationView) bindings[3], (com.zenlefen.kb_common.widget.CustomSwitchView) bindings[13], (androidx.core.widget.NestedScrollView) bindings[4], (com.zenlefen.kb_common.widget.CustomSwitchView) bindings[39], (android.widget.RelativeLayout) bindings[27], (android.widget.RelativeLayout) bindings[21], (android.widget.RelativeLayout) bindings[38], (android.widget.RelativeLayout) bindings[40], (android.widget.RelativeLayout) bindings[36], (android.widget.RelativeLayout) bindings[2], (com.zenlefen.kb_common.widget.RoundedMaskLayout) bindings[7], (android.widget.RelativeLayout) bindings[17], (android.widget.RelativeLayout) bindings[33], (androidx.recyclerview.widget.RecyclerView) bindings[35], (android.widget.TextView) bindings[37], (android.widget.TextView) bindings[32], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[30], (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[20]);
    // The root container's tag is cleared before setRootTag stores this binding on the root view.
    this.containerLayout.setTag(null);
    // Runs only after every field is set, so code that finds the binding through the root sees a
    // fully built object.
    setRootTag(root);
    // Marks everything dirty so the first rebind runs even though nothing is bound yet.
    invalidateAll();
  }

  /**
   * The flag write is synchronized because hasPendingBindings and executeBindings read and clear
   * it under the same lock.
   */
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because executeBindings has no per-variable branches that would test
        // separate bits.
        mDirtyFlags = 0x1L;
    }
    // Called after the lock is released, so scheduling the rebind never happens while this monitor
    // is held.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value, -1 from the initializer or 0x1 from invalidateAll, reports pending
      // work; only executeBindings sets it back to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Neither argument is read; every id, including ones this layout does not know, gets true.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so there is nothing to set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so a change notification never triggers a rebind.
    return false;
  }

  /**
   * Only clears the flag; with no variables there is nothing to write into the views.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // After this, hasPendingBindings returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
