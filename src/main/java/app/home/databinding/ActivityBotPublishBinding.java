/*
 * Base holder for the publish screen's sixteen views. These range from the top bar and scroll
 * container through the privacy choice rows and their selection images to the category row, the
 * flow layout and the create row. Each field is final and set once by the constructor, and the
 * subclass's positional casts decide which view fills each one. Any change to this parameter list
 * must be mirrored in the subclass's argument list.
 */
package app.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the publish screen: avatar, name, public or private choice, category and tags.
 */
public abstract class ActivityBotPublishBinding extends ViewDataBinding {
    /**
     * The subclass fills flowlayout from slot 14.
     */
    @NonNull
    public final com.zenlefen.kb_common.widget.FlowLayout flowlayout;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivClose;
    /**
     * The two selection images sit in the everyone and me rows. The subclass takes them from slots
     * 8 and 10, each directly after its row's slot.
     */
    @NonNull
    public final android.widget.ImageView ivSelectEveryone;
    @NonNull
    public final android.widget.ImageView ivSelectMe;
    @NonNull
    public final android.widget.LinearLayout llCategory;
    @NonNull
    public final android.widget.LinearLayout llCreate;
    @NonNull
    public final android.widget.LinearLayout llEveryone;
    @NonNull
    public final android.widget.LinearLayout llMe;
    @NonNull
    public final android.widget.RelativeLayout llPrivacy;
    @NonNull
    public final android.widget.RelativeLayout llTop;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedscrollview;
    @NonNull
    public final android.widget.TextView tvCategory;
    @NonNull
    public final android.widget.TextView tvCreate;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPrivateTip;

    protected ActivityBotPublishBinding(Object bindingComponent, View root, int localFieldCount
            , com.zenlefen.kb_common.widget.FlowLayout flowlayout
            , com.makeramen.roundedimageview.RoundedImageView ivAvatar
            , android.widget.ImageView ivClose
            , android.widget.ImageView ivSelectEveryone
            , android.widget.ImageView ivSelectMe
            , android.widget.LinearLayout llCategory
            , android.widget.LinearLayout llCreate
            , android.widget.LinearLayout llEveryone
            , android.widget.LinearLayout llMe
            , android.widget.RelativeLayout llPrivacy
            , android.widget.RelativeLayout llTop
            , androidx.core.widget.NestedScrollView nestedscrollview
            , android.widget.TextView tvCategory
            , android.widget.TextView tvCreate
            , android.widget.TextView tvName
            , android.widget.TextView tvPrivateTip) {
        // localFieldCount goes to ViewDataBinding unchanged. The subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.flowlayout = flowlayout;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivSelectEveryone = ivSelectEveryone;
        this.ivSelectMe = ivSelectMe;
        this.llCategory = llCategory;
        this.llCreate = llCreate;
        this.llEveryone = llEveryone;
        this.llMe = llMe;
        this.llPrivacy = llPrivacy;
        this.llTop = llTop;
        this.nestedscrollview = nestedscrollview;
        this.tvCategory = tvCategory;
        this.tvCreate = tvCreate;
        this.tvName = tvName;
        this.tvPrivateTip = tvPrivateTip;
    }
}
