/*
 * Declares the seven typed view fields of the card layout, including its root ConstraintLayout. A
 * subclass finds the views in the inflated tree and passes them in once through the constructor.
 * This class keeps them as public final fields so screen code can read them without id lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the card layout's views; subclasses supply them from their bindings array in this
 * parameter order.
 */
public abstract class ActivitySrCardBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout cardContainer;
    @NonNull
    public final ShapeableImageView ivCardFront;
    @NonNull
    public final ImageView ivSr;
    @NonNull
    public final RelativeLayout rlFront;
    /**
     * The root view is a public field here, so the subclass clears its tag through this field
     * rather than keeping its own copy.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvChat;
    @NonNull
    public final TextView tvName;

    /**
     * The parameter order is part of the contract with every subclass constructor; reordering it
     * silently swaps views of the same type.
     */
    protected ActivitySrCardBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout cardContainer
            , ShapeableImageView ivCardFront
            , ImageView ivSr
            , RelativeLayout rlFront
            , ConstraintLayout rootLayout
            , TextView tvChat
            , TextView tvName
    ) {
        // The localFieldCount passed here is how many observable fields the parent tracks.
        super(bindingComponent, root, localFieldCount);
        this.cardContainer = cardContainer;
        this.ivCardFront = ivCardFront;
        this.ivSr = ivSr;
        this.rlFront = rlFront;
        this.rootLayout = rootLayout;
        this.tvChat = tvChat;
        this.tvName = tvName;
    }
}
