/*
 * Fills the five view fields of the tab page binding from the inflated layout and tracks a single
 * dirty flag, since the layout binds no data. The public constructor asks mapBindings for a
 * six-slot array keyed by sViewsWithIds. The private constructor then casts the slots into the
 * parent's parameter order and clears the root's tag. The dirty flag is shared by invalidateAll,
 * executeBindings and hasPendingBindings, all under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.zenlefen.kb_navigation.R;

/**
 * Binds the activity_skin_archive layout; with no variables, only the initial full rebind applies.
 */
public class ActivitySkinArchiveBindingImpl extends ActivitySkinArchiveBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Initialised to -1, which is nonzero, so hasPendingBindings returns true from construction
   * until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  static {
    // Slot 0 is the root RelativeLayout; ids take 1 to 5, so six entries are needed.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_top, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tabLayout, 4);
    sViewsWithIds.put(R.id.view_pager, 5);
  }

  public ActivitySkinArchiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 must stay one more than the highest slot index below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivitySkinArchiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Cast order follows the parent constructor, not slot order: the close icon is slot 2, the top
    // bar slot 1, the tab strip slot 4, the title slot 3 and the pager slot 5. A slot holding the
    // wrong view type fails with ClassCastException at construction.
    super(bindingComponent, root, 0,
        (ImageView) bindings[2], (RelativeLayout) bindings[1], (DslTabLayout) bindings[4], (TextView) bindings[3], (ViewPager2) bindings[5]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // The tag is cleared so it is not taken for a binding tag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // 1 marks the single pending rebind; executeBindings() resets it to 0.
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
    // No observable fields exist, so changes never trigger a rebind.
    return false;
  }
}
