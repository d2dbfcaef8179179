/*
 * Declares the abstract binding for the activity_pro layout: eleven final view references that a
 * subclass resolves from one inflated view tree and passes through the single protected
 * constructor. The constructor hands the binding component, root and local field count up to
 * ViewDataBinding and then stores each view, so every field is set when construction returns and
 * never changes afterward.
 */
package app.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one final reference per view in the activity_pro layout, filled positionally by the subclass
 * from one view tree.
 */
public abstract class ActivityProBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llBuy;
    @NonNull
    public final RecyclerView rvGoods;
    @NonNull
    public final RecyclerView rvTips;
    @NonNull
    public final View topOverlay;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvBuyTag;
    @NonNull
    public final TextView tvPrivacy;
    @NonNull
    public final TextView tvRestore;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitle;

    /**
     * Keep this order in step with the subclass call; six parameters are TextView, so a swap still
     * compiles.
     */
    protected ActivityProBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivClose, LinearLayout llBuy, RecyclerView rvGoods,
        RecyclerView rvTips, View topOverlay, TextView tvBuy, TextView tvBuyTag,
        TextView tvPrivacy, TextView tvRestore, TextView tvTip, TextView tvTitle) {
        // Forwards a local field count of 0 from the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment mirrors the parameter list one to one. Because the fields are final,
        // adding a view means adding a field, a parameter here and a matching cast in the
        // subclass.
        this.ivClose = ivClose;
        this.llBuy = llBuy;
        this.rvGoods = rvGoods;
        this.rvTips = rvTips;
        this.topOverlay = topOverlay;
        this.tvBuy = tvBuy;
        this.tvBuyTag = tvBuyTag;
        this.tvPrivacy = tvPrivacy;
        this.tvRestore = tvRestore;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }
}
