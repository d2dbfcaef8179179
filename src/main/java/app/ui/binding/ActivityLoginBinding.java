/*
 * Declares every named view of the login screen, twenty-one in all, as public final fields that
 * ActivityLoginBindingImpl fills from its mapped views array. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding, then stores each view under the field
 * of the same name. Besides framework views, the fields hold a player view, two Lottie animation
 * views, a ViewPager2 and an OutlineFrameLayout. The layout must use these exact types, or the
 * casts in the subclass fail. The root layout is one of the fields and is set from the same array
 * as the others.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlefen.kb_common.widget.OutlineFrameLayout;

/**
 * Holds every named view of the login screen. All fields are final and are set once, in the
 * constructor.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Player view from the ExoPlayer UI library, which the subclass fills from slot 2.
     */
    @NonNull
    public final PlayerView abPlayerView;
    @NonNull
    public final FrameLayout flBannerContainer;
    @NonNull
    public final FrameLayout googleLoginLoading;
    /**
     * A second animation view, separate from lottieView. The subclass takes it from slot 20, next
     * to googleLoginLoading in slot 19.
     */
    @NonNull
    public final LottieAnimationView googleLoginLoadingAnimation;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final ViewPager2 vpBanner;
    /**
     * Typed as OutlineFrameLayout rather than a framework class, so the view with id
     * rl_full_banner_container must be that widget.
     */
    @NonNull
    public final OutlineFrameLayout rlFullBannerContainer;
    @NonNull
    public final ImageView ivFullBanner;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llEmail;
    @NonNull
    public final LinearLayout llGoogle;
    @NonNull
    public final LinearLayout llLoginAbCopy;
    /**
     * Filled from slot 0 of the mapped array, and it is the view the subclass tags.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvArgument;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvGoogle;
    /**
     * An AppCompatTextView, unlike most of the other text fields, so the cast in the subclass
     * needs that exact type.
     */
    @NonNull
    public final AppCompatTextView tvLoginAbSubtitle;
    @NonNull
    public final AppCompatTextView tvLoginAbTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * Typed as plain View, so a view of any class with id v_legacy_top_background passes the cast.
     */
    @NonNull
    public final View vLegacyTopBackground;

    /**
     * There are twenty-one view arguments, mostly in field-name order. Arguments of the same type
     * can be swapped without any compile error, so match each one by its name.
     */
    protected ActivityLoginBinding(Object component, View root, int localFieldCount,
                               PlayerView abPlayerView,
                               FrameLayout flBannerContainer,
                               FrameLayout googleLoginLoading,
                               LottieAnimationView googleLoginLoadingAnimation,
                               ImageView ivFullBanner,
                               LinearLayout llBottom,
                               LinearLayout llEmail,
                               LinearLayout llGoogle,
                               LinearLayout llLoginAbCopy,
                               LottieAnimationView lottieView,
                               RelativeLayout rootLayout,
                               OutlineFrameLayout rlFullBannerContainer,
                               TextView tvArgument,
                               TextView tvEmail,
                               TextView tvGoogle,
                               AppCompatTextView tvLoginAbSubtitle,
                               AppCompatTextView tvLoginAbTitle,
                               TextView tvSubtitle,
                               TextView tvTitle,
                               View vLegacyTopBackground,
                               ViewPager2 vpBanner) {
        // The superclass must be constructed before the fields are assigned. This follows the Java
        // rule that super() comes first.
        super(component, root, localFieldCount);
        this.abPlayerView = abPlayerView;
        this.flBannerContainer = flBannerContainer;
        this.googleLoginLoading = googleLoginLoading;
        this.googleLoginLoadingAnimation = googleLoginLoadingAnimation;
        this.ivFullBanner = ivFullBanner;
        this.llBottom = llBottom;
        this.llEmail = llEmail;
        this.llGoogle = llGoogle;
        this.llLoginAbCopy = llLoginAbCopy;
        this.lottieView = lottieView;
        // The root is kept here as a public field, so subclasses tag and read it through this
        // field rather than declaring their own.
        this.rootLayout = rootLayout;
        this.rlFullBannerContainer = rlFullBannerContainer;
        this.tvArgument = tvArgument;
        this.tvEmail = tvEmail;
        this.tvGoogle = tvGoogle;
        this.tvLoginAbSubtitle = tvLoginAbSubtitle;
        this.tvLoginAbTitle = tvLoginAbTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.vLegacyTopBackground = vLegacyTopBackground;
        this.vpBanner = vpBanner;
    }
}
