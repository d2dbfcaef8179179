/*
 * Keeps each view of the layout as a public final field so screen code reaches it without lookups,
 * and leaves finding and casting the views to a subclass that calls the single protected
 * constructor. That constructor passes the binding component, root and observed-field count to
 * ViewDataBinding unchanged. It then stores each view argument in exactly one field, in parameter
 * order, so an argument's position, not its name, decides where a view lands. Many fields share a
 * type with their neighbours, and fields with the same name prefix often differ in type, so read
 * each field's declared type before casting it or calling type-specific methods.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlefen.kb_common.widget.ChatProgressBar;
import com.zenlefen.kb_common.widget.ChatTaskProgressBar;
import com.zenlefen.kb_common.widget.FlowLayout;
import com.zenlefen.kb_common.widget.GradientProgressTextView;
import com.zenlefen.kb_common.widget.GradientTextView;
import com.zenlefen.kb_common.widget.MaxHeightFrameLayout;
import com.zenlefen.kb_common.widget.NonScrollableRecyclerView;
import com.zenlefen.kb_common.widget.SafeChatEditText;
import com.zenlefen.kb_common.widget.VerticalGradientTextView;
import com.zenlefen.kb_project.widget.ChatModelTipView;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

/**
 * Holds one final, non-null reference per view of the activity_chat layout. Field names do not always
 * match the constructor parameter they come from, so look up a view by the assignment in the
 * constructor rather than by the parameter name.
 */
public abstract class ActivityChatBinding extends ViewDataBinding {

    /**
     * Declared before blurTarget, yet the constructor takes the BlurTarget first and this BlurView
     * second; field order tells nothing about argument order.
     */
    @NonNull
    public final BlurView blurView;

    @NonNull
    public final BlurTarget blurTarget;

    @NonNull
    public final SafeChatEditText etInput;

    /**
     * A LinearLayout, while flChatBannerAd, flChatBannerContent and flChatBannerControls are
     * FrameLayout and flChatBannerFallback is a ConstraintLayout, so check each banner field's
     * type before calling layout-specific methods.
     */
    @NonNull
    public final LinearLayout flChatBanner;

    @NonNull
    public final FrameLayout flChatBannerAd;

    @NonNull
    public final FrameLayout flChatBannerContent;

    @NonNull
    public final ConstraintLayout flChatBannerFallback;

    /**
     * A ComposeView, so what it shows is supplied through Compose content rather than through
     * child views of the layout.
     */
    @NonNull
    public final ComposeView composeChatAdFreeBanner;

    @NonNull
    public final ChatModelTipView chatModelTip;

    /**
     * The only VerticalGradientTextView, declared among the banner fields rather than with the
     * other tv fields.
     */
    @NonNull
    public final VerticalGradientTextView tvMemory;

    @NonNull
    public final FrameLayout flChatBannerControls;

    @NonNull
    public final FrameLayout flGenerateMotion;

    /**
     * One of eight fields typed plain View, with inputBlurBottomBackground, inputBottomBackground,
     * llBg, navigationBarScrim, rlChatTaskBg, statusBarScrim and viewPloBg. A View parameter
     * accepts any view, so an argument swapped into one of these always compiles.
     */
    @NonNull
    public final View giftBg;

    /**
     * This is a Guideline, not a pager, despite the name; it only positions other views.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView inputBlurBg;

    @NonNull
    public final View inputBlurBottomBackground;

    /**
     * Same type as blurTarget, just as inputBlurView has the type of blurView, so an argument
     * swapped between the input pair and the first pair still compiles.
     */
    @NonNull
    public final BlurTarget inputBlurTarget;

    @NonNull
    public final BlurView inputBlurView;

    @NonNull
    public final View inputBottomBackground;

    /**
     * ivAvatar, ivBigImage, ivChatBannerAppIcon, ivDot and ivLeft are RoundedImageView; the other
     * iv fields are ImageView, except ivSendInside.
     */
    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBackdrop;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final RoundedImageView ivBigImage;

