/*
 * Abstract binding for the skins list layout. It stores the refresh layout, scroll view,
 * RecyclerView and Lottie view as public final fields, set once by the constructor after
 * ViewDataBinding is initialised.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Exposes the four named views of the fragment_skins layout; the root view is not one of them, and
 * the subclass keeps it in its own field.
 */
public abstract class FragmentSkinsBinding extends androidx.databinding.ViewDataBinding {

    protected FragmentSkinsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView lottieView
        , androidx.core.widget.NestedScrollView nestedscrollview
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshlayout
        , androidx.recyclerview.widget.RecyclerView rvSkins
        ) {
        // The views are stored after the super call, and each one stays fixed for the life of the
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = lottieView;
        this.nestedscrollview = nestedscrollview;
        this.refreshlayout = refreshlayout;
        this.rvSkins = rvSkins;
    }

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedscrollview;
    /**
     * Child SmartRefreshLayout from slot 1. The spelling refreshlayout differs from refreshLayout
     * in FragmentSkinArchiveBinding, so code shared between the two must use each name as it
     * stands.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshlayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSkins;
}
