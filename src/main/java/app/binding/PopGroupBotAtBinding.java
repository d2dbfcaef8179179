/*
 * Abstract holder for a popup's bot list and message text. The concrete subclass resolves both
 * views and passes them through the protected constructor, which keeps them in final fields after
 * the base class is set up.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 基类Binding
 */
public abstract class PopGroupBotAtBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RecyclerView rvGroupBot;

    @NonNull
    public final TextView tvMsg;

    /**
     * Stores the resolved RecyclerView and message TextView. The subclass must pass them in this
     * order, since neither is checked here.
     */
    protected PopGroupBotAtBinding(Object bindingComponent,
                                      android.view.View root,
                                      int localFieldCount,
                                      RecyclerView rvGroupBot,
                                      TextView tvMsg) {
        super(bindingComponent, root, localFieldCount);
        this.rvGroupBot = rvGroupBot;
        this.tvMsg = tvMsg;
    }
}
