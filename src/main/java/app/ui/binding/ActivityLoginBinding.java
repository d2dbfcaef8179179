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

    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final FrameLayout googleLoginLoading;
    @NonNull
    public final LottieAnimationView googleLoginAnimation;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final ViewPager2 bannerPager;
    @NonNull
    public final OutlineFrameLayout fullBannerLayout;
    @NonNull
    public final ImageView ivFullBanner;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout emailLayout;
    @NonNull
    public final LinearLayout googleLayout;
    @NonNull
    public final LinearLayout abCopyLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView argumentText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView googleText;
    @NonNull
    public final AppCompatTextView abSubtitleText;
    @NonNull
    public final AppCompatTextView abTitleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View legacyTopBackground;

    /**
     * There are twenty-one view arguments, mostly in field-name order. Arguments of the same type
     * can be swapped without any compile error, so match each one by its name.
     */
    protected ActivityLoginBinding(Object component, View root, int localFieldCount,
                               PlayerView playerView,
                               FrameLayout bannerContainer,
                               FrameLayout googleLoginLoading,
                               LottieAnimationView googleLoginAnimation,
                               ImageView ivFullBanner,
                               LinearLayout bottomLayout,
                               LinearLayout emailLayout,
                               LinearLayout googleLayout,
                               LinearLayout abCopyLayout,
                               LottieAnimationView lottieView,
                               RelativeLayout rootLayout,
                               OutlineFrameLayout fullBannerLayout,
                               TextView argumentText,
                               TextView emailText,
                               TextView googleText,
                               AppCompatTextView abSubtitleText,
                               AppCompatTextView abTitleText,
                               TextView subtitleText,
                               TextView titleText,
                               View legacyTopBackground,
                               ViewPager2 bannerPager) {
        // The superclass must be constructed before the fields are assigned. This follows the Java
        // rule that super() comes first.
        super(component, root, localFieldCount);
        this.playerView = playerView;
        this.bannerContainer = bannerContainer;
        this.googleLoginLoading = googleLoginLoading;
        this.googleLoginAnimation = googleLoginAnimation;
        this.ivFullBanner = ivFullBanner;
        this.bottomLayout = bottomLayout;
        this.emailLayout = emailLayout;
        this.googleLayout = googleLayout;
        this.abCopyLayout = abCopyLayout;
        this.lottieView = lottieView;
        // The root is kept here as a public field, so subclasses tag and read it through this
        // field rather than declaring their own.
        this.rootLayout = rootLayout;
        this.fullBannerLayout = fullBannerLayout;
        this.argumentText = argumentText;
        this.emailText = emailText;
        this.googleText = googleText;
        this.abSubtitleText = abSubtitleText;
        this.abTitleText = abTitleText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.legacyTopBackground = legacyTopBackground;
        this.bannerPager = bannerPager;
    }
}
