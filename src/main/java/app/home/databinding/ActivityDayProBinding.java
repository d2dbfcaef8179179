package app.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import org.libpag.PAGImageView;

/**
 * Abstract holder for the activity_day_pro views, including two Lottie animations and a PAG view.
 */
public abstract class ActivityDayProBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView closeIcon;


    @NonNull
    public final RelativeLayout bgLayout;


    @NonNull
    public final RelativeLayout bgTopLayout;


    @NonNull
    public final LinearLayout noLayout;


    @NonNull
    public final LottieAnimationView nowAnimation;


    @NonNull
    public final LottieAnimationView priceAnimation;


    @NonNull
    public final PAGImageView pagView;


    @NonNull
    public final RelativeLayout centerLayout;


    @NonNull
    public final TextView tvGetPro;


    @NonNull
    public final TextView onlyText;


    @NonNull
    public final TextView payText;


    @NonNull
    public final TextView priceText;


    @NonNull
    public final TextView tvPrivacy;


    /**
     * Subclasses must pass views in this parameter order; fields are assigned once and never
     * change.
     */
    protected ActivityDayProBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView closeIcon
            , RelativeLayout bgLayout
            , RelativeLayout bgTopLayout
            , LinearLayout noLayout
            , LottieAnimationView nowAnimation
            , LottieAnimationView priceAnimation
            , PAGImageView pagView
            , RelativeLayout centerLayout
            , TextView tvGetPro
            , TextView onlyText
            , TextView payText
            , TextView priceText
            , TextView tvPrivacy
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeIcon = closeIcon;
        this.bgLayout = bgLayout;
        this.bgTopLayout = bgTopLayout;
        this.noLayout = noLayout;
        this.nowAnimation = nowAnimation;
        this.priceAnimation = priceAnimation;
        this.pagView = pagView;
        this.centerLayout = centerLayout;
        this.tvGetPro = tvGetPro;
        this.onlyText = onlyText;
        this.payText = payText;
        this.priceText = priceText;
        this.tvPrivacy = tvPrivacy;
    }

}
