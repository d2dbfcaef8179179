/*
 * Fills the frozen chat binding. The public constructor has mapBindings collect eight slots from
 * the root, and the private one casts them in the parameter order the abstract class expects and
 * keeps slot 0 as its own rootLayout. After that only a dirty flag remains, guarded by the
 * instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlefen.kb_project.R;

/**
 * activity_chat_frozen layout binding. Slots 1 to 7 come from the ids below and slot 0 is the root.
 */
public class ActivityChatFrozenBindingImpl extends ActivityChatFrozenBinding {
  /**
   * There is no entry for slot 0. The constructor reads that slot as the root RelativeLayout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers have to match the casts in the constructor. The highest slot is 7, which gives
    // the array size of 8.
    sViewsWithIds.put(R.id.iv_bg, 1);
    sViewsWithIds.put(R.id.rl_time, 2);
    sViewsWithIds.put(R.id.iv_image, 3);
    sViewsWithIds.put(R.id.tv_tip, 4);
    sViewsWithIds.put(R.id.tv_talking, 5);
    sViewsWithIds.put(R.id.tv_time, 6);
    // iv_back is slot 7 but is passed first, because the abstract constructor takes ivBack as its
    // first view parameter.
    sViewsWithIds.put(R.id.iv_back, 7);
  }
  /**
   * -1 means dirty until the first binding pass clears it.
   */
  private long mDirtyFlags = -1L;
  /**
   * A private rootLayout that belongs to this class. It is set here from slot 0 because the base
   * class has no root field.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Asks mapBindings for 8 slots, which must be one more than the largest slot number.
   */
  public ActivityChatFrozenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private ActivityChatFrozenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the abstract constructor, not the slot order: slots 7, 1, 3, 2,
    // 5, 6, 4.
    super(bindingComponent, root, 0
      , (ImageView) bindings[7]
      , (ImageView) bindings[1]
      , (RoundedImageView) bindings[3]
      , (RelativeLayout) bindings[2]
      , (TextView) bindings[5]
      , (TextView) bindings[6]
      , (TextView) bindings[4]
    );
    // Assigned after super returns, because a subclass cannot touch its own fields before the
    // super call has finished.
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the tag on the root layout once it has been captured, before setRootTag attaches this
    // binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty and asks for a first pass, which only clears the flag.
    invalidateAll();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so there is nothing to set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // The local field count passed to super is 0, so there is never a field to react to.
    return false;
  }
  /**
   * Sets the dirty bit under the lock, then schedules the rebind.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Runs outside the lock, as in the chat screen binding.
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The initial -1 and the 1 stored by invalidateAll both count as pending. Only
        // executeBindings makes this false.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  /**
   * There is nothing to bind, so this only clears the dirty flag.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0x0L;
    }
  }
}
