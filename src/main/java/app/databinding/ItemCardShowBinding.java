/*
 * Base holder for the card item layout's five views: a rounded image, a second image and three
 * plain views. Each is set once in the constructor and exposed as a final public field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the views of the item_card_show layout; the subclass fills them from the mapped
 * bindings.
 */
public abstract class ItemCardShowBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final ImageView ivSr;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewNormal;

  @NonNull
  public final View viewSel;

  protected ItemCardShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivImage, ImageView ivSr, View viewBg, View viewNormal, View viewSel) {
    // The local field count sets how many observable slots ViewDataBinding tracks. The subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivSr = ivSr;
    this.viewBg = viewBg;
    this.viewNormal = viewNormal;
    this.viewSel = viewSel;
  }
}
