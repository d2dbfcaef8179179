/*
 * Base holder for the chat item layout. It keeps a text view and a rounded image as final public
 * fields, which the subclass constructor assigns once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the item_sk_s views: the message text and the image.
 */
public abstract class ItemSkSBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivChat;

  @NonNull
  public final RoundedImageView ivImage;

  protected ItemSkSBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivChat, RoundedImageView ivImage) {
    // The local field count passes straight to ViewDataBinding. The subclass gives 0 because
    // nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChat = ivChat;
    this.ivImage = ivImage;
  }
}
