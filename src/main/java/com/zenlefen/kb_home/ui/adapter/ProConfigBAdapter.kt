/*
 * Binds each ProGoods purchase option into a pricing card for a BaseQuickAdapter list. The card
 * shows a title, a currency-prefixed price, a per-period price, a discount badge and three Lottie
 * animations. convert reads the stored language config, takes the currency symbol from the first
 * subscription pricing phase or from the one-time offer, and then fills the views in several
 * passes. Later passes overwrite views set by earlier ones, so the order of the blocks decides
 * what is shown. While CheckUtil.inBackProIng() is true, a different layout is created, the
 * last-phase price is shown struck through, and tv_save becomes a ticking HH:mm:ss countdown
 * toward GlobalState.backProTime.
 */
package com.zenlefen.kb_home.ui.adapter

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.ProductDetails
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R.string
import com.zenlefen.kb_common.bean.LanguageConfig
import com.zenlefen.kb_common.bean.ProGoods
import com.zenlefen.kb_common.util.AppUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.FontUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.TextUtils
import com.zenlefen.kb_common.util.TextViewUtil
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.ui.pro.legacyProPlanTitle

/**
 * The constructor always passes item_pro_goods_b, but onCreateDefViewHolder may replace it with
 * item_pro_goods_c. convert looks up the same view ids whichever layout was inflated.
 */