    @NonNull
    public final RoundedImageView ivChatBannerAppIcon;

    @NonNull
    public final ImageView ivChatBannerArrow;

    /**
     * An ImageView, separate from chatModelTip, the ChatModelTipView passed third.
     */
    @NonNull
    public final ImageView ivChatModel;

    /**
     * The first of four free and price ImageView pairs, for class, photo, pool and sofa;
     * ivVideoPrice has no free partner. Each pair sits side by side in the argument list, so
     * reversing one still compiles.
     */
    @NonNull
    public final ImageView ivClassFree;

    @NonNull
    public final ImageView ivClassPrice;

    @NonNull
    public final RoundedImageView ivDot;

    @NonNull
    public final ImageView ivEmptyGenerate;

    @NonNull
    public final ImageView ivGenerate;

    /**
     * ivGod1, ivGod2 and ivGod3 share one type, so only their argument positions tie each to its
     * number.
     */
    @NonNull
    public final ImageView ivGod1;

    @NonNull
    public final ImageView ivGod2;

    @NonNull
    public final ImageView ivGod3;

    @NonNull
    public final RoundedImageView ivLeft;

    @NonNull
    public final ImageView ivLiveshow;

    @NonNull
    public final ImageView ivLiveshowAvatarBg;

    @NonNull
    public final ImageView ivMemoryTrue;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivNumGod;

    /**
     * The Number stem is shared by ivNumberLeft (ImageView), llNumber (LinearLayout), rlNumber
     * (RelativeLayout), tvNumber (GradientTextView) and lottieNumber, each a separate view.
     */
    @NonNull
    public final ImageView ivNumberLeft;

    @NonNull
    public final ImageView ivPhotoFree;

    @NonNull
    public final ImageView ivPhotoPrice;

    @NonNull
    public final ImageView ivPoolFree;

    @NonNull
    public final ImageView ivPoolPrice;

    @NonNull
    public final ImageView ivSend;

    /**
     * A FrameLayout, not an image view; image calls such as setImageResource belong on
     * ivSendInsideVisual, the ImageView that follows it.
     */
    @NonNull
    public final FrameLayout ivSendInside;

    @NonNull
    public final ImageView ivSendInsideVisual;

    @NonNull
    public final ImageView ivSofaFree;

    @NonNull
    public final ImageView ivSofaPrice;

    /**
     * ivTopNotify, rlTopNotify and tvTopNotify each have a Ten twin of the same type, so each pair
     * can be swapped without a compile error.
     */
    @NonNull
    public final ImageView ivTopNotify;

    @NonNull
    public final ImageView ivTopNotifyTen;

    @NonNull
    public final ImageView ivTopPro;

    @NonNull
    public final ImageView ivVideoPrice;

    /**
     * A FlowLayout. Among the other ll fields, llGenerate is a MaxHeightFrameLayout, llGift a
     * HorizontalScrollView, llBottomContainer a FrameLayout, llInputContent and llTop
     * ConstraintLayout, llBg a View, and the rest LinearLayout.
     */
    @NonNull
    public final FlowLayout llAdd;

    @NonNull
    public final LinearLayout llAvatar;

    @NonNull
    public final View llBg;

    @NonNull
    public final FrameLayout llBottomContainer;

    @NonNull
    public final LinearLayout llEmptyGenerate;

    @NonNull
    public final MaxHeightFrameLayout llGenerate;

    /**
     * As a HorizontalScrollView it takes at most one direct child, so content goes into that child
     * rather than into llGift.
     */
    @NonNull
    public final HorizontalScrollView llGift;

    @NonNull
    public final LinearLayout llHistory;

    @NonNull
    public final LinearLayout llInput;

    /**
     * Input views are llInput (LinearLayout), this ConstraintLayout, rlInput (RelativeLayout) and
     * etInput, plus the input blur set; each is its own view.
     */
    @NonNull
    public final ConstraintLayout llInputContent;

