/*
 * A subclass finds these views in the inflated tree and hands them to the protected constructor,
 * which stores each in a public final field that screen code reads directly. Nothing here checks
 * the views against null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

/**
 * Holds the tab page screen views: top bar, close icon, title, tab strip and pager.
 */
public abstract class ActivitySkinArchiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  protected ActivitySkinArchiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RelativeLayout rlTop, DslTabLayout tabLayout, TextView tvTitle,
      ViewPager2 viewPager) {
    // The local field count tells the parent how many observable fields to track; the one subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rlTop = rlTop;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }
}
