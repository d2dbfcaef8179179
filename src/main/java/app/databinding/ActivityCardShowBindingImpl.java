/*
 * Builds the card show binding from an inflated view whose root is a ConstraintLayout. The public
 * constructor has mapBindings collect twelve id'd views into a 13-slot array keyed by the id
 * table. The private constructor casts the slots into ActivityCardShowBinding's parameter order,
 * then clears the root tag, stores the binding on the root and requests the first rebind.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty flag under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlefen.kb_navigation.R;

/**
 * Binds the activity_card_show layout; it has no variables, so only the initial full rebind applies.
 */
public class ActivityCardShowBindingImpl extends ActivityCardShowBinding {
  /**
   * Maps each id to its slot; slot 0 is kept for the root, which has no entry here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, so the binding counts as pending even before the constructor's invalidateAll
   * sets 1.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.playerView, 1);
    sViewsWithIds.put(R.id.cardContainer, 2);
    sViewsWithIds.put(R.id.rl_front, 3);
    sViewsWithIds.put(R.id.iv_card_front, 4);
    sViewsWithIds.put(R.id.rl_back, 5);
    sViewsWithIds.put(R.id.iv_card_back, 6);
    sViewsWithIds.put(R.id.view_top, 7);
    sViewsWithIds.put(R.id.tv_name, 8);
    sViewsWithIds.put(R.id.tv_chat, 9);
    sViewsWithIds.put(R.id.iv_sr, 10);
    sViewsWithIds.put(R.id.iv_s, 11);
    sViewsWithIds.put(R.id.recycler, 12);
  }

  public ActivityCardShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is one more than the highest slot index below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private ActivityCardShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the base parameter order: slot 2 is cardContainer, 6 is ivCardBack, 4 is
    // ivCardFront, and slot 0, the root, becomes rootLayout.
    super(bindingComponent, root, 0,
        (RelativeLayout) bindings[2], (RoundedImageView) bindings[6], (ShapeableImageView) bindings[4], (ImageView) bindings[11], (ImageView) bindings[10], (PlayerView) bindings[1], (RecyclerView) bindings[12], (RelativeLayout) bindings[5], (RelativeLayout) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[9], (TextView) bindings[8], (View) bindings[7]
        );
    // The root is reached through the base field, since slot 0 is passed up as rootLayout.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view after its layout tag is cleared.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // 1 marks the single full rebind; executeBindings() resets it to 0.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the lock that invalidateAll and executeBindings write under.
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // Without observable fields, no change ever asks for a rebind.
    return false;
  }
}