    @NonNull
    public final LinearLayout llMask;

    @NonNull
    public final LinearLayout llMemory;

    @NonNull
    public final LinearLayout llNumGod;

    @NonNull
    public final LinearLayout llNumReward;

    @NonNull
    public final LinearLayout llNumber;

    /**
     * llPloRight, rlPlo, tvPloLeft and viewPloBg share a stem but are four views of four types.
     */
    @NonNull
    public final LinearLayout llPloRight;

    @NonNull
    public final LinearLayout llReset;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final ConstraintLayout llTop;

    /**
     * lottieNumber, lottieView, lottieViewGift and lottieViewPhoto are four LottieAnimationView in
     * a row; argument order alone decides which animation each field holds.
     */
    @NonNull
    public final LottieAnimationView lottieNumber;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final LottieAnimationView lottieViewGift;

    @NonNull
    public final LottieAnimationView lottieViewPhoto;

    /**
     * navigationBarScrim and statusBarScrim are both plain View and sit far apart in the list;
     * swapping them compiles.
     */
    @NonNull
    public final View navigationBarScrim;

    @NonNull
    public final ChatTaskProgressBar progressTask;

    @NonNull
    public final ChatProgressBar progressbarChat;

    @NonNull
    public final SmartRefreshLayout refreshlayout;

    @NonNull
    public final RelativeLayout rlBottom;

    /**
     * A RelativeLayout, with rlChatTaskBg, a plain View, right after it. A RelativeLayout argument
     * fits either slot, but a plain View does not fit this one, so a swap compiles in one
     * direction only.
     */
    @NonNull
    public final RelativeLayout rlChatTask;

    @NonNull
    public final View rlChatTaskBg;

    /**
     * An ImageView, as are rlGift, rlGoldProgress, rlPool, rlSofa and rlVideo. rlLiveshow,
     * rlMemory, rlPhoto and rlStory are LinearLayout, rlPhotos a ConstraintLayout, rlChatTaskBg a
     * View, and the remaining rl fields RelativeLayout.
     */
    @NonNull
    public final ImageView rlClass;

    @NonNull
    public final ImageView rlGift;

    @NonNull
    public final ImageView rlGoldProgress;

    @NonNull
    public final RelativeLayout rlImage;

    @NonNull
    public final RelativeLayout rlInput;

    @NonNull
    public final LinearLayout rlLiveshow;

    /**
     * A LinearLayout, like llMemory, and one of four memory views with ivMemoryTrue and tvMemory;
     * rlMemory and llMemory are many arguments apart, so mixing them up compiles.
     */
    @NonNull
    public final LinearLayout rlMemory;

    @NonNull
    public final RelativeLayout rlMore;

    @NonNull
    public final RelativeLayout rlNumber;

    /**
     * Differs from rlPhotos by one letter and by type: this is a LinearLayout, rlPhotos a
     * ConstraintLayout.
     */
    @NonNull
    public final LinearLayout rlPhoto;

    @NonNull
    public final ConstraintLayout rlPhotos;

    @NonNull
    public final RelativeLayout rlPlo;

    @NonNull
    public final ImageView rlPool;

    @NonNull
    public final ImageView rlSofa;

    @NonNull
    public final LinearLayout rlStory;

    @NonNull
    public final RelativeLayout rlTopNotify;

    @NonNull
    public final RelativeLayout rlTopNotifyTen;

    @NonNull
    public final ImageView rlVideo;

    /**
     * Declared and passed right after rlVideo rather than in alphabetical place; count positions,
     * not sort order, when adding a parameter near it.
     */
    @NonNull
    public final RelativeLayout paidLayout;

    /**
     * A plain RecyclerView, while rvMsg is a NonScrollableRecyclerView; members of that class
     * exist only on rvMsg.
     */
    @NonNull
    public final RecyclerView rvGenerate;

    @NonNull
    public final NonScrollableRecyclerView rvMsg;

