/*
 * Abstract holder of the four child views of a memory row: an avatar, a clear icon, a typewriter
 * text view and a time text view. A concrete subclass finds the views and passes them up through
 * the protected constructor, which stores each once in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlefen.kb_common.widget.TypewriterTextView;

/**
 * Typed view references for one memory row, built once per inflated item.
 */
public abstract class ItemMemoryBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivClear;

  /**
   * Message content uses a typewriter text view rather than a plain TextView.
   */
  @NonNull
  public final TypewriterTextView tvContent;

  @NonNull
  public final TextView tvTime;

  protected ItemMemoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivAvatar, ImageView ivClear, TypewriterTextView tvContent, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivClear = ivClear;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }
}
