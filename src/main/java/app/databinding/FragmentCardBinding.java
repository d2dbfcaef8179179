/*
 * Abstract binding for the card draw screen, exposing twenty-seven named views as public final
 * fields that callers read directly. FragmentCardBindingImpl finds each view in a mapped array and
 * hands them to the constructor, which stores them after initialising ViewDataBinding. The layout
 * root is not among the fields; clContent is a child container, and the subclass keeps the root
 * privately.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlefen.kb_common.widget.GradientTagTextView;

/**
 * Holds the gacha screen's views; the subclass must pass them in this parameter order.
 */
public abstract class FragmentCardBinding extends ViewDataBinding {

    /**
     * Filled from slot 1 of the subclass table. It is a child container, separate from the root
     * ConstraintLayout held in the subclass.
     */
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ImageView ivFreeTip;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivLimited;
    @NonNull
    public final ImageView ivOneFree;
    @NonNull
    public final ImageView ivSale;
    /**
     * Despite the iv prefix, this is a GradientTagTextView, not an ImageView. The subclass casts
     * slot 17 to that type, so if the view at that id were an ImageView, the cast would throw
     * ClassCastException at construction.
     */
    @NonNull
    public final GradientTagTextView ivSaleNumber;
    @NonNull
    public final ImageView ivSkins;
    @NonNull
    public final ImageView ivSkinsChat;
    @NonNull
    public final ImageView ivTenFlash;
    @NonNull
    public final ImageView ivTenMust;
    @NonNull
    public final LottieAnimationView lottieView;
    /**
     * ExoPlayer's PlayerView from slot 2. Nothing in this binding attaches a player to it.
     */
    @NonNull
    public final PlayerView playerView;
    /**
     * Unlike rlOne, rlTen and their price rows, this rl field is a LinearLayout; the subclass
     * casts slot 23 to that type.
     */
    @NonNull
    public final LinearLayout rlChat;
    @NonNull
    public final RelativeLayout rlOne;
    @NonNull
    public final RelativeLayout rlOnePrice;
    @NonNull
    public final RelativeLayout rlTen;
    @NonNull
    public final RelativeLayout rlTenPrice;
    @NonNull
    public final TextView tvChat;
    @NonNull
    public final TextView tvOne;
    @NonNull
    public final TextView tvOneGacha;
    @NonNull
    public final TextView tvOnePrice;
    @NonNull
    public final TextView tvOneX;
    @NonNull
    public final TextView tvTen;
    @NonNull
    public final TextView tvTenGacha;
    @NonNull
    public final TextView tvTenPrice;
    /**
     * The last parameter, taken from slot 13. Slot numbers follow the table order, not this field
     * order.
     */
    @NonNull
    public final TextView tvTenX;

    /**
     * Many parameters share the ImageView, RelativeLayout or TextView type, so a misordered super
     * call compiles but binds the wrong views.
     */
    protected FragmentCardBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout clContent
            , ImageView ivFreeTip
            , ImageView ivImage
            , ImageView ivLimited
            , ImageView ivOneFree
            , ImageView ivSale
            , GradientTagTextView ivSaleNumber
            , ImageView ivSkins
            , ImageView ivSkinsChat
            , ImageView ivTenFlash
            , ImageView ivTenMust
            , LottieAnimationView lottieView
            , PlayerView playerView
            , LinearLayout rlChat
            , RelativeLayout rlOne
            , RelativeLayout rlOnePrice
            , RelativeLayout rlTen
            , RelativeLayout rlTenPrice
            , TextView tvChat
            , TextView tvOne
            , TextView tvOneGacha
            , TextView tvOnePrice
            , TextView tvOneX
            , TextView tvTen
            , TextView tvTenGacha
            , TextView tvTenPrice
            , TextView tvTenX
    ) {
        // localFieldCount is forwarded as given; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        // Each argument is stored as given with no null check. The NonNull markers rely on the
        // subclass finding every mapped id in the layout.
        this.clContent = clContent;
        this.ivFreeTip = ivFreeTip;
        this.ivImage = ivImage;
        this.ivLimited = ivLimited;
        this.ivOneFree = ivOneFree;
        this.ivSale = ivSale;
        this.ivSaleNumber = ivSaleNumber;
        this.ivSkins = ivSkins;
        this.ivSkinsChat = ivSkinsChat;
        this.ivTenFlash = ivTenFlash;
        this.ivTenMust = ivTenMust;
        this.lottieView = lottieView;
        this.playerView = playerView;
        this.rlChat = rlChat;
        this.rlOne = rlOne;
        this.rlOnePrice = rlOnePrice;
        this.rlTen = rlTen;
        this.rlTenPrice = rlTenPrice;
        this.tvChat = tvChat;
        this.tvOne = tvOne;
        this.tvOneGacha = tvOneGacha;
        this.tvOnePrice = tvOnePrice;
        this.tvOneX = tvOneX;
        this.tvTen = tvTen;
        this.tvTenGacha = tvTenGacha;
        this.tvTenPrice = tvTenPrice;
        this.tvTenX = tvTenX;
    }
}