    @NonNull
    public final View statusBarScrim;

    /**
     * An ImageView, as is tvNumRewardLeft. tvNumber is a GradientTextView, tvTaskProgress a
     * GradientProgressTextView, tvMemory a VerticalGradientTextView, and the other tv fields
     * TextView.
     */
    @NonNull
    public final ImageView tvAction;

    @NonNull
    public final TextView tvChatBannerAdLabel;

    @NonNull
    public final TextView tvChatBannerRemoveAds;

    /**
     * Shares its stem with ivClassPrice, as tvPhotoPrice, tvPoolPrice, tvSofaPrice and
     * tvVideoPrice do with their iv fields; tvGiftPrice has no ivGiftPrice.
     */
    @NonNull
    public final TextView tvClassPrice;

    @NonNull
    public final TextView tvGem;

    @NonNull
    public final TextView tvGiftPrice;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView tvNumRewardLeft;

    @NonNull
    public final GradientTextView tvNumber;

    @NonNull
    public final TextView tvPhotoPrice;

    @NonNull
    public final TextView tvPloLeft;

    @NonNull
    public final TextView tvPoolPrice;

    @NonNull
    public final TextView tvSofaPrice;

    @NonNull
    public final GradientProgressTextView tvTaskProgress;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTopNotify;

    @NonNull
    public final TextView tvTopNotifyTen;

    /**
     * tvUpgrade and tvUpgradeTip are adjacent TextView arguments, so passing them in reverse
     * compiles and swaps their texts.
     */
    @NonNull
    public final TextView tvUpgrade;

    @NonNull
    public final TextView tvUpgradeTip;

    @NonNull
    public final TextView tvVideoPrice;

    /**
     * Last field and last parameter. A new view needs a field, a parameter at a chosen position
     * and an assignment, and every subclass call must then pass one more argument.
     */
    @NonNull
    public final View viewPloBg;

