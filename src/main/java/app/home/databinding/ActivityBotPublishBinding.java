package app.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the publish screen: avatar, name, public or private choice, category and tags.
 */
public abstract class ActivityBotPublishBinding extends ViewDataBinding {
    @NonNull
    public final com.zenlefen.kb_common.widget.FlowLayout tagFlowLayout;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView closeImage;
    @NonNull
    public final android.widget.ImageView shareImage;
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final android.widget.LinearLayout chooseLayout;
    @NonNull
    public final android.widget.LinearLayout llCreate;
    @NonNull
    public final android.widget.LinearLayout actionLayout;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.RelativeLayout llPrivacy;
    @NonNull
    public final android.widget.RelativeLayout llTop;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedscrollview;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.TextView countText;

    protected ActivityBotPublishBinding(Object bindingComponent, View root, int localFieldCount
            , com.zenlefen.kb_common.widget.FlowLayout tagFlowLayout
            , com.makeramen.roundedimageview.RoundedImageView ivAvatar
            , android.widget.ImageView closeImage
            , android.widget.ImageView shareImage
            , android.widget.ImageView backImage
            , android.widget.LinearLayout chooseLayout
            , android.widget.LinearLayout llCreate
            , android.widget.LinearLayout actionLayout
            , android.widget.LinearLayout bottomLayout
            , android.widget.RelativeLayout llPrivacy
            , android.widget.RelativeLayout llTop
            , androidx.core.widget.NestedScrollView nestedscrollview
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
            , android.widget.TextView hintText
            , android.widget.TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.tagFlowLayout = tagFlowLayout;
        this.ivAvatar = ivAvatar;
        this.closeImage = closeImage;
        this.shareImage = shareImage;
        this.backImage = backImage;
        this.chooseLayout = chooseLayout;
        this.llCreate = llCreate;
        this.actionLayout = actionLayout;
        this.bottomLayout = bottomLayout;
        this.llPrivacy = llPrivacy;
        this.llTop = llTop;
        this.nestedscrollview = nestedscrollview;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.countText = countText;
    }
}
