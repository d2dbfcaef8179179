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
    public final RelativeLayout contentBackground;


    @NonNull
    public final ImageView godStyleIcon;


    @NonNull
    public final LinearLayout rootLayout;


    @NonNull
    public final LinearLayout hotLayout;


    @NonNull
    public final LinearLayout saveLayout;


    @NonNull
    public final RCRelativeLayout contentLayout;


    @NonNull
    public final RelativeLayout oneLayout;


    @NonNull
    public final RecyclerView godRecycler;


    @NonNull
    public final View topView;


    @NonNull
    public final TextView addGodText;


    @NonNull
    public final TextView godText;


    @NonNull
    public final TextView godPriceText;


    @NonNull
    public final TextView hotText;


    @NonNull
    public final TextView saveText;


    /**
     * rootLayout is passed as a parameter here, so subclasses hand over the view at index 0
     * instead of keeping their own root field.
     */
    protected ActivityGodBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout contentBackground
            , ImageView godStyleIcon
            , LinearLayout rootLayout
            , LinearLayout hotLayout
            , LinearLayout saveLayout
            , RCRelativeLayout contentLayout
            , RelativeLayout oneLayout
            , RecyclerView godRecycler
            , View topView
            , TextView addGodText
            , TextView godText
            , TextView godPriceText
            , TextView hotText
            , TextView saveText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentBackground = contentBackground;
        this.godStyleIcon = godStyleIcon;
        this.rootLayout = rootLayout;
        this.hotLayout = hotLayout;
        this.saveLayout = saveLayout;
        this.contentLayout = contentLayout;
        this.oneLayout = oneLayout;
        this.godRecycler = godRecycler;
        this.topView = topView;
        this.addGodText = addGodText;
        this.godText = godText;
        this.godPriceText = godPriceText;
        this.hotText = hotText;
        this.saveText = saveText;
    }

}
