/*
 * Construction maps the RelativeLayout root and two id-tagged views into a three-slot array and
 * passes all three to the base class. No separate root field is kept, and the root is reached
 * through rlBg. After registering itself on the root, the binding calls invalidateAll. From then
 * on mDirtyFlags, guarded by the instance lock, is the only state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlefen.kb_project.R;

/**
 * Avatar-and-name layout binding with two id slots plus the root in slot 0.
 */
public class ItemChatGroupAtBotBindingImpl extends ItemChatGroupAtBotBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The highest slot is 2, which is why mapBindings is asked for 3 entries.
    sViewsWithIds.put(R.id.iv_avatar, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
  }
  /**
   * -1 means dirty until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public ItemChatGroupAtBotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  /**
   * The super call order is avatar, root, name, which is not slot order. Follow the base
   * constructor's parameter order here.
   */
  private ItemChatGroupAtBotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root itself, so rlBg and the view passed as root are the same RelativeLayout.
    // A root of another type makes this cast throw.
    super(bindingComponent, root, 0
      , (RoundedImageView) bindings[1]
      , (RelativeLayout) bindings[0]
      , (TextView) bindings[2]
    );
    // Clears the lookup tag on the root once the fields are set.
    this.rlBg.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so mDirtyFlags goes from -1 to 1 here and to 0 on the
    // first executeBindings.
    invalidateAll();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so there is nothing to set.
    return true;
  }

  /**
   * All arguments are ignored. With a local field count of 0 there is no observed field to react
   * to.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }
  /**
   * Marks the binding dirty and schedules a pass. Safe to call again while a pass is already
   * pending.
   */
  public void invalidateAll() {
    synchronized(this) {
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
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0x0L;
    }
  }
}
