package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 基类Binding
 */
public abstract class PopGroupBotAtBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView tvMessage;

    /**
     * Stores the resolved RecyclerView and message TextView. The subclass must pass them in this
     * order, since neither is checked here.
     */
    protected PopGroupBotAtBinding(Object bindingComponent,
                                      android.view.View root,
                                      int localFieldCount,
                                      RecyclerView recycler,
                                      TextView tvMessage) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
        this.tvMessage = tvMessage;
    }
}
