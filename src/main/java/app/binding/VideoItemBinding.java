package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.o;

import com.zenlefen.kb_project.R;

public class VideoItemBinding extends VideoPlayerBaseBinding {
  /**
   * Maps a layout view id to its slot in the bindings array; slot 0 is the root, so ids start at
   * 1.
   */
  @Nullable private static final SparseIntArray VIEW_IDS;

  @NonNull private final RelativeLayout mRoot;

  /**
   * Starts at -1, all bits set, so m() reports pending work even before the constructor's own
   * reset runs.
   */
  private long mDirtyFlags = -1L;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.player_view, 1);
    VIEW_IDS.put(R.id.progress, 2);
    VIEW_IDS.put(R.id.iv_download, 3);
    VIEW_IDS.put(R.id.progress_down, 4);
    VIEW_IDS.put(R.id.iv_close, 5);
  }

  public VideoItemBinding(@Nullable f_2 bindingComponent, @NonNull View root) {
    // The 6 is the array size: root at slot 0 plus the five ids in VIEW_IDS. Adding an id to the
    // map needs this count raised too.
    this(bindingComponent, root, o.p(bindingComponent, root, 6, null, VIEW_IDS));
  }

  /**
   * Sets a single dirty bit under the lock, then calls u() outside it so the lock is not held
   * during that call.
   */
  public void resetDirtyAndRebind() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    u();
  }

  @Override
  protected void h() {
    // Clears all flags, so a following m() returns false until the next reset.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean m() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean q(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private VideoItemBinding(f_2 bindingComponent, View root, Object[] bindings) {
    // Each cast index must match the slot given in VIEW_IDS; a mismatch fails only at runtime with
    // a ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.ProgressBar) bindings[4]
        );
    // Slot 0 holds the root RelativeLayout, and its tag is cleared before w(root) and the first
    // rebind.
    this.mRoot = (android.widget.RelativeLayout) bindings[0];
    this.mRoot.setTag(null);
    w(root);
    resetDirtyAndRebind();
  }
}
