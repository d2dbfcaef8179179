/*
 * Keeps ten views of the layout as public final fields, set once by the protected constructor from
 * views a subclass has already found and cast.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base binding for the unlock success layout; each final field is one view the layout names by id.
 */
public abstract class ActivityBotLocksuccessBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivDown;
    /**
     * The one ShapeableImageView field; the other image fields are plain ImageView.
     */
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivPic;
    @NonNull
    public final ImageView ivSuccess;
    @NonNull
    public final LinearLayout llSet;
    @NonNull
    public final LottieAnimationView lottieView;
    /**
     * rlBg is an RCRelativeLayout, unlike rlSuccess and rlTop, which are RelativeLayout.
     */
    @NonNull
    public final com.zenlefen.kb_common.widget.RCRelativeLayout rlBg;
    @NonNull
    public final RelativeLayout rlSuccess;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final TextView tvSet;
    /**
     * Parameters are ordered by field name, not by layout position; subclasses must pass views in
     * this order.
     */
    protected ActivityBotLocksuccessBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivClose, ImageView ivDown, com.google.android.material.imageview.ShapeableImageView ivPic
        , ImageView ivSuccess, LinearLayout llSet, LottieAnimationView lottieView, com.zenlefen.kb_common.widget.RCRelativeLayout rlBg
        , RelativeLayout rlSuccess, RelativeLayout rlTop, TextView tvSet) {
        // The parent class handles the root and the observable-field slots; the count comes from
        // the subclass.
        super(bindingComponent, root, localFieldCount);
        // Each argument is stored as passed. With three ImageView and two RelativeLayout
        // parameters, only the caller's order keeps, for example, ivClose and ivDown from trading
        // views.
        this.ivClose = ivClose;
        this.ivDown = ivDown;
        this.ivPic = ivPic;
        this.ivSuccess = ivSuccess;
        this.llSet = llSet;
        this.lottieView = lottieView;
        this.rlBg = rlBg;
        this.rlSuccess = rlSuccess;
        this.rlTop = rlTop;
        // Being final, these fields are never reassigned after this constructor returns.
        this.tvSet = tvSet;
    }
}
