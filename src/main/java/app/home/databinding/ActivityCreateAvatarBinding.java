/*
 * Holds final references to the views of a layout with two tabs and a ViewPager2. Each tab is
 * built from a LinearLayout, an ImageView and a TextView, and the layout also has a close
 * ImageView and a RelativeLayout. The subclass finds the views and passes them in once through the
 * constructor. Nothing here reads or changes them afterward.
 */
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
    public final ImageView ivAi;
    @NonNull
    public final LinearLayout llAi;
    @NonNull
    public final TextView tvAi;
    @NonNull
    public final ImageView ivAlbum;
    @NonNull
    public final LinearLayout llAlbum;
    @NonNull
    public final TextView tvAlbum;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RelativeLayout llTop;
    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Image, layout and text arguments are grouped by type, not by tab. Swapping two same-typed
     * arguments compiles but binds the wrong view.
     */
    protected ActivityCreateAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAi, ImageView ivAlbum, ImageView ivClose, LinearLayout llAi, LinearLayout llAlbum, RelativeLayout llTop, TextView tvAi, TextView tvAlbum, ViewPager2 viewpager) {
        // The local field count goes to ViewDataBinding first. The subclass passes 0 because no
        // observable fields are bound.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAi = ivAi;
        this.ivAlbum = ivAlbum;
        this.ivClose = ivClose;
        this.llAi = llAi;
        this.llAlbum = llAlbum;
        this.llTop = llTop;
        this.tvAi = tvAi;
        this.tvAlbum = tvAlbum;
        this.viewpager = viewpager;
    }
}
