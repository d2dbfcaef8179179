/*
 * Exposes the single text view of a list item layout as a public final field. A subclass finds and
 * casts the view, and the constructor forwards the component, root and field count to
 * ViewDataBinding before storing it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the layout that holds one TextView. tvTxt is set once in the constructor and is
 * never null.
 */
public abstract class ItemLandingAgeBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTxt;

    /**
     * _localFieldCount is passed straight to ViewDataBinding.
     */
    protected ItemLandingAgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTxt = tvTxt;
    }

}
