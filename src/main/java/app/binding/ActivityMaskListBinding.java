package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of a screen with a top bar, a refresh layout and a list, plus a create section.
 */
public abstract class ActivityMaskListBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final ImageView addIcon;
  @NonNull
  public final ImageView closeIcon;
  @NonNull
  public final LinearLayout llCreate;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final RelativeLayout rlTop;
  @NonNull
  public final RecyclerView maskList;
  @NonNull
  public final TextView createText;
  @NonNull
  public final TextView titleText;


    /**
     * Field order here sets the order subclasses must pass views in.
     */
    protected ActivityMaskListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView addIcon
        , ImageView closeIcon
        , LinearLayout llCreate
        , SmartRefreshLayout refreshLayout
        , RelativeLayout rlTop
        , RecyclerView maskList
        , TextView createText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addIcon = addIcon;
        this.closeIcon = closeIcon;
        this.llCreate = llCreate;
        this.refreshLayout = refreshLayout;
        this.rlTop = rlTop;
        this.maskList = maskList;
        this.createText = createText;
        this.titleText = titleText;
    }

}
