/*
 * Abstract data-binding base holding eight views of a pinned-messages page as public final fields,
 * among them a RecyclerView and an empty-state group. Its protected constructor forwards the
 * binding component, root and local field count to ViewDataBinding. It then stores each view
 * argument once, in parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the pinned messages page, with one public field for each view the layout names by id.
 */
public abstract class ActivityPinnedMessagesBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvRetry;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVip;
    protected ActivityPinnedMessagesBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivBack, LinearLayout llEmpty, RecyclerView recycler, TextView tvEmpty, TextView tvNum
        , TextView tvRetry, TextView tvTitle, TextView tvVip) {
        // localFieldCount is 0 in the subclass, so no observable fields are tracked.
        super(bindingComponent, root, localFieldCount);
        // Five TextViews follow the three other views and are told apart only by position. The
        // subclass must pass them as tvEmpty, tvNum, tvRetry, tvTitle, tvVip.
        this.ivBack = ivBack;
        this.llEmpty = llEmpty;
        this.recycler = recycler;
        this.tvEmpty = tvEmpty;
        this.tvNum = tvNum;
        this.tvRetry = tvRetry;
        this.tvTitle = tvTitle;
        this.tvVip = tvVip;
    }
}