    /**
     * Views arrive by position, not by name, so callers must pass them in exactly this order.
     * Several parameters share a type (many ImageView, TextView and LinearLayout in a row), so a
     * swapped argument still compiles and silently binds the wrong view. Parameter order also
     * differs from field declaration order, for example countdown sits near the end but fills the
     * early tvMemory field.
     */
    protected ActivityChatBinding(
            Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull BlurTarget viewModels,
            @NonNull BlurView networkError,
            @NonNull ChatModelTipView subGameInfo,
            @NonNull ComposeView composeChatAdFreeBanner,
            @NonNull SafeChatEditText searchView,
            @NonNull LinearLayout tabLayout,
            @NonNull FrameLayout toolbar,
            @NonNull FrameLayout flChatBannerContent,
            @NonNull FrameLayout flChatBannerControls,
            @NonNull ConstraintLayout flChatBannerFallback,
            @NonNull FrameLayout flGenerateMotion,
            @NonNull View giftBg,
            @NonNull Guideline guideline,
            @NonNull ImageView inputBlurBg,
            @NonNull View inputBlurBottomBackground,
            @NonNull BlurTarget inputBlurTarget,
            @NonNull BlurView inputBlurView,
            @NonNull View inputBottomBackground,
            @NonNull RoundedImageView ivAvatar,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivBackdrop,
            @NonNull ImageView ivBg,
            @NonNull RoundedImageView ivBigImage,
            @NonNull RoundedImageView ivChatBannerAppIcon,
            @NonNull ImageView ivChatBannerArrow,
            @NonNull ImageView ivChatModel,
            @NonNull ImageView ivClassFree,
            @NonNull ImageView ivClassPrice ,
            @NonNull RoundedImageView ivDot,
            @NonNull ImageView ivEmptyGenerate,
            @NonNull ImageView ivGenerate,
            @NonNull ImageView ivGod1,
            @NonNull ImageView ivGod2,
            @NonNull ImageView ivGod3,
            @NonNull RoundedImageView ivLeft,
            @NonNull ImageView ivLiveshow,
            @NonNull ImageView ivLiveshowAvatarBg,
            @NonNull ImageView ivMemoryTrue,
            @NonNull ImageView ivMore,
            @NonNull ImageView ivNumGod,
            @NonNull ImageView ivNumberLeft,
            @NonNull ImageView ivPhotoFree,
            @NonNull ImageView ivPhotoPrice,
            @NonNull ImageView ivPoolFree,
            @NonNull ImageView ivPoolPrice,
            @NonNull ImageView ivSend,
            @NonNull FrameLayout ivSendInside ,
            @NonNull ImageView ivSendInsideVisual,
            @NonNull ImageView ivSofaFree ,
            @NonNull ImageView ivSofaPrice,
            @NonNull ImageView ivTopNotify,
            @NonNull ImageView ivTopNotifyTen,
            @NonNull ImageView ivTopPro,
            @NonNull ImageView ivVideoPrice,
            @NonNull FlowLayout llAdd,
            @NonNull LinearLayout llAvatar,
            @NonNull View llBg,
            @NonNull FrameLayout llBottomContainer,
            @NonNull LinearLayout llEmptyGenerate,
            @NonNull MaxHeightFrameLayout llGenerate,
            @NonNull HorizontalScrollView llGift,
            @NonNull LinearLayout llHistory,
            @NonNull LinearLayout llInput,
            @NonNull ConstraintLayout llInputContent,
            @NonNull LinearLayout llMask,
            @NonNull LinearLayout llMemory,
            @NonNull LinearLayout llNumGod,
            @NonNull LinearLayout llNumReward,
            @NonNull LinearLayout llNumber,
            @NonNull LinearLayout llPloRight,
            @NonNull LinearLayout llReset,
            @NonNull LinearLayout llRight,
            @NonNull ConstraintLayout llTop,
            @NonNull LottieAnimationView lottieNumber,
            @NonNull LottieAnimationView lottieView,
            @NonNull LottieAnimationView lottieViewGift,
            @NonNull LottieAnimationView lottieViewPhoto,
            @NonNull View navigationBarScrim,
            @NonNull ChatTaskProgressBar progressTask,
            @NonNull ChatProgressBar progressbarChat,
            @NonNull SmartRefreshLayout refreshlayout,
            @NonNull RelativeLayout rlBottom,
            @NonNull RelativeLayout rlChatTask,
            @NonNull View rlChatTaskBg,
            @NonNull ImageView rlClass,
            @NonNull ImageView rlGift,
            @NonNull ImageView rlGoldProgress,
            @NonNull RelativeLayout rlImage,
            @NonNull RelativeLayout rlInput,
            @NonNull LinearLayout rlLiveshow,
            @NonNull LinearLayout rlMemory,
            @NonNull RelativeLayout rlMore,
            @NonNull RelativeLayout rlNumber,
            @NonNull LinearLayout rlPhoto,
            @NonNull ConstraintLayout rlPhotos,
            @NonNull RelativeLayout rlPlo,
            @NonNull ImageView rlPool,
            @NonNull ImageView rlSofa,
            @NonNull LinearLayout rlStory,
            @NonNull RelativeLayout rlTopNotify,
            @NonNull RelativeLayout rlTopNotifyTen,
            @NonNull ImageView rlVideo,
            @NonNull RelativeLayout paidLayout,
            @NonNull RecyclerView rvGenerate,
            @NonNull NonScrollableRecyclerView rvMsg,
            @NonNull View statusBarScrim,
            @NonNull ImageView tvAction,
            @NonNull TextView tvChatBannerAdLabel,
            @NonNull TextView tvChatBannerRemoveAds,
            @NonNull TextView tvClassPrice,
            @NonNull TextView tvGem,
            @NonNull TextView tvGiftPrice,
            @NonNull VerticalGradientTextView countdown,
            @NonNull TextView tvName,
            @NonNull ImageView tvNumRewardLeft,
            @NonNull GradientTextView tvNumber,
            @NonNull TextView tvPhotoPrice,
            @NonNull TextView tvPloLeft,
            @NonNull TextView tvPoolPrice,
            @NonNull TextView tvSofaPrice,
            @NonNull GradientProgressTextView tvTaskProgress,
            @NonNull TextView tvTip,
            @NonNull TextView tvTopNotify,
            @NonNull TextView tvTopNotifyTen,
            @NonNull TextView tvUpgrade,
            @NonNull TextView tvUpgradeTip,
            @NonNull TextView tvVideoPrice,
            @NonNull View viewPloBg
    ) {
        // The super call must come first in a Java constructor; root and localFieldCount are
        // passed on unchanged before any field is set.
        super(bindingComponent, root, localFieldCount);
        // The first seven assignments rename: viewModels goes to blurTarget, networkError to
        // blurView, subGameInfo to chatModelTip, searchView to etInput, tabLayout to
        // flChatBanner and toolbar to flChatBannerAd. Renaming a parameter here does not rename the
        // field.
        this.blurTarget = viewModels;
        // Assignments follow the parameter list one for one, so the nth assignment takes the nth
        // view argument; counting down from here locates the argument for any field.
        this.blurView = networkError;
        this.chatModelTip = subGameInfo;
        this.composeChatAdFreeBanner = composeChatAdFreeBanner;
        this.etInput = searchView;
        this.flChatBanner = tabLayout;
        this.flChatBannerAd = toolbar;
        // From here on every parameter has the name of its field, apart from countdown further
        // down.
        this.flChatBannerContent = flChatBannerContent;
        this.flChatBannerControls = flChatBannerControls;
        this.flChatBannerFallback = flChatBannerFallback;
        this.flGenerateMotion = flGenerateMotion;
        this.giftBg = giftBg;
        this.guideline = guideline;
        this.inputBlurBg = inputBlurBg;
        this.inputBlurBottomBackground = inputBlurBottomBackground;
        this.inputBlurTarget = inputBlurTarget;
        this.inputBlurView = inputBlurView;
        this.inputBottomBackground = inputBottomBackground;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivBackdrop = ivBackdrop;
        this.ivBg = ivBg;
        this.ivBigImage = ivBigImage;
        this.ivChatBannerAppIcon = ivChatBannerAppIcon;
        this.ivChatBannerArrow = ivChatBannerArrow;
        this.ivChatModel = ivChatModel;
        this.ivClassFree = ivClassFree;
        this.ivClassPrice = ivClassPrice;
        this.ivDot = ivDot;
        this.ivEmptyGenerate = ivEmptyGenerate;
        this.ivGenerate = ivGenerate;
        this.ivGod1 = ivGod1;
        this.ivGod2 = ivGod2;
        this.ivGod3 = ivGod3;
        this.ivLeft = ivLeft;
        this.ivLiveshow = ivLiveshow;
        this.ivLiveshowAvatarBg = ivLiveshowAvatarBg;
        this.ivMemoryTrue = ivMemoryTrue;
        this.ivMore = ivMore;
        this.ivNumGod = ivNumGod;
        this.ivNumberLeft = ivNumberLeft;
        this.ivPhotoFree = ivPhotoFree;
        this.ivPhotoPrice = ivPhotoPrice;
        this.ivPoolFree = ivPoolFree;
        this.ivPoolPrice = ivPoolPrice;
        this.ivSend = ivSend;
        // ivSendInside receives a FrameLayout argument, so a subclass passing an ImageView here
        // fails to compile rather than at run time.
        this.ivSendInside = ivSendInside;
        this.ivSendInsideVisual = ivSendInsideVisual;
        this.ivSofaFree = ivSofaFree;
        this.ivSofaPrice = ivSofaPrice;
        this.ivTopNotify = ivTopNotify;
        this.ivTopNotifyTen = ivTopNotifyTen;
        this.ivTopPro = ivTopPro;
        this.ivVideoPrice = ivVideoPrice;
        this.llAdd = llAdd;
        this.llAvatar = llAvatar;
        this.llBg = llBg;
        this.llBottomContainer = llBottomContainer;
        this.llEmptyGenerate = llEmptyGenerate;
        // llGenerate is a MaxHeightFrameLayout and llEmptyGenerate a LinearLayout; they are
        // separate views, as are ivGenerate, ivEmptyGenerate and rvGenerate.
        this.llGenerate = llGenerate;
        this.llGift = llGift;
        this.llHistory = llHistory;
        this.llInput = llInput;
        this.llInputContent = llInputContent;
        this.llMask = llMask;
        this.llMemory = llMemory;
        this.llNumGod = llNumGod;
        this.llNumReward = llNumReward;
        this.llNumber = llNumber;
        this.llPloRight = llPloRight;
        this.llReset = llReset;
        this.llRight = llRight;
        this.llTop = llTop;
        this.lottieNumber = lottieNumber;
        this.lottieView = lottieView;
        this.lottieViewGift = lottieViewGift;
        this.lottieViewPhoto = lottieViewPhoto;
        this.navigationBarScrim = navigationBarScrim;
        this.progressTask = progressTask;
        this.progressbarChat = progressbarChat;
        // refreshlayout is the only SmartRefreshLayout; it is stored like the others, and nothing
        // here configures it.
        this.refreshlayout = refreshlayout;
        this.rlBottom = rlBottom;
        this.rlChatTask = rlChatTask;
        this.rlChatTaskBg = rlChatTaskBg;
        this.rlClass = rlClass;
        this.rlGift = rlGift;
        this.rlGoldProgress = rlGoldProgress;
        this.rlImage = rlImage;
        this.rlInput = rlInput;
        this.rlLiveshow = rlLiveshow;
        this.rlMemory = rlMemory;
        this.rlMore = rlMore;
        this.rlNumber = rlNumber;
        this.rlPhoto = rlPhoto;
        this.rlPhotos = rlPhotos;
        this.rlPlo = rlPlo;
        this.rlPool = rlPool;
        this.rlSofa = rlSofa;
        this.rlStory = rlStory;
        this.rlTopNotify = rlTopNotify;
        this.rlTopNotifyTen = rlTopNotifyTen;
        this.rlVideo = rlVideo;
        this.paidLayout = paidLayout;
        this.rvGenerate = rvGenerate;
        // No adapter or layout manager is set here; the constructor only stores the view.
        this.rvMsg = rvMsg;
        this.statusBarScrim = statusBarScrim;
        this.tvAction = tvAction;
        this.tvChatBannerAdLabel = tvChatBannerAdLabel;
        this.tvChatBannerRemoveAds = tvChatBannerRemoveAds;
        this.tvClassPrice = tvClassPrice;
        this.tvGem = tvGem;
        this.tvGiftPrice = tvGiftPrice;
        // The countdown parameter is stored as tvMemory; no field named countdown
        // exists.
        this.tvMemory = countdown;
        this.tvName = tvName;
        this.tvNumRewardLeft = tvNumRewardLeft;
        this.tvNumber = tvNumber;
        this.tvPhotoPrice = tvPhotoPrice;
        this.tvPloLeft = tvPloLeft;
        this.tvPoolPrice = tvPoolPrice;
        this.tvSofaPrice = tvSofaPrice;
        this.tvTaskProgress = tvTaskProgress;
        this.tvTip = tvTip;
        this.tvTopNotify = tvTopNotify;
        this.tvTopNotifyTen = tvTopNotifyTen;
        this.tvUpgrade = tvUpgrade;
        this.tvUpgradeTip = tvUpgradeTip;
        this.tvVideoPrice = tvVideoPrice;
        // Every field is final and assigned exactly once here, so this constructor is the only
        // place the view set can change.
        this.viewPloBg = viewPloBg;
    }
}
