package app.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

/**
 * Abstract holder for the buy VIP layout with blur, video player and list views.
 */
public abstract class ActivityLandingProBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final BlurTarget blurTarget;


    @NonNull
    public final BlurView blurView;


    @NonNull
    public final ImageView closeIcon;


    @NonNull
    public final LinearLayout textLayout;


    @NonNull
    public final PlayerView playerView;


    @NonNull
    public final RelativeLayout rlBottom;


    @NonNull
    public final RecyclerView tipsRecycler;


    @NonNull
    public final TextView tvBuy;


    @NonNull
    public final TextView priceText;


    @NonNull
    public final TextView tagText;


    @NonNull
    public final TextView tvTip;


    @NonNull
    public final TextView titleText;


    @NonNull
    public final TextView valueText;


    @NonNull
    public final TextView weekText;


    @NonNull
    public final TextView yearText;


    @NonNull
    public final View strokeView;


    /**
     * The subclass must cast its bindings entries in this parameter order; each field is set once
     * here.
     */
    protected ActivityLandingProBinding(Object bindingComponent, View root, int localFieldCount
            , BlurTarget blurTarget
            , BlurView blurView
            , ImageView closeIcon
            , LinearLayout textLayout
            , PlayerView playerView
            , RelativeLayout rlBottom
            , RecyclerView tipsRecycler
            , TextView tvBuy
            , TextView priceText
            , TextView tagText
            , TextView tvTip
            , TextView titleText
            , TextView valueText
            , TextView weekText
            , TextView yearText
            , View strokeView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.blurTarget = blurTarget;
        this.blurView = blurView;
        this.closeIcon = closeIcon;
        this.textLayout = textLayout;
        this.playerView = playerView;
        this.rlBottom = rlBottom;
        this.tipsRecycler = tipsRecycler;
        this.tvBuy = tvBuy;
        this.priceText = priceText;
        this.tagText = tagText;
        this.tvTip = tvTip;
        this.titleText = titleText;
        this.valueText = valueText;
        this.weekText = weekText;
        this.yearText = yearText;
        this.strokeView = strokeView;
    }

}
