/*
 * Base holder for the lifetime offer's views, including a blur target and a blur view alongside
 * the close, price and pay views. Fields are final and set once, so the subclass's positional
 * casts decide which view lands in each field.
 */
package app.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the lifetime offer shown over a blurred background.
 */
public abstract class ActivityBackProLifetimeBinding extends ViewDataBinding {
    /**
     * blurTarget and blurView are distinct views, which the subclass takes from slots 7 and 1.
     */
    @NonNull
    public final eightbitlab.com.blurview.BlurTarget blurTarget;
    @NonNull
    public final eightbitlab.com.blurview.BlurView blurView;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieViewNow;
    @NonNull
    public final android.widget.LinearLayout payLayout;
    @NonNull
    public final android.widget.TextView symbolText;
    @NonNull
    public final android.widget.TextView tvPrice;

    /**
     * Views are passed in field-name order.
     */
    protected ActivityBackProLifetimeBinding(Object bindingComponent, View root, int localFieldCount
            , eightbitlab.com.blurview.BlurTarget blurTarget
            , eightbitlab.com.blurview.BlurView blurView
            , android.widget.ImageView ivClose
            , com.airbnb.lottie.LottieAnimationView lottieViewNow
            , android.widget.LinearLayout payLayout
            , android.widget.TextView symbolText
            , android.widget.TextView tvPrice) {
        // localFieldCount passes through to ViewDataBinding. The subclass gives 0 because nothing
        // is observed.
        super(bindingComponent, root, localFieldCount);
        this.blurTarget = blurTarget;
        this.blurView = blurView;
        this.ivClose = ivClose;
        this.lottieViewNow = lottieViewNow;
        this.payLayout = payLayout;
        this.symbolText = symbolText;
        this.tvPrice = tvPrice;
    }
}
