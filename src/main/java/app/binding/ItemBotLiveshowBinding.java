package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;
import com.zenlefen.kb_common.widget.RightTopCornerView;

/**
 * Holds the views of a live show card item; subclasses map their layout ids onto these fields.
 */
public abstract class ItemBotLiveshowBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final ImageView lockIcon;
  @NonNull
  public final ImageView vipIcon;
  @NonNull
  public final LinearLayout textContainer;
  @NonNull
  public final RightTopCornerView rightCorner;
  @NonNull
  public final ShadowLayout shadowCard;
  @NonNull
  public final TextView nameView;
  @NonNull
  public final TextView priceView;


    /**
     * Zero or more local fields pass straight through; views are stored as given and never
     * reassigned.
     */
    protected ItemBotLiveshowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView lockIcon
        , ImageView vipIcon
        , LinearLayout textContainer
        , RightTopCornerView rightCorner
        , ShadowLayout shadowCard
        , TextView nameView
        , TextView priceView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lockIcon = lockIcon;
        this.vipIcon = vipIcon;
        this.textContainer = textContainer;
        this.rightCorner = rightCorner;
        this.shadowCard = shadowCard;
        this.nameView = nameView;
        this.priceView = priceView;
    }

}
