/*
 * Declares the abstract binding for the fragment_album layout, with six final view references: an
 * add image, a RoundedImageView, two LinearLayouts and two TextViews. The protected constructor
 * forwards the binding component, root and local field count to ViewDataBinding, then stores each
 * view once.
 */
package app.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Base binding for the fragment_album layout. It holds final references to the views the concrete
 * binding resolves from its slot array.
 */
public abstract class FragmentAlbumBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAdd;
    /**
     * RoundedImageView comes from a separate library, so the layout must declare this view with
     * that class or the subclass cast fails.
     */
    @NonNull
    public final RoundedImageView ivAvatar;
    @NonNull
    public final LinearLayout llClear;
    @NonNull
    public final LinearLayout llCreate;
    @NonNull
    public final TextView tvCreate;
    @NonNull
    public final TextView tvMessage;

    /**
     * The argument order must match the casts in the subclass call. Two arguments of the same view
     * type can be swapped without any compile error.
     */
    protected FragmentAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAdd, RoundedImageView ivAvatar, LinearLayout llClear, LinearLayout llCreate, TextView tvCreate, TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.ivAvatar = ivAvatar;
        this.llClear = llClear;
        this.llCreate = llCreate;
        this.tvCreate = tvCreate;
        this.tvMessage = tvMessage;
    }
}
