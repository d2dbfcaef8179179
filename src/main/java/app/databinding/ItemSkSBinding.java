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
  public final TextView chatText;

  @NonNull
  public final RoundedImageView image;

  protected ItemSkSBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatText, RoundedImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatText = chatText;
    this.image = image;
  }
}
