/*
 * Renders a list of ProGoods offers as purchase rows, filling the name, tag, description, price
 * lines and selection marks from each item's Play Billing data. For each row, convert first works
 * out a currency symbol. It then picks which of tv_price, tv_price_wk and tv_price_year to show
 * from weekDiscount, level and type, and writes their text. Last, it sets the end margin of
 * tv_price and the select_view mark. Prices come from the first pricing phase of item.sub or from
 * the one-time offer of item.productDetails, through private helpers that read index 0 and so need
 * a non-empty list.
 */
package com.zenlefen.kb_home.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.ProGoods
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.TextUtils
import com.zenlefen.kb_home.R

/**
 * pro 配置列表
 */
@StabilityInferred(parameters = 0)
class ProConfigAdapter(data: MutableList<ProGoods>?) :
    BaseQuickAdapter<ProGoods, BaseViewHolder>(R.layout.item_pro_goods,data) {
    /**
     * Steps run top to bottom and later ones override earlier ones; for level 1, the week and year
     * lines made visible in the discount block are hidden again at the price step.
     */
    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: ProGoods) {
        // Stays empty when there is neither a subscription phase nor a one-time offer, so the
        // price text then starts with a space.
        var symbol = ""
        holder.setText(R.id.tv_day,item.name)
        // Rows whose level is not above mLevel are drawn at half opacity; for example, mLevel 2
        // dims levels 1 and 2 and leaves level 3 at full opacity.
        if(item.mLevel >= item.level){
            holder.getView<View>(R.id.rl_bg).alpha = 0.5f
        } else {
            holder.getView<View>(R.id.rl_bg).alpha = 1f
        }

        // The subscription's first phase decides the symbol; the one-time offer's currency is used
        // only when that phase list is null or empty.
        if(item.sub?.pricingPhases?.pricingPhaseList?.isNotEmpty() == true){
            symbol = getSymbol(item.sub?.pricingPhases?.pricingPhaseList!!)
        } else {
            if(item.productDetails?.oneTimePurchaseOfferDetails != null) {
                symbol = StringUtil.getCurrencySymbol(item.productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode)
            }
        }
        // A tag or description counts only if StringUtil.isValidString accepts it; otherwise its
        // view is hidden with setVisible(false) and still takes its space.
        if(StringUtil.isValidString(item.promotionTag)) {
            holder.setVisible(R.id.ll_tag,true)
            holder.setText(R.id.tv_tag,item.promotionTag)
        } else {
            holder.setVisible(R.id.ll_tag,false)
        }

        if(StringUtil.isValidString(item.description)) {
            holder.setVisible(R.id.tv_activity,true)
            holder.setText(R.id.tv_activity,item.description)
        } else {
            holder.setVisible(R.id.tv_activity,false)
        }

        // A plain row keeps only tv_price, as for a level 1 item without a discount; a level 2 or
        // 3 item without a discount still goes to the else block.
        if(!StringUtil.isValidString(item.weekDiscount) && item.level != 2 && item.level != 3){
            holder.setVisible(R.id.tv_save,false)
            holder.setVisible(R.id.tv_price_wk,false)
            holder.setVisible(R.id.tv_price_year,false)
            holder.setVisible(R.id.tv_price,true)
            holder.setGone(R.id.iv_save_bg,true)

        } else {
            // The weekDiscount string is the argument of txt_save_percent, and ll_week and
            // tv_price both get an end margin of sw_6dp.
            if(StringUtil.isValidString(item.weekDiscount)) {
                holder.setText(
                    R.id.tv_save,
                    context.getString(com.zenlefen.kb_common.R.string.txt_save_percent, item.weekDiscount)
                )
                holder.setVisible(R.id.iv_save_bg,true)
                holder.setVisible(R.id.tv_save,true)
                val weekLayout = holder.getView<View>(R.id.ll_week)
                val layoutParams = weekLayout.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginEnd = context.resources.getDimension(R.dimen.sw_6dp).toInt()
                weekLayout.layoutParams = layoutParams


                val weekPrice = holder.getView<View>(R.id.tv_price)
                val weekPriceLayout = weekPrice.layoutParams as ConstraintLayout.LayoutParams
                weekPriceLayout.marginEnd = context.resources.getDimension(R.dimen.sw_6dp).toInt()
                weekPrice.layoutParams = weekPriceLayout

                holder.setBackgroundResource(R.id.iv_save_bg,R.drawable.ic_pro_right_3)
                // The save badge is at full opacity only for the item flagged selected.
                if(item.selected){
                    holder.getView<View>(R.id.iv_save_bg).alpha = 1f
                } else {
                    holder.getView<View>(R.id.iv_save_bg).alpha = 0.5f
                }
            } else {
                // Reached only for level 2 or 3 without a weekDiscount; the badge and the save
                // text are removed from layout.
                holder.setGone(R.id.iv_save_bg,true)
                holder.setGone(R.id.tv_save,true)
            }

            // Type 4 keeps the single tv_price line; every other type shows the week and period
            // lines in its place.
            if(item.type == 4){
                holder.setGone(R.id.tv_price_wk,true)
                holder.setGone(R.id.tv_price_year,true)
                holder.setVisible(R.id.tv_price,true)
            } else {
                holder.setVisible(R.id.tv_price_wk,true)
                holder.setVisible(R.id.tv_price_year,true)
                holder.setVisible(R.id.tv_price,false)
            }

            // Level 2 or 3 rows with a description get the taller sw_80dp item height, except for
            // type 4.
            if ((item.level == 2 || item.level == 3) && StringUtil.isValidString(item.description) && item.type != 4) {
                val viewToModify = holder.getView<View>(R.id.rc_bg)
                val layoutParams = viewToModify.layoutParams as RecyclerView.LayoutParams
                layoutParams.height = context.resources.getDimension(R.dimen.sw_80dp).toInt()
                viewToModify.layoutParams = layoutParams
            }
            //折扣价
            if (item.sub?.pricingPhases?.pricingPhaseList?.isNotEmpty() == true) {
                // The per-week line uses the week, month or year based StringUtil conversion of
                // the first phase for level 1, level 2 or any other level. For example, a symbol
                // "$" and a returned "1.25" give "$ 1.25/wk", with "/wk" kept at size 1f.
                if (item.level == 1) {
                    holder.setText(
                        R.id.tv_price_wk,
                        TextUtils.formatTextWithRelativeSize(
                            "$symbol ${
                                getMoneyWeek(
                                    item.sub?.pricingPhases?.pricingPhaseList!!
                                )
                            }/wk",
                            "/wk",
                            1f
                        )
                    )

                } else {
                    holder.setText(
                        R.id.tv_price_wk,
                        TextUtils.formatTextWithRelativeSize(
                            "$symbol ${
                                if (item.level == 2) getMoneyMonth(
                                    item.sub?.pricingPhases?.pricingPhaseList!!
                                ) else getMoneyYear(
                                    item.sub?.pricingPhases?.pricingPhaseList!!
                                )
                            }/wk",
                            "/wk",
                            1f
                        )
                    )
                }
            } else {
                // With no subscription phases, as for a product with only a one-time offer, the
                // week line reads Undefined/wk.
                holder.setText(
                    R.id.tv_price_wk,
                    TextUtils.formatTextWithRelativeSize("Undefined/wk", "/wk", 1f)
                )
            } // 原价
            // This overrides the visibility set by the type check above, so level 1 shows only
            // tv_price.
            if (item.level == 1) {
                holder.setGone(R.id.tv_price_year, true)
                holder.setGone(R.id.tv_price_wk, true)
                holder.setVisible(R.id.tv_price, true)
            } else if (item.level == 2) {
                // Level 2 shows the full first-phase price with a "/mo" suffix scaled to 0.8; for
                // example, "$" and "9.99" read "$ 9.99/mo".
                if (item.sub?.pricingPhases?.pricingPhaseList?.isNotEmpty() == true) {
                    holder.setText(
                        R.id.tv_price_year,
                        TextUtils.formatTextWithRelativeSize(
                            "$symbol ${getMoney(item.sub?.pricingPhases?.pricingPhaseList!!)}/mo",
                            "/mo",
                            0.8f
                        )
                    )
                } else {
                    holder.setText(
                        R.id.tv_price_year,
                        TextUtils.formatTextWithRelativeSize(
                            "Undefined/mo",
                            "/mo",
                            0.8f
                        )
                    )
                }
            } else {
                    // Levels other than 1 and 2 show the same full price with a "/year" suffix
                    // instead.
                    if (item.sub?.pricingPhases?.pricingPhaseList?.isNotEmpty() == true) {
                        holder.setText(
                            R.id.tv_price_year,
                            TextUtils.formatTextWithRelativeSize(
                                "$symbol ${getMoney(item.sub?.pricingPhases?.pricingPhaseList!!)}/year",
                                "/year",
                                0.8f
                            )
                        )
                    } else {
                        holder.setText(
                            R.id.tv_price_year,
                            TextUtils.formatTextWithRelativeSize(
                                "Undefined/year",
                                "/year",
                                0.8f
                            )
                        )
                    }
            }
        }
        // 标价
        if (item.level == 1) {
            // For level 1, tv_price carries the full first-phase price, with the symbol and its
            // following space drawn at 0.7 size, or the text Undefined when there are no phases.
            if (item.sub?.pricingPhases?.pricingPhaseList?.isNotEmpty() == true)
                holder.setText(
                    R.id.tv_price,
                    TextUtils.formatTextWithRelativeSize(
                        "$symbol ${getMoney(item.sub?.pricingPhases?.pricingPhaseList!!)}",
                        "$symbol ",
                        0.7f
                    )
                )
            else
                holder.setText(R.id.tv_price, TextUtils.formatTextWithRelativeSize("Undefined", "", 0.7f))

        } else {
            // Other levels pick the source for tv_price by type: type 1 reads the subscription,
            // and every other type reads the one-time offer.
            when (item.type) {
                1 -> {
                    if (item.sub?.pricingPhases?.pricingPhaseList
                            ?.isNotEmpty() == true
                    ) {
                        // A first phase of 0 micros, such as a free trial phase, blanks tv_price;
                        // when there are no phases the text is not written at all.
                        if (item.sub?.pricingPhases?.pricingPhaseList!![0].priceAmountMicros != 0L) {
                            holder.setText(
                                R.id.tv_price,
                                TextUtils.formatTextWithRelativeSize(
                                    "$symbol ${getMoney(item.sub?.pricingPhases?.pricingPhaseList!!)}",
                                    "$symbol ",
                                    0.7f
                                )
                            )
                        } else {
                            holder.setText(
                                R.id.tv_price,
                                ""
                            )
                        }
                    }
                }
                else -> {
                    //price_tag
                    if (item.productDetails?.oneTimePurchaseOfferDetails != null)
                        // This is written only when a one-time offer exists, and a missing amount
                        // is treated as 0 micros.
                        holder.setText(
                            R.id.tv_price,
                            TextUtils.formatTextWithRelativeSize(
                                "$symbol ${
                                    StringUtil.convertMicroToYuan(item.productDetails?.oneTimePurchaseOfferDetails
                                        ?.priceAmountMicros ?: 0L
                                    )
                                }",
                                "$symbol ",
                                0.7f
                            )
                        )
                }
            }
        }
        // The end margin of tv_price is set on every bind, sw_6dp with a weekDiscount and sw_20dp
        // without, so a recycled row does not keep the other value.
        if(StringUtil.isValidString(item.weekDiscount)) {
            val weekLayout = holder.getView<View>(R.id.tv_price)
            val layoutParams = weekLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginEnd = context.resources.getDimension(R.dimen.sw_6dp).toInt()
            weekLayout.layoutParams = layoutParams
        } else {
            val weekPrice = holder.getView<View>(R.id.tv_price)
            val weekPriceLayout = weekPrice.layoutParams as ConstraintLayout.LayoutParams
            weekPriceLayout.marginEnd = context.resources.getDimension(R.dimen.sw_20dp).toInt()
            weekPrice.layoutParams = weekPriceLayout
        }

        // select_view follows mySelect, a flag separate from selected, which only drives the save
        // badge opacity.
        holder.setVisible(R.id.select_view,item.mySelect)
    }

    /**
     * Each of these helpers reads the first phase at index 0 and would throw on an empty list;
     * convert calls them only after an isNotEmpty check.
     */
    private fun getMoneyYear(list: MutableList<ProductDetails.PricingPhase>): String {
        return StringUtil.convertMicroToYuanFromYear(list[0].priceAmountMicros)
    }

    private fun getMoneyMonth(list: MutableList<ProductDetails.PricingPhase>): String {
        return StringUtil.convertMicroToYuanFromMonth(list[0].priceAmountMicros)
    }

    private fun getMoneyWeek(list: MutableList<ProductDetails.PricingPhase>): String {
        return StringUtil.convertMicroToYuanFromWeek(list[0].priceAmountMicros)
    }

    private fun getMoney(list: MutableList<ProductDetails.PricingPhase>): String {
        return StringUtil.convertMicroToYuan(list[0].priceAmountMicros)
    }

    /**
     * Unlike the other helpers, this reads the last phase, at index size - 1.
     */
    private fun getLastMoney(list: MutableList<ProductDetails.PricingPhase>): String {
        return StringUtil.convertMicroToYuan(list[list.size-1].priceAmountMicros)
    }

    /**
     * Gives the symbol of the first phase, looked up from its ISO currency code through
     * StringUtil.
     */
    private fun getSymbol(list: MutableList<ProductDetails.PricingPhase>): String {
        return StringUtil.getCurrencySymbol(list[0].priceCurrencyCode)
    }
}
