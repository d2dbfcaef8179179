package app.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Base binding for the AI and album switcher layout, which contains a ViewPager2 for the pages.
 */
public abstract class ActivityCreateAvatarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView aiImage;
    @NonNull
    public final LinearLayout aiLayout;
    @NonNull
    public final TextView aiText;
    @NonNull
    public final ImageView albumImage;
    @NonNull
    public final LinearLayout albumLayout;
    @NonNull
    public final TextView albumText;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final RelativeLayout llTop;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Image, layout and text arguments are grouped by type, not by tab. Swapping two same-typed
     * arguments compiles but binds the wrong view.
     */
    protected ActivityCreateAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView aiImage, ImageView albumImage, ImageView closeImage, LinearLayout aiLayout, LinearLayout albumLayout, RelativeLayout llTop, TextView aiText, TextView albumText, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aiImage = aiImage;
        this.albumImage = albumImage;
        this.closeImage = closeImage;
        this.aiLayout = aiLayout;
        this.albumLayout = albumLayout;
        this.llTop = llTop;
        this.aiText = aiText;
        this.albumText = albumText;
        this.viewPager = viewPager;
    }
}
