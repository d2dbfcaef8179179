/*
 * Abstract binding base for a live show card. It stores seven typed views in public final fields:
 * a RightTopCornerView, a ShadowLayout, the ivLock and ivVip images, the llText container and the
 * tvName and tvPrice text. A subclass resolves them from the inflated layout and passes them in
 * constructor parameter order. Nothing here binds data.
 */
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
  public final ImageView ivLock;
  @NonNull
  public final ImageView ivVip;
  @NonNull
  public final LinearLayout llText;
  @NonNull
  public final RightTopCornerView rightView;
  @NonNull
  public final ShadowLayout sdLayout;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvPrice;


    /**
     * Zero or more local fields pass straight through; views are stored as given and never
     * reassigned.
     */
    protected ItemBotLiveshowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivLock
        , ImageView ivVip
        , LinearLayout llText
        , RightTopCornerView rightView
        , ShadowLayout sdLayout
        , TextView tvName
        , TextView tvPrice
    ) {
        // ViewDataBinding is built first, as Java requires, and only then are the fields assigned.
        // No view is checked for null despite @NonNull.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLock = ivLock;
        this.ivVip = ivVip;
        this.llText = llText;
        this.rightView = rightView;
        this.sdLayout = sdLayout;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

}
