/*
 * Abstract holder of the single content TextView of a system VIP item. A concrete subclass
 * resolves the view and passes it up, and the base ViewDataBinding receives the component, root
 * and local field count unchanged.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * item Binding基类
 */
public abstract class ItemSystemVipBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView tvContent;

    /**
     * Subclasses pass the resolved content TextView, which is stored once and never changed.
     */
    protected ItemSystemVipBinding(Object bindingComponent,
                              android.view.View root,
                              int localFieldCount,
                              TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
    }
}
