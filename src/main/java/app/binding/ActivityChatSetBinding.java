/*
 * Defines the chat settings screen's 41 typed view references as public final fields. A concrete
 * subclass pulls the views out of the inflated layout and passes them through the protected
 * constructor, which hands the root and field count to ViewDataBinding before storing each
 * reference under the parameter of the same name. The class holds no variables and no behaviour of
 * its own; reading a field is all callers do with it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlefen.kb_common.widget.CustomSwitchView;
import com.zenlefen.kb_common.widget.MaxHeightFrameLayout;
import com.zenlefen.kb_common.widget.RoundedMaskLayout;

/**
 * Holds typed references to the views of the inflated activity_chat_set layout, so callers reach them without a
 * findViewById lookup each time. Every field is final and set once in the constructor.
 */
public abstract class ActivityChatSetBinding extends ViewDataBinding {
  /**
   * The subclass fills this with slot 0 of its bindings array, the layout root, so it is the same
   * view as getRoot.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * dotLong, dotMedium and dotShort are typed only as View, so callers get View methods such as
   * setVisibility and need a cast for anything more specific.
   */
  @NonNull
  public final View dotLong;

  @NonNull
  public final View dotMedium;

  @NonNull
  public final View dotShort;

  /**
   * Declared as MaxHeightFrameLayout from the common widget module rather than a framework
   * FrameLayout, so the view at this id must be that class or a subclass.
   */
  @NonNull
  public final MaxHeightFrameLayout frame;

  @NonNull
  public final ImageView ivArrow;

  /**
   * The avatar uses a rounded image view, so corner clipping comes from that class rather than
   * from the layout.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * ivLengthFree and ivLengthVip are separate ImageView fields of the same type, placed next to
   * each other in the constructor, so their arguments are easy to swap unnoticed.
   */
  @NonNull
  public final ImageView ivLengthFree;

  @NonNull
  public final ImageView ivLengthVip;

  @NonNull
  public final ImageView ivStand;

  /**
   * Declared as plain View, so the layout may use any view type at this id.
   */
  @NonNull
  public final View leftview;

  /**
   * There are two medium line fields, left and right, but only one short and one long line field.
   */
  @NonNull
  public final View lineLong;

  @NonNull
  public final View lineMediumLeft;

  @NonNull
  public final View lineMediumRight;

  @NonNull
  public final View lineShort;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llChatModel;

  @NonNull
  public final LinearLayout llMedium;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Both toggles in this screen, memory and photos, share the custom switch type.
   */
  @NonNull
  public final CustomSwitchView memorySwitch;

  @NonNull
  public final NestedScrollView nest;

  /**
   * Shares CustomSwitchView with memorySwitch; the two sit apart in the parameter list, with nest
   * between them.
   */
  @NonNull
  public final CustomSwitchView photoSwitch;

  @NonNull
  public final RelativeLayout rlLong;

  @NonNull
  public final RelativeLayout rlMedium;

  @NonNull
  public final RelativeLayout rlPhotos;

  @NonNull
  public final RelativeLayout rlReport;

  @NonNull
  public final RelativeLayout rlReset;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * This field is declared as a rounded mask container even though its name follows the prefix of
   * the relative layouts.
   */
  @NonNull
  public final RoundedMaskLayout rlScenario;

  @NonNull
  public final RelativeLayout rlShort;

  @NonNull
  public final RelativeLayout rlStand;

  /**
   * rvModel is the only RecyclerView field of this binding.
   */
  @NonNull
  public final RecyclerView rvModel;

  @NonNull
  public final TextView tvChatBackgroundTitle;

  @NonNull
  public final TextView tvChatMode;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLong;

  @NonNull
  public final TextView tvMedium;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvScenario;

  @NonNull
  public final TextView tvShort;

  /**
   * Takes the views in a fixed order; a subclass passes them positionally, so inserting, removing
   * or swapping two parameters of the same type compiles cleanly yet binds the wrong view to the
   * field.
   */
  protected ActivityChatSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, View dotLong, View dotMedium, View dotShort,
      MaxHeightFrameLayout frame, ImageView ivArrow, RoundedImageView ivAvatar,
      ImageView ivLengthFree, ImageView ivLengthVip, ImageView ivStand, View leftview, View lineLong,
      View lineMediumLeft, View lineMediumRight, View lineShort, LinearLayout llBottom,
      LinearLayout llChatModel, LinearLayout llMedium, LottieAnimationView lottieView,
      CustomSwitchView memorySwitch, NestedScrollView nest, CustomSwitchView photoSwitch,
      RelativeLayout rlLong, RelativeLayout rlMedium, RelativeLayout rlPhotos,
      RelativeLayout rlReport, RelativeLayout rlReset, RelativeLayout rlRight,
      RoundedMaskLayout rlScenario, RelativeLayout rlShort, RelativeLayout rlStand,
      RecyclerView rvModel, TextView tvChatBackgroundTitle, TextView tvChatMode, TextView tvLeft,
      TextView tvLong, TextView tvMedium, TextView tvMemory, TextView tvMessage, TextView tvScenario,
      TextView tvShort) {
    // The base class has to receive the root and field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is written exactly once here; a view added to or removed from the layout
    // later is never reflected, since the references are fixed at construction.
    this.containerLayout = containerLayout;
    this.dotLong = dotLong;
    this.dotMedium = dotMedium;
    this.dotShort = dotShort;
    this.frame = frame;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivLengthFree = ivLengthFree;
    this.ivLengthVip = ivLengthVip;
    this.ivStand = ivStand;
    this.leftview = leftview;
    this.lineLong = lineLong;
    this.lineMediumLeft = lineMediumLeft;
    this.lineMediumRight = lineMediumRight;
    this.lineShort = lineShort;
    this.llBottom = llBottom;
    this.llChatModel = llChatModel;
    this.llMedium = llMedium;
    this.lottieView = lottieView;
    this.memorySwitch = memorySwitch;
    this.nest = nest;
    this.photoSwitch = photoSwitch;
    this.rlLong = rlLong;
    this.rlMedium = rlMedium;
    this.rlPhotos = rlPhotos;
    this.rlReport = rlReport;
    this.rlReset = rlReset;
    this.rlRight = rlRight;
    this.rlScenario = rlScenario;
    this.rlShort = rlShort;
    this.rlStand = rlStand;
    this.rvModel = rvModel;
    this.tvChatBackgroundTitle = tvChatBackgroundTitle;
    this.tvChatMode = tvChatMode;
    this.tvLeft = tvLeft;
    this.tvLong = tvLong;
    this.tvMedium = tvMedium;
    this.tvMemory = tvMemory;
    this.tvMessage = tvMessage;
    this.tvScenario = tvScenario;
    this.tvShort = tvShort;
  }
}
