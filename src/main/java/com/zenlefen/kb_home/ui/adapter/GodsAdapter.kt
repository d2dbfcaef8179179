/*
 * Binds gem packs: the gem amount with an optional bonus, a style image, a localized price, and an
 * optional highlight tag. The price comes from the item's productDetails when one-time offer
 * details exist; otherwise a fallback string is shown.
 */
package com.zenlefen.kb_home.ui.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.GodBean
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_home.R

class GodsAdapter(data: MutableList<GodBean>?) :
    BaseQuickAdapter<GodBean, BaseViewHolder>(R.layout.item_gods, data) {

    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: GodBean) {

        // The bonus is the difference between total and base gems; for example, totalGems 120 and
        // gems 100 give 20.
        val bonusGems = item.displayConfig.totalGems - item.displayConfig.gems

        if (bonusGems > 0) {
            // With a positive bonus the base amount and the bonus are shown apart, for example
            // "100" and "+20".
            holder.setText(R.id.tv_gods, item.displayConfig.gems.toString())
            holder.setText(R.id.tv_add_gods, "+$bonusGems")
        } else if (StringUtil.isValidInt(item.displayConfig.additionalGems)) {
            // In this branch gems is taken to include the bonus, so the shown base is gems minus
            // additionalGems; for example, 120 and 20 show "100" and "+20". The !! relies on
            // isValidInt having passed.
            holder.setText(R.id.tv_add_gods, "+" + item.displayConfig.additionalGems)
            holder.setText(R.id.tv_gods, (item.displayConfig.gems - (item.displayConfig.additionalGems)!!).toString())
        } else {
            holder.setText(R.id.tv_gods, item.displayConfig.gems.toString())
        }

        // Only styles 1 to 4 set an image; any other value leaves the image view as it was.
        when (item.displayConfig.style) {
            1 -> holder.setImageResource(R.id.iv_god, R.drawable.ic_god_item_1)
            2 -> holder.setImageResource(R.id.iv_god, R.drawable.ic_god_item_2)
            3 -> holder.setImageResource(R.id.iv_god, R.drawable.ic_god_item_3)
            4 -> holder.setImageResource(R.id.iv_god, R.drawable.ic_god_item_4)
        }

        // Stays empty unless offer details exist, and it is used only in the branch that also
        // requires them.
        var currencySymbol = ""
        if (item.productDetails?.oneTimePurchaseOfferDetails != null) {
            currencySymbol = StringUtil.getCurrencySymbol(item.productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode)
        }

        if (item.productDetails != null && item.productDetails?.oneTimePurchaseOfferDetails != null){
            // The price text is the currency symbol, a space, and the micro amount converted by
            // StringUtil.
            holder.setText(R.id.tv_price, "$currencySymbol ${StringUtil.convertMicroToYuan(item.productDetails?.oneTimePurchaseOfferDetails!!.priceAmountMicros)}")
        }else{
            holder.setText(R.id.tv_price, context.getString(com.zenlefen.kb_common.R.string.txt_undefined))
        }

        // The ll_best container is shown only when tagV2 passes isValidString, and hidden
        // otherwise, so recycled rows never keep a stale tag.
        if (StringUtil.isValidString(item.displayConfig.tagV2)) {
            holder.setVisible(R.id.ll_best, true)
            holder.setText(R.id.tv_tag, item.displayConfig.tagV2)
        } else {
            holder.setVisible(R.id.ll_best, false)
        }

    }
}
