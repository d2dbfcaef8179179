/*
 * Declares the public, final view references for the god list layout and fills them in one
 * constructor call. A subclass maps the tree and supplies every view by position, including the
 * root LinearLayout as rootLayout. This class is the only place each reference is assigned, and
 * nothing here changes them afterwards.
 */
package app.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlefen.kb_common.widget.RCRelativeLayout;

/**
 * Abstract holder for the god list layout; unlike the other bases it also keeps the layout root as
 * a public field.
 */
public abstract class ActivityGodBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RelativeLayout contentBg;


    @NonNull
    public final ImageView ivGodStyle;


    /**
     * Holds the same view as the root handed to the super constructor, typed as a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;


    @NonNull
    public final LinearLayout llHot;


    @NonNull
    public final LinearLayout llSave;


    /**
     * RCRelativeLayout comes from the shared widget package; the subclass cast of slot 2 requires
     * rl_content to be that type.
     */
    @NonNull
    public final RCRelativeLayout rlContent;


    @NonNull
    public final RelativeLayout rlOne;


    @NonNull
    public final RecyclerView rvGod;


    /**
     * Typed only as View, so callers get no narrower type through this field.
     */
    @NonNull
    public final View topview;


    @NonNull
    public final TextView tvAddGod;


    @NonNull
    public final TextView tvGod;


    @NonNull
    public final TextView tvGodPrice;


    @NonNull
    public final TextView tvHot;


    @NonNull
    public final TextView tvSave;


    /**
     * rootLayout is passed as a parameter here, so subclasses hand over the view at index 0
     * instead of keeping their own root field.
     */
    protected ActivityGodBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout contentBg
            , ImageView ivGodStyle
            , LinearLayout rootLayout
            , LinearLayout llHot
            , LinearLayout llSave
            , RCRelativeLayout rlContent
            , RelativeLayout rlOne
            , RecyclerView rvGod
            , View topview
            , TextView tvAddGod
            , TextView tvGod
            , TextView tvGodPrice
            , TextView tvHot
            , TextView tvSave
    ) {
        // The base class is set up first, then each parameter is stored exactly as given, with no
        // checks, so a null argument would be stored as is.
        super(bindingComponent, root, localFieldCount);
        this.contentBg = contentBg;
        this.ivGodStyle = ivGodStyle;
        this.rootLayout = rootLayout;
        this.llHot = llHot;
        this.llSave = llSave;
        this.rlContent = rlContent;
        this.rlOne = rlOne;
        this.rvGod = rvGod;
        this.topview = topview;
        this.tvAddGod = tvAddGod;
        this.tvGod = tvGod;
        this.tvGodPrice = tvGodPrice;
        this.tvHot = tvHot;
        this.tvSave = tvSave;
    }

}
