/*
 * Abstract holder of the card show screen's thirteen child views: front and back card layouts with
 * their images, a PlayerView, a RecyclerView, text views and the ConstraintLayout root. A concrete
 * subclass finds each view and passes them, in the parameter order here, to the protected
 * constructor, which keeps them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the card show views, including front and back card layers, a player and a list.
 */
public abstract class ActivityCardShowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cardContainer;

  @NonNull
  public final RoundedImageView ivCardBack;

  @NonNull
  public final ShapeableImageView ivCardFront;

  @NonNull
  public final ImageView ivS;

  @NonNull
  public final ImageView ivSr;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlFront;

  /**
   * Also the root of the layout: the subclass passes slot 0 here and clears its tag through this
   * field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewTop;

  /**
   * Parameters follow alphabetical field order, so the subclass must cast each slot to match this
   * order rather than the layout's order.
   */
  protected ActivityCardShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cardContainer, RoundedImageView ivCardBack,
      ShapeableImageView ivCardFront, ImageView ivS, ImageView ivSr, PlayerView playerView,
      RecyclerView recycler, RelativeLayout rlBack, RelativeLayout rlFront,
      ConstraintLayout rootLayout, TextView tvChat, TextView tvName, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.ivCardBack = ivCardBack;
    this.ivCardFront = ivCardFront;
    this.ivS = ivS;
    this.ivSr = ivSr;
    this.playerView = playerView;
    this.recycler = recycler;
    this.rlBack = rlBack;
    this.rlFront = rlFront;
    this.rootLayout = rootLayout;
    this.tvChat = tvChat;
    this.tvName = tvName;
    this.viewTop = viewTop;
  }
}
