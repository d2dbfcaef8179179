/*
 * Abstract binding for a layout exposing no child views; its constructor passes all three
 * arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts with no named child views; it only forwards to ViewDataBinding.
 */
public abstract class EmptySkinsBinding extends ViewDataBinding {

    protected EmptySkinsBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
