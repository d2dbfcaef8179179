/*
 * Declares the abstract binding for the fragment_created_bot layout: six final view references,
 * among them a SmartRefreshLayout and a RecyclerView. The protected constructor forwards the
 * component, root and local field count to ViewDataBinding, then stores each view once.
 */
package app.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for the fragment_created_bot layout. It holds the list, the empty state and the refresh
 * container.
 */
public abstract class FragmentCreatedBotBinding extends ViewDataBinding {
    /**
     * Declared first but passed fifth in the constructor, so the order of field declarations has
     * no effect on the order of arguments.
     */
    @NonNull
    public final RecyclerView rvBot;
    @NonNull
    public final TextView btApply;
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final LinearLayout llEmpty;
    /**
     * The subclass casts slot 1 to SmartRefreshLayout, so the view with that id must be of that
     * class.
     */
    @NonNull
    public final SmartRefreshLayout refreshlayout;
    @NonNull
    public final TextView tvTips;

    /**
     * The argument order is btApply, content, llEmpty, refreshlayout, rvBot,
     * tvTips. The subclass casts must follow this order exactly.
     */
    protected FragmentCreatedBotBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btApply, RelativeLayout content, LinearLayout llEmpty, SmartRefreshLayout refreshlayout, RecyclerView rvBot, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btApply = btApply;
        this.content = content;
        this.llEmpty = llEmpty;
        this.refreshlayout = refreshlayout;
        this.rvBot = rvBot;
        this.tvTips = tvTips;
    }
}
