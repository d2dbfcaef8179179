/*
 * Abstract binding for the skin archive layout, holding twelve views as public final fields. The
 * root is itself one of them: refreshLayout, a SmartRefreshLayout, is filled from slot 0 by the
 * subclass. The constructor initialises ViewDataBinding first and then stores each view exactly as
 * passed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the views of the skin list layout as final fields, and subclasses fill them once from the
 * mapped bindings array.
 */
public abstract class FragmentSkinArchiveBinding extends androidx.databinding.ViewDataBinding {

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields it tracks; the subclass
     * passes 0 because it has none.
     */
    protected FragmentSkinArchiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout imageContainer
        , android.widget.ImageView ivFull
        , android.widget.ImageView ivSBg
        , android.widget.ImageView ivSk
        , android.widget.ImageView ivSr
        , android.widget.LinearLayout llEmpty
        , androidx.core.widget.NestedScrollView nestedscrollview
        , androidx.recyclerview.widget.RecyclerView recycler
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.TextView tvChat
        , android.widget.TextView tvSNumber
        , android.widget.TextView tvTip
        ) {
        // The base class must be set up before the view fields are assigned, and Java already
        // requires the super call to come first.
        super(_bindingComponent, _root, _localFieldCount);
        // No argument is checked for null; the NonNull markers depend on the subclass mapping
        // every id.
        this.imageContainer = imageContainer;
        this.ivFull = ivFull;
        this.ivSBg = ivSBg;
        this.ivSk = ivSk;
        this.ivSr = ivSr;
        this.llEmpty = llEmpty;
        this.nestedscrollview = nestedscrollview;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.tvChat = tvChat;
        this.tvSNumber = tvSNumber;
        this.tvTip = tvTip;
    }

    /**
     * Marked NonNull because each id in the subclass table maps to one slot, but the cast only
     * holds if the layout really has that view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout imageContainer;
    /**
     * The four ImageView parameters ivFull, ivSBg, ivSk and ivSr share one type. Mixing up their
     * order in the subclass call still compiles, but binds the wrong image.
     */
    @NonNull
    public final android.widget.ImageView ivFull;
    @NonNull
    public final android.widget.ImageView ivSBg;
    @NonNull
    public final android.widget.ImageView ivSk;
    @NonNull
    public final android.widget.ImageView ivSr;
    @NonNull
    public final android.widget.LinearLayout llEmpty;
    /**
     * Scroll container from slot 1. The RecyclerView and the empty-state LinearLayout are separate
     * fields and are not reached through it.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedscrollview;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    /**
     * Holds the root view itself, the same object returned by getRoot, taken from slot 0.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView tvChat;
    @NonNull
    public final android.widget.TextView tvSNumber;
    @NonNull
    public final android.widget.TextView tvTip;
}