class ProConfigBAdapter(data: MutableList<ProGoods>?) :
    BaseQuickAdapter<ProGoods, BaseViewHolder>(R.layout.item_pro_goods_b, data) {
    /**
     * Reads the currency code of the first pricing phase only. An empty list throws
     * IndexOutOfBoundsException, so every caller first checks that the phase list is non-empty.
     */
    private fun getSymbol(price: List<ProductDetails.PricingPhase>): String {
        val value = price[0].priceCurrencyCode
        return StringUtil.getCurrencySymbol(value)
    }

    /**
     * This helper and the five after it share one shape. Each takes priceAmountMicros of the first
     * phase and passes it to a different StringUtil conversion, so the choice of helper decides
     * the figure shown. They fail on an empty list just like getSymbol.
     */
    private fun getMoneyDay(price: List<ProductDetails.PricingPhase>): String {
        val value = price[0].priceAmountMicros
        return StringUtil.convertMicroToYuanFromDay(value)
    }

    private fun getMoneyWeek(price: List<ProductDetails.PricingPhase>): String {
        val value = price[0].priceAmountMicros
        return StringUtil.convertMicroToYuanFromWeek(value)
    }

    private fun getMoneyMonth(price: List<ProductDetails.PricingPhase>): String {
        val value = price[0].priceAmountMicros
        return StringUtil.convertMicroToYuanFromMonth(value)
    }

    private fun getMoneyQuarterly(price: List<ProductDetails.PricingPhase>): String {
        val value = price[0].priceAmountMicros
        return StringUtil.convertMicroToYuanFromQuarterly(value)
    }

    private fun getMoneyHalfYear(price: List<ProductDetails.PricingPhase>): String {
        val value = price[0].priceAmountMicros
        return StringUtil.convertMicroToYuanFromHalfYear(value)
    }

    private fun getMoneyYear(price: List<ProductDetails.PricingPhase>): String {
        val value = price[0].priceAmountMicros
        return StringUtil.convertMicroToYuanFromYear(value)
    }

    /**
     * Passes the first phase's micros to the plain conversion; tv_price uses this as the headline
     * price.
     */
    private fun getMoney(price: List<ProductDetails.PricingPhase>): String {
        val value = price[0].priceAmountMicros
        return StringUtil.convertMicroToYuan(value)
    }

    /**
     * Reads the last phase instead of the first. Play Billing lists pricing phases in order, so
     * after any introductory phases this is the recurring price. With a single phase it gives the
     * same result as getMoney.
     */
    private fun getLastMoney(price: List<ProductDetails.PricingPhase>): String {
        val value = price[price.size - 1].priceAmountMicros
        return StringUtil.convertMicroToYuan(value)
    }


    /**
     * The layout is chosen once, when a view holder is created. Holders already built keep their
     * layout if inBackProIng() later changes, and recycled holders are reused without
     * re-inflating.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(
            parent,
            if (CheckUtil.inBackProIng()) R.layout.item_pro_goods_c else R.layout.item_pro_goods_b
        )

    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: ProGoods) {
        // Loaded again on every bind, with a default LanguageConfig when nothing is stored under
        // "language_config_list". Its subscription labels supply the save, week and day strings
        // used below.
        val languageConfig = DataStoreUtil.get(
            context,
            "language_config_list",
            LanguageConfig()
        )
        // item.type == 4 is passed as the flag to legacyProPlanTitle. The numeric part is hidden
        // when it is null, but the label view is always shown.
        val titleDescription = legacyProPlanTitle(item.name ?: "", item.type == 4)
        holder.setText(R.id.tv_day, titleDescription.number ?: "")
        holder.setText(R.id.tv_day_bottom, titleDescription.label)
        holder.setGone(R.id.tv_day, titleDescription.number == null)
        holder.setGone(R.id.tv_day_bottom, false)
        FontUtil.setTypeface(
            holder.getView(R.id.tv_day),
            this.context,
            "fonts/OpenSans_ExtraBold.ttf"
        )
        FontUtil.setTypeface(
            holder.getView(R.id.tv_price_wk),
            this.context,
            "fonts/Roboto-Black.ttf"
        )
        FontUtil.setTypeface(
            holder.getView(R.id.tv_price_top),
            this.context,
            "fonts/Roboto-Regular.ttf"
        )
        FontUtil.setTypeface(
            holder.getView(R.id.tv_day_bottom),
            this.context,
            "fonts/OpenSans-Bold.ttf"
        )
        FontUtil.setTypeface(holder.getView(R.id.tv_price), this.context, "fonts/Roboto-Bold.ttf")
        // All three animations are loaded and restarted on every bind; the branches below only
        // decide which of them are visible.
        val lottie_view = holder.getView<LottieAnimationView>(R.id.lottie_view_top)
        lottie_view.setAnimation("pro_item.json")
        lottie_view.playAnimation()
        val lottie_view2 = holder.getView<LottieAnimationView>(R.id.lottie_view_top_2)
        lottie_view2.setAnimation("pro_item.json")
        lottie_view2.playAnimation()
        val lottie_view3 = holder.getView<LottieAnimationView>(R.id.lottie_view_bottom)
        lottie_view3.setAnimation("pro_item.json")
        lottie_view3.playAnimation()
        // Visibility rules: a type-4 item with a one-time offer hides all three animations, and a
        // type-4 item without one shows only the bottom one. Other types hide all three when the
        // subscription has pricing phases and show all three when it has none.
        if (item.type == 4) {
            if (item.productDetails?.oneTimePurchaseOfferDetails != null) {
                holder.setVisible(R.id.lottie_view_top, false)
                holder.setVisible(R.id.lottie_view_top_2, false)
                holder.setVisible(R.id.lottie_view_bottom, false)
            } else {
                holder.setVisible(R.id.lottie_view_top, false)
                holder.setVisible(R.id.lottie_view_top_2, false)
                holder.setVisible(R.id.lottie_view_bottom, true)
            }
        } else {
            if (item.sub?.pricingPhases?.pricingPhaseList != null && item.sub?.pricingPhases?.pricingPhaseList?.isNotEmpty() == true) {
                holder.setVisible(R.id.lottie_view_top, false)
                holder.setVisible(R.id.lottie_view_top_2, false)
                holder.setVisible(R.id.lottie_view_bottom, false)
            } else {
                holder.setVisible(R.id.lottie_view_top, true)
                holder.setVisible(R.id.lottie_view_top_2, true)
                holder.setVisible(R.id.lottie_view_bottom, true)
            }
        }
        // The symbol comes from the first subscription phase when phases exist. Otherwise it comes
        // from the one-time offer's currency code, and if neither exists it is empty, so prices
        // are prefixed by just a space.
        val symbol: String? = if (item.sub?.pricingPhases?.pricingPhaseList != null
            && item.sub?.pricingPhases?.pricingPhaseList?.isNotEmpty() == true
        ) {
            getSymbol(item.sub?.pricingPhases?.pricingPhaseList!!)
        } else {
            if (item.productDetails?.oneTimePurchaseOfferDetails != null) {
                StringUtil.getCurrencySymbol(item.productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode)
            } else {
                ""
            }
        }
        // Entered when the item has a week discount or its subType is 3, 4, 5 or 6. SubType 2 only
        // gets here through weekDiscount, and its tv_price_wk text is then overwritten by the
        // subType 2 block further down.
        if (StringUtil.isValidString(item.weekDiscount) || item.subType == 3 || item.subType == 6 || item.subType == 4 || item.subType == 5) {
            if (StringUtil.isValidString(item.weekDiscount)) {
                // With a save label, the text is built from the label and the discount as given.
                // Without one, txt_save_percent gets the discount with a trailing "%" stripped, so
                // "30%" becomes "30".
                val saveLabel = languageConfig.subscription?.component?.save
                val saveText = if (StringUtil.isValidString(saveLabel)) {
                    context.getString(
                        string.pro_compose_discount_with_label,
                        saveLabel,
                        item.weekDiscount
                    )
                } else {
                    context.getString(
                        string.txt_save_percent,
                        item.weekDiscount?.removeSuffix("%")
                    )
                }
                holder.setText(R.id.tv_save, saveText)
                val tvSave: TextView = holder.getView(R.id.tv_save)
                // The size bounds are the 14sp and 8sp dimensions in pixels, halved, which is a
                // different scale from the pxToSp bounds used for the price views later.
                TextViewUtil.autoResizeSingleLine(
                    tvSave,
                    context.resources.getDimension(R.dimen.sw_14sp) / 2,
                    context.resources.getDimension(R.dimen.sw_8sp) / 2,
                    1.0f
                )
                holder.setVisible(R.id.tv_save, true)
            } else {
                holder.setGone(R.id.tv_save, true)
            }
            // The per-period price depends on subType: 2 uses the week helper, 4 the quarterly
            // helper and 5 the half-year helper. Every branch labels tv_price_top with the week
            // string.
            if (item.sub?.pricingPhases?.pricingPhaseList != null && item.sub?.pricingPhases?.pricingPhaseList?.isNotEmpty() == true) {
                if (item.subType == 2) {
                    holder.setText(
                        R.id.tv_price_wk,
                        symbol + " " + getMoneyWeek(item.sub?.pricingPhases?.pricingPhaseList!!)
                    )
                    holder.setText(
                        R.id.tv_price_top,
                        "/" + languageConfig.subscription?.component?.week
                    )
                    holder.setGone(R.id.tv_price_wk, false)
                } else if (item.subType == 4) {
                    holder.setText(
                        R.id.tv_price_wk,
                        symbol + " " + getMoneyQuarterly(item.sub?.pricingPhases?.pricingPhaseList!!)
                    )
                    holder.setText(
                        R.id.tv_price_top,
                        "/" + languageConfig.subscription?.component?.week
                    )
                    holder.setGone(R.id.tv_price_wk, false)
                } else if (item.subType == 5) {
                    holder.setText(
                        R.id.tv_price_wk,
                        symbol + " " + getMoneyHalfYear(item.sub?.pricingPhases?.pricingPhaseList!!)
                    )
                    holder.setText(
                        R.id.tv_price_top,
                        "/" + languageConfig.subscription?.component?.week
                    )
                    holder.setGone(R.id.tv_price_wk, false)
                } else {
                    // SubType 3 uses the month helper; every other subType reaching this branch
                    // (6, or any subType let in by a week discount) uses the year helper.
                    var money: String =
                        if (item.subType == 3) getMoneyMonth(item.sub?.pricingPhases?.pricingPhaseList!!) else getMoneyYear(
                            item.sub?.pricingPhases?.pricingPhaseList!!
                        )
                    holder.setText(R.id.tv_price_wk, symbol + " " + money)
                    holder.setText(
                        R.id.tv_price_top,
                        "/" + languageConfig.subscription?.component?.week
                    )
                    holder.setGone(R.id.tv_price_wk, false)
                }
            } else {
                // With no pricing phases, the item's description takes the per-period slot and the
                // per-period price is removed from the layout.
                holder.setText(R.id.tv_price_top, item.description ?: "")
                holder.setGone(R.id.tv_price_wk, true)
            }
        } else {
            holder.setVisible(R.id.tv_save, false)
        }
        // This runs after the discount block, so for subType 2 the day-based price and the day
        // label replace whatever that block wrote into tv_price_wk and tv_price_top.
        if (item.subType == 2) {
            if (item.sub?.pricingPhases?.pricingPhaseList != null) {
                val dayValue = getMoneyDay(item.sub?.pricingPhases?.pricingPhaseList ?: emptyList()) ?: "Undefined"
                holder.setText(R.id.tv_price_wk, symbol + " " + dayValue)
                holder.setText(R.id.tv_price_top, "/" + languageConfig.subscription?.component?.day)
                holder.setGone(R.id.tv_price_wk, false)
            }
            if (item.sub?.pricingPhases?.pricingPhaseList != null && item.sub?.pricingPhases?.pricingPhaseList?.isNotEmpty() == true) {
                // The headline price comes from the first phase and is prefixed with the symbol.
                // The symbol portion is passed to formatTextWithRelativeSize with a scale of 1.0f.
                val moneyValue = getMoney(item.sub?.pricingPhases?.pricingPhaseList ?: emptyList()) ?: "Undefined"
                holder.setText(
                    R.id.tv_price,
                    TextUtils.formatTextWithRelativeSize(
                        "$symbol $moneyValue",
                        "$symbol ", 1.0f
                    )
                )
                // In the back-pro state the per-period price is hidden and tv_price_top shows the
                // last phase struck through. For example, with phases 0.99 then 4.99, tv_price
                // shows the 0.99 figure and the struck text shows the 4.99 figure, as formatted by
                // StringUtil.
                if (CheckUtil.inBackProIng()) {
                    holder.setGone(R.id.tv_price_wk, true)
                    val lastMoneyValue =
                        getLastMoney(item.sub?.pricingPhases?.pricingPhaseList ?: emptyList()) ?: "Undefined"
                    val spannableString = SpannableString("$symbol $lastMoneyValue")
                    spannableString.setSpan(
                        StrikethroughSpan(),
                        0,
                        spannableString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.setText(R.id.tv_price_top, spannableString)
                }
            }
        } else {
            // When subType is not 2, the price source depends on type. Any type other than 1 reads
            // the one-time offer micros (0 if absent), while type 1 reads the subscription phases.
            if (item.type != 1) {
                if (item.productDetails?.oneTimePurchaseOfferDetails != null) {
                    val money: Long = item.productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0
                    holder.setText(
                        R.id.tv_price,
                        TextUtils.formatTextWithRelativeSize(
                            "$symbol ${StringUtil.convertMicroToYuan(money)}",
                            "$symbol ", 1.0f
                        )
                    )
                }
            } else {
                if (item.sub?.pricingPhases?.pricingPhaseList != null && item.sub?.pricingPhases?.pricingPhaseList?.isNotEmpty() == true) {
                    // A first phase of 0 micros, such as a free trial phase, clears the headline
                    // price instead of showing a zero amount. In that case the struck-through
                    // block is skipped as well.
                    if (item.sub?.pricingPhases?.pricingPhaseList!![0].priceAmountMicros != 0.toLong()) {
                        holder.setText(
                            R.id.tv_price,
                            TextUtils.formatTextWithRelativeSize(
                                "$symbol ${getMoney(item.sub?.pricingPhases?.pricingPhaseList!!)}",
                                "$symbol ", 1.0f
                            )
                        )
                        if (CheckUtil.inBackProIng()) {
                            holder.setGone(R.id.tv_price_wk, true)
                            val spannableString = SpannableString(
                                "$symbol ${
                                    getLastMoney(
                                        item.sub?.pricingPhases?.pricingPhaseList!!
                                    )
                                }"
                            )
                            spannableString.setSpan(
                                StrikethroughSpan(),
                                0,
                                spannableString.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            holder.setText(R.id.tv_price_top, spannableString)
                        }
                    } else {
                        holder.setText(R.id.tv_price, "")
                    }
                }
            }
        }
        // The selected card shows its select marker and a fully opaque background; unselected
        // cards fade the background to 0.3 alpha.
        holder.setVisible(R.id.select_view, item.mySelect)
        holder.getView<ImageView>(R.id.iv_bg).setAlpha(if (item.mySelect) 1.0f else 0.3f)
        val tvPriceWk: TextView = holder.getView(R.id.tv_price_wk)
        // Both price views are shrunk to fit on one line, between the 16sp and 8sp dimensions
        // converted from pixels back to sp. This runs after all text is set, so it measures the
        // final strings.
        TextViewUtil.autoResizeSingleLine(
            tvPriceWk,
            AppUtil.pxToSp(context, context.resources.getDimension(R.dimen.sw_16sp)),
            AppUtil.pxToSp(context, context.resources.getDimension(R.dimen.sw_8sp)),
            1.0f
        )
        TextViewUtil.autoResizeSingleLine(
            holder.getView(R.id.tv_price),
            AppUtil.pxToSp(context, context.resources.getDimension(R.dimen.sw_16sp)),
            AppUtil.pxToSp(context, context.resources.getDimension(R.dimen.sw_8sp)),
            1.0f
        )
        // Remaining time is GlobalState.backProTime minus the current epoch time in seconds. A new
        // timer starts on each bind that reaches this point, and it overwrites the save text set
        // above once it ticks.
        if (CheckUtil.inBackProIng()) {
            holder.setVisible(R.id.tv_save, true)
            startCountdownTimer(
                holder.getView(R.id.tv_save),
                GlobalState.backProTime - System.currentTimeMillis() / 1000
            )
        }
    }

    /**
     * millisInFuture is totalSeconds × 1000, with a 1000 ms tick. If backProTime has already
     * passed, totalSeconds is zero or negative and CountDownTimer finishes at once without
     * ticking, leaving tv_save with its earlier text.
     */
    private fun startCountdownTimer(
        tvTime: TextView,
        totalSeconds: Long
    ) {
        // Shows the remaining time as HH:mm:ss, updated every second
        object : CountDownTimer(totalSeconds * 1000, 1000) {
            @SuppressLint("DefaultLocale", "SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Worked example: 3,725,000 ms gives 3725 s, which is 1 h, 2 min and 5 s, shown as
                // "01:02:05". Hours are not wrapped at 24, so 90000 s shows "25:00:00". %02d sets
                // a minimum width only, so 100 hours prints "100".
                val seconds = (millisUntilFinished / 1000).toInt()
                val hours = seconds / 3600
                val minutes = (seconds % 3600) / 60
                val remainingSeconds = seconds % 60
                tvTime.text =
                    "${String.format("%02d", hours)}:${String.format("%02d", minutes)}:${
                        String.format(
                            "%02d",
                            remainingSeconds
                        )
                    }"
            }

            /**
             * Nothing is done on finish, so the view keeps whatever the last tick wrote.
             */
            override fun onFinish() {
            }
        }.start()
    }
}
