/*
 * Declares the public, final view references for the buy VIP layout and assigns all sixteen in one
 * constructor call. They include a BlurTarget and BlurView pair, a PlayerView, a tips RecyclerView
 * and several price and label TextViews. A subclass maps the inflated tree and passes each view by
 * position. The root is not a field here, so a subclass has to keep its own handle on it.
 */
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
    public final ImageView ivClose;


    @NonNull
    public final LinearLayout llTxt;


    @NonNull
    public final PlayerView playerView;


    @NonNull
    public final RelativeLayout rlBottom;


    @NonNull
    public final RecyclerView rvTips;


    /**
     * Seven TextView parameters sit next to each other in the constructor, so swapping two of them
     * compiles but shows text in the wrong view.
     */
    @NonNull
    public final TextView tvBuy;


    @NonNull
    public final TextView tvPrice;


    @NonNull
    public final TextView tvTag;


    @NonNull
    public final TextView tvTip;


    @NonNull
    public final TextView tvTitle;


    @NonNull
    public final TextView tvValue;


    @NonNull
    public final TextView tvWeek;


    @NonNull
    public final TextView tvYear;


    /**
     * Typed as plain View, matching the cast the subclass applies to the view_stroke slot.
     */
    @NonNull
    public final View viewStroke;


    /**
     * The subclass must cast its bindings entries in this parameter order; each field is set once
     * here.
     */
    protected ActivityLandingProBinding(Object bindingComponent, View root, int localFieldCount
            , BlurTarget blurTarget
            , BlurView blurView
            , ImageView ivClose
            , LinearLayout llTxt
            , PlayerView playerView
            , RelativeLayout rlBottom
            , RecyclerView rvTips
            , TextView tvBuy
            , TextView tvPrice
            , TextView tvTag
            , TextView tvTip
            , TextView tvTitle
            , TextView tvValue
            , TextView tvWeek
            , TextView tvYear
            , View viewStroke
    ) {
        // The base class is set up before any field. Each field is then assigned once from its
        // parameter, with no other work and no null check.
        super(bindingComponent, root, localFieldCount);
        this.blurTarget = blurTarget;
        this.blurView = blurView;
        this.ivClose = ivClose;
        this.llTxt = llTxt;
        this.playerView = playerView;
        this.rlBottom = rlBottom;
        this.rvTips = rvTips;
        this.tvBuy = tvBuy;
        this.tvPrice = tvPrice;
        this.tvTag = tvTag;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
        this.tvWeek = tvWeek;
        this.tvYear = tvYear;
        this.viewStroke = viewStroke;
    }

}
