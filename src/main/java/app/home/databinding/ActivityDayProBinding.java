/*
 * Exposes thirteen views of the activity_day_pro layout as public final fields, among them two
 * LottieAnimationView instances and a PAGImageView. A subclass finds each view and passes it to
 * the only constructor, which assigns it once. The class holds no other state and never starts,
 * stops or configures any animation itself.
 */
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
    public final ImageView ivClose;


    @NonNull
    public final RelativeLayout llBg;


    @NonNull
    public final RelativeLayout llBgTop;


    @NonNull
    public final LinearLayout llNo;


    /**
     * lottieViewNow and lottieViewPrice share the LottieAnimationView type, so swapping them in
     * the constructor call compiles but binds the wrong animation view.
     */
    @NonNull
    public final LottieAnimationView lottieViewNow;


    @NonNull
    public final LottieAnimationView lottieViewPrice;


    /**
     * A PAGImageView from libpag. This class only holds the reference and never loads or plays
     * anything in it.
     */
    @NonNull
    public final PAGImageView pagView;


    @NonNull
    public final RelativeLayout rlCenter;


    @NonNull
    public final TextView tvGetPro;


    @NonNull
    public final TextView tvOnly;


    @NonNull
    public final TextView tvPay;


    @NonNull
    public final TextView tvPrice;


    @NonNull
    public final TextView tvPrivacy;


    /**
     * Subclasses must pass views in this parameter order; fields are assigned once and never
     * change.
     */
    protected ActivityDayProBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivClose
            , RelativeLayout llBg
            , RelativeLayout llBgTop
            , LinearLayout llNo
            , LottieAnimationView lottieViewNow
            , LottieAnimationView lottieViewPrice
            , PAGImageView pagView
            , RelativeLayout rlCenter
            , TextView tvGetPro
            , TextView tvOnly
            , TextView tvPay
            , TextView tvPrice
            , TextView tvPrivacy
    ) {
        // ViewDataBinding gets the component, root and local field count before the thirteen views
        // are assigned.
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.llBg = llBg;
        this.llBgTop = llBgTop;
        this.llNo = llNo;
        this.lottieViewNow = lottieViewNow;
        this.lottieViewPrice = lottieViewPrice;
        this.pagView = pagView;
        this.rlCenter = rlCenter;
        this.tvGetPro = tvGetPro;
        this.tvOnly = tvOnly;
        this.tvPay = tvPay;
        this.tvPrice = tvPrice;
        this.tvPrivacy = tvPrivacy;
    }

}
