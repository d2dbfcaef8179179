/*
 * Stores the nine typed view references of the chat history screen as public final fields,
 * assigned from constructor arguments that ActivityChatHistoryBindingImpl supplies. The binding
 * component, root and field count pass unchanged to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlefen.kb_common.widget.NonScrollableRecyclerView;

/**
 * Shared typed view fields for the activity_chat_history layout. They are filled once by the subclass
 * constructor and never reassigned.
 */
public abstract class ActivityChatHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;
  @NonNull
  public final ImageView rightIcon;
  @NonNull
  public final LinearLayout bottomBar;
  /**
   * refreshLayout and messageList use library and project widget types, so the subclass casts fail
   * unless the layout views are those classes or subclasses of them.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final RelativeLayout bannerLayout;
  @NonNull
  public final RelativeLayout emptyLayout;
  @NonNull
  public final NonScrollableRecyclerView messageList;
  /**
   * divider is typed as a plain View, so any view class with that id fits.
   */
  @NonNull
  public final View divider;
  @NonNull
  public final TextView titleText;

  /**
   * The parameters must stay in this order. Both icons are ImageView and both layouts are
   * RelativeLayout, so swapped arguments still compile.
   */
  protected ActivityChatHistoryBinding(Object bindingComponent, View root, int localFieldCount, ImageView leftIcon, ImageView rightIcon, LinearLayout bottomBar, SmartRefreshLayout refreshLayout, RelativeLayout bannerLayout, RelativeLayout emptyLayout, NonScrollableRecyclerView messageList, View divider, TextView titleText) {
    // The base constructor runs before any assignment below, so the view fields are unset while it
    // runs.
    super(bindingComponent, root, localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.bottomBar = bottomBar;
    this.refreshLayout = refreshLayout;
    this.bannerLayout = bannerLayout;
    this.emptyLayout = emptyLayout;
    this.messageList = messageList;
    this.divider = divider;
    this.titleText = titleText;
  }
}
