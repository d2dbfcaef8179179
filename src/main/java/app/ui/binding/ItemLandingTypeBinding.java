/*
 * Exposes an item's rounded image, name text and background view as public final fields. The
 * subclass supplies them already found and cast, and the constructor forwards the component, root
 * and field count to ViewDataBinding before storing them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for an image list item. Its fields are set once and are never null.
 */
public abstract class ItemLandingTypeBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView ivImage;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final View viewBg;

    /**
     * The parameters are in alphabetical field order, and they must be passed in this sequence.
     */
    protected ItemLandingTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedImageView ivImage, TextView tvName, View viewBg) {
        super(_bindingComponent, _root, _localFieldCount);
        // viewBg is typed as a plain View, so any view found under its id is accepted.
        this.ivImage = ivImage;
        this.tvName = tvName;
        this.viewBg = viewBg;
    }

}
