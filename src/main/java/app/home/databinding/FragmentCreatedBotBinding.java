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
    @NonNull
    public final RecyclerView botList;
    @NonNull
    public final TextView applyButton;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tipsText;

    /**
     * The argument order is applyButton, contentLayout, emptyLayout, refreshLayout, botList,
     * tipsText. The subclass casts must follow this order exactly.
     */
    protected FragmentCreatedBotBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView applyButton, RelativeLayout contentLayout, LinearLayout emptyLayout, SmartRefreshLayout refreshLayout, RecyclerView botList, TextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.refreshLayout = refreshLayout;
        this.botList = botList;
        this.tipsText = tipsText;
    }
}
