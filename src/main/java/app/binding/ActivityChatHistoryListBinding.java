/*
 * Declares the seven typed view references of the chat history message page as public final
 * fields. A subclass resolves the views from the inflated layout and passes them to the protected
 * constructor, which forwards the root and field count to ViewDataBinding and then stores each
 * reference. No variables, listeners or logic live here, so the fields never change after
 * construction.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for one chat history's message page.
 */
public abstract class ActivityChatHistoryListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivDelete;
    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedscrollview;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMsg;
    @NonNull
    public final android.widget.TextView tvTime;

    /**
     * Views are passed in field-name order.
     */
    protected ActivityChatHistoryListBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView ivClose
            , android.widget.ImageView ivDelete
            , android.widget.ImageView ivImage
            , androidx.core.widget.NestedScrollView nestedscrollview
            , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
            , androidx.recyclerview.widget.RecyclerView rvMsg
            , android.widget.TextView tvTime) {
        // Only the root and the local field count go to the parent; the seven views are kept in
        // these fields alone.
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
        this.nestedscrollview = nestedscrollview;
        this.refreshLayout = refreshLayout;
        this.rvMsg = rvMsg;
        this.tvTime = tvTime;
    }
}
