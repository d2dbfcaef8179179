/*
 * Exposes the tip item's text view to callers as a final field, set once from the subclass's
 * constructor argument.
 */
package app.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Abstract holder for the single text view of the item_landing_pro_tip layout.
 */
public abstract class ItemLandingProTipBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView tvContent;


    /**
     * localFieldCount goes straight to ViewDataBinding, and tvContent is stored as given.
     */
    protected ItemLandingProTipBinding(Object bindingComponent, View root, int localFieldCount
            , TextView tvContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
    }

}
