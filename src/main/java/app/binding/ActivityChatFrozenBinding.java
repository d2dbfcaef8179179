package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Shared typed view fields for the activity_chat_frozen layout. All seven are final and set once by the
 * subclass constructor.
 */
public abstract class ActivityChatFrozenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final ImageView backgroundImage;
  @NonNull
  public final RoundedImageView talkImage;
  @NonNull
  public final RelativeLayout timeLayout;
  @NonNull
  public final TextView talkingText;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView tipText;

  /**
   * There are several ImageView and TextView parameters next to each other, so a reordered call
   * compiles but mixes up the views. Keep the order the same as the subclass casts.
   */
  protected ActivityChatFrozenBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, ImageView backgroundImage, RoundedImageView talkImage, RelativeLayout timeLayout, TextView talkingText, TextView timeText, TextView tipText) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.backgroundImage = backgroundImage;
    this.talkImage = talkImage;
    this.timeLayout = timeLayout;
    this.talkingText = talkingText;
    this.timeText = timeText;
    this.tipText = tipText;
  }
}
