/*
 * Holds six views of the login wait screen as public final fields for ActivityLoginWaitBindingImpl
 * to fill from its mapped array: a Lottie animation, a player view, the root RelativeLayout and
 * three TextViews. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then stores each view under its parameter's name. Because the root is one of
 * these fields, the subclass tags it through rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Common view fields for the activity_login_wait screen.
 */
public abstract class ActivityLoginWaitBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LottieAnimationView lottieView;
    /**
     * Player view from the ExoPlayer UI library, filled from the view whose id is playerView.
     */
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvContinue;

    /**
     * The view arguments come in parameter order. tvContent, tvContinue and tvTitle share a
     * type, so a swap between them still compiles.
     */
    protected ActivityLoginWaitBinding(Object component, View view, int localFieldCount,
                                     LottieAnimationView lottieView,
                                     PlayerView playerView,
                                     RelativeLayout rootLayout,
                                     TextView tvContent,
                                     TextView tvContinue,
                                     TextView tvTitle) {
        // The superclass must be constructed before any field is assigned.
        super(component, view, localFieldCount);
        this.lottieView = lottieView;
        this.playerView = playerView;
        // The root is public here, so the subclass uses this field instead of declaring its own.
        this.rootLayout = rootLayout;
        this.tvContent = tvContent;
        this.tvContinue = tvContinue;
        this.tvTitle = tvTitle;
    }

}
