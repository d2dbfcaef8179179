/*
 * Base holder for fourteen views of the offer screen: mostly text views, plus a close image and
 * two animation views. Every field is final and set once by the constructor. The subclass casts
 * its slot array positionally into that constructor, so adding a view needs a field, a parameter
 * and a matching argument there, all at the same position.
 */
package app.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the retention offer screen: prices, countdown and the pay button.
 */
public abstract class ActivityBackBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView hourText;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView levelText;
    /**
     * lottieViewNow and lottieViewOld are separate animation views. The subclass fills them from
     * slots 4 and 3.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieViewNow;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieViewOld;
    @NonNull
    public final android.widget.TextView minText;
    @NonNull
    public final android.widget.TextView monthPriceText;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView payButton;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView saveText;
    @NonNull
    public final android.widget.TextView secondText;
    @NonNull
    public final android.widget.TextView tipText;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Views are passed in field-name order.
     */
    protected ActivityBackBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView hourText
            , android.widget.ImageView ivClose
            , android.widget.TextView levelText
            , com.airbnb.lottie.LottieAnimationView lottieViewNow
            , com.airbnb.lottie.LottieAnimationView lottieViewOld
            , android.widget.TextView minText
            , android.widget.TextView monthPriceText
            , android.widget.TextView nameText
            , android.widget.TextView payButton
            , android.widget.TextView priceText
            , android.widget.TextView saveText
            , android.widget.TextView secondText
            , android.widget.TextView tipText
            , android.widget.TextView titleText) {
        // localFieldCount tells ViewDataBinding how many observable fields to track. The subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.hourText = hourText;
        this.ivClose = ivClose;
        this.levelText = levelText;
        this.lottieViewNow = lottieViewNow;
        this.lottieViewOld = lottieViewOld;
        this.minText = minText;
        this.monthPriceText = monthPriceText;
        this.nameText = nameText;
        this.payButton = payButton;
        this.priceText = priceText;
        this.saveText = saveText;
        this.secondText = secondText;
        this.tipText = tipText;
        this.titleText = titleText;
    }
}
