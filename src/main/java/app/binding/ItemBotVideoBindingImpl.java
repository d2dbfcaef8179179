/*
 * Concrete binding for the video list item. mapBindings fills six slots from the inflated view.
 * The private constructor passes slots 1 to 5 to ItemBotVideoBinding, keeps slot 0 as the
 * RelativeLayout root, clears its tag, registers the binding and marks it dirty. No variables or
 * observables exist, so mDirtyFlags alone records whether a pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlefen.kb_project.R;

/**
 * The static block that fills VIEW_IDS comes after the instance fields. This is legal because
 * static initialization runs when the class loads, before any instance exists.
 */
public class ItemBotVideoBindingImpl extends ItemBotVideoBinding {
  /**
   * Maps a layout view id to its slot in the bindings array; slot 0 is the root, so ids start at
   * 1.
   */
  @Nullable private static final SparseIntArray VIEW_IDS;

  /**
   * Kept only so its tag can be cleared, and nothing else reads it.
   */
  @NonNull private final RelativeLayout mRoot;

  /**
   * Starts at -1, all bits set, so hasPendingBindings() reports pending work before the first reset.
   */
  private long mDirtyFlags = -1L;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.iv_image, 1);
    VIEW_IDS.put(R.id.ll_price, 2);
    VIEW_IDS.put(R.id.tv_price, 3);
    VIEW_IDS.put(R.id.iv_lock, 4);
    VIEW_IDS.put(R.id.iv_play, 5);
  }

  public ItemBotVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 is root plus the five mapped ids; keep it in step with VIEW_IDS.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  /**
   * Marks one dirty bit under the lock, then calls requestRebind() outside it.
   */
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Clears all flags so hasPendingBindings() returns false until the next reset.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private ItemBotVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so indices 1, 4, 5, 2, 3
    // must each match the type cast for that slot in VIEW_IDS.
    super(bindingComponent, root, 0
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Slot 0 is the root RelativeLayout; its tag is cleared before setRootTag(root) and the first rebind.
    this.mRoot = (android.widget.RelativeLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    // mDirtyFlags was already set to -1 by its initializer. This call changes it to 1 and
    // schedules the first pass.
    invalidateAll();
  }
}
