/*
 * Turns product snapshots into sorted plan UI models with prices, comparison prices and discount
 * percentages, working in price micros throughout. map first sets aside the lifetime reference
 * product, which only supplies the original price for lifetime plans. It then gives each remaining
 * product a period and drops subscriptions whose sub type is unknown. A weekly or monthly plan
 * becomes the baseline for subscription discounts. The plans are then sorted by period display
 * order and goods id, and each one is built into a ProPlanUi.
 */
package com.zenlefen.kb_home.ui.pro

import com.zenlefen.kb_common.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.roundToInt

object ProPlanMapper {

    /**
     * One currency unit is 1,000,000 micros, so 4_990_000 micros is 4.99.
     */
    private val MICROS_PER_UNIT = BigDecimal(1_000_000L)
    /**
     * Stands in as the lifetime original price when there is no reference product or its price is
     * not positive.
     */
    private const val DEFAULT_LIFETIME_ORIGINAL_PRICE_MICROS = 199_990_000L
    /**
     * Sub type codes that period() maps to periods; any other code on a subscription drops the
     * product.
     */
    private const val SUB_TYPE_WEEK = 2
    private const val SUB_TYPE_MONTH = 3
    private const val SUB_TYPE_QUARTER = 4
    private const val SUB_TYPE_YEAR = 6
    /**
     * Only this product type is read as a subscription; every other type counts as lifetime.
     */
    private const val SUBSCRIPTION_TYPE = 1

    /**
     * formatPrice receives micros and a currency code and defaults to formatMicros; an empty
     * product list gives an empty result.
     */
    fun map(
        products: List<ProProductSnapshot>,
        formatPrice: (priceMicros: Long, currencyCode: String) -> String = ::formatMicros
    ): List<ProPlanUi> {
        // Only the first reference match feeds lifetime prices, and the reference product is
        // excluded from the plans.
        val lifetimeProduct = products.firstOrNull(::isLifetimeReference)
        val plans = products
            .filterNot(::isLifetimeReference)
            .mapNotNull { product -> period(product)?.let { product to it } }

        // Subscription discounts are measured against the weekly plan, or the monthly one if there is no weekly plan
        val discountReference = plans.firstOrNull { (_, period) ->
            period == ProPlanPeriod.WEEK
        } ?: plans.firstOrNull { (_, period) ->
            period == ProPlanPeriod.MONTH
        }

        // Sorting is by period rank first, then goods id, so two yearly plans with goodsId 7 and 3
        // appear as 3, 7.
        return plans
            .sortedWith(compareBy({ it.second.getDisplayOrder() }, { it.first.goodsId }))
            .map { (product, period) ->
            val originalPrice = when (period) {
                ProPlanPeriod.WEEK -> null
                ProPlanPeriod.LIFETIME -> {
                    // takeIf drops a zero or negative reference price so the default applies
                    // instead.
                    val original = lifetimeProduct?.priceAmountMicros?.takeIf { it > 0L }
                        ?: DEFAULT_LIFETIME_ORIGINAL_PRICE_MICROS
                    formatPrice(original, product.priceCurrencyCode)
                }
                else -> formatPrice(
                    product.priceAmountMicros / period.getWeeklyDivisor(),
                    product.priceCurrencyCode
                )
            }
            // Weekly plans get no discount, and subscriptions get none when there is no weekly or
            // monthly baseline.
            val discountPercent = when (period) {
                ProPlanPeriod.WEEK -> null
                ProPlanPeriod.LIFETIME -> {
                    val price = product.priceAmountMicros
                    val original = lifetimeProduct?.priceAmountMicros?.takeIf { it > 0L }
                        ?: DEFAULT_LIFETIME_ORIGINAL_PRICE_MICROS
                    calculateDiscount(baselineMicros = original, actualMicros = price)
                }
                else -> discountReference?.let { (baseline, baselinePeriod) ->
                    calculateSubscriptionDiscount(
                        product = product,
                        period = period,
                        baseline = baseline,
                        baselinePeriod = baselinePeriod
                    )
                }
            }
            // Blank configured name, button text and gems become null.
            ProPlanUi(
                id = product.goodsId,
                period = period,
                nameRes = period.getNameRes(),
                configuredName = product.configuredName.takeIf { it.isNotBlank() },
                purchaseButtonText = product.purchaseButtonText.takeIf { it.isNotBlank() },
                rightsGems = product.rightsGems?.takeIf { it.isNotBlank() },
                price = product.formattedPrice,
                comparisonPrice = originalPrice,
                discountPercent = discountPercent,
                sku = product.sku,
                basePlanId = product.basePlanId,
                offerId = product.offerId,
                productType = product.productType,
                subType = product.subType,
                backendPrice = product.backendPrice,
                isServerSelected = product.isServerSelected
            )
        }
    }

    private fun calculateDiscount(
        actualMicros: Long,
        baselineMicros: Long
    ): Int? = calculateDiscount(actualMicros.toDouble(), baselineMicros.toDouble())

    /**
     * Returns null when currencies differ or the plan shares the baseline's period, which also
     * keeps the baseline from discounting itself.
     */
    private fun calculateSubscriptionDiscount(
        product: ProProductSnapshot,
        period: ProPlanPeriod,
        baseline: ProProductSnapshot,
        baselinePeriod: ProPlanPeriod
    ): Int? {
        if (product.priceCurrencyCode != baseline.priceCurrencyCode) return null
        if (period == baselinePeriod) return null

        // Scale the plan's price down to the baseline's billing period before comparing
        val subscriptionReferenceComparable = if (baselinePeriod == ProPlanPeriod.WEEK) {
            // Weekly baseline 2_000_000 against yearly 52_000_000: 52_000_000 / 52 = 1_000_000, so
            // the discount is 50.
            product.priceAmountMicros.toDouble() / period.getWeeklyDivisor() to
                baseline.priceAmountMicros.toDouble()
        } else {
            // Monthly baseline 10_000_000 against quarterly 24_000_000: 24_000_000 / 3 =
            // 8_000_000, so the discount is 20.
            product.priceAmountMicros.toDouble() / period.getMonthlyDivisor() to
                baseline.priceAmountMicros.toDouble()
        }
        return calculateDiscount(
            actualMicros = subscriptionReferenceComparable.first,
            baselineMicros = subscriptionReferenceComparable.second
        )
    }

    /**
     * Returns null unless both prices are positive and actual is below baseline; results are
     * rounded and clamped to 1..99, so a 0.4% saving shows as 1.
     */
    private fun calculateDiscount(
        actualMicros: Double,
        baselineMicros: Double
    ): Int? {
        if (actualMicros <= 0.0 || baselineMicros <= 0.0 || actualMicros >= baselineMicros) {
            return null
        }
        return ((1.0 - actualMicros / baselineMicros) * 100.0)
            .roundToInt()
            .coerceIn(1, 99)
    }

    private fun ProPlanPeriod.getMonthlyDivisor(): Long = when (this) {
        ProPlanPeriod.YEAR -> 12L
        ProPlanPeriod.QUARTER -> 3L
        ProPlanPeriod.MONTH -> 1L
        // Lifetime and week leave the price unchanged.
        ProPlanPeriod.LIFETIME,
        ProPlanPeriod.WEEK -> 1L
    }

    /**
     * Weeks per period as used here: a month counts as 4 weeks, a quarter as 12, a year as 52.
     */
    private fun ProPlanPeriod.getWeeklyDivisor(): Long = when (this) {
        ProPlanPeriod.YEAR -> 52L
        ProPlanPeriod.QUARTER -> 12L
        ProPlanPeriod.MONTH -> 4L
        ProPlanPeriod.LIFETIME,
        ProPlanPeriod.WEEK -> 1L
    }

    /**
     * Lower values sort first in map.
     */
    private fun ProPlanPeriod.getDisplayOrder(): Int = when (this) {
        ProPlanPeriod.YEAR -> 0
        ProPlanPeriod.LIFETIME -> 1
        ProPlanPeriod.QUARTER -> 2
        ProPlanPeriod.MONTH -> 3
        ProPlanPeriod.WEEK -> 4
    }

    private fun isLifetimeReference(product: ProProductSnapshot): Boolean =
        product.sku == LIFETIME_REFERENCE_SKU || product.basePlanId == LIFETIME_REFERENCE_BASE_PLAN

    private fun period(product: ProProductSnapshot): ProPlanPeriod? {
        // The product type is checked before the sub type, so any non-subscription product is
        // lifetime whatever its sub type.
        if (product.productType != SUBSCRIPTION_TYPE) {
            return ProPlanPeriod.LIFETIME
        }
        return when (product.subType) {
            SUB_TYPE_WEEK -> ProPlanPeriod.WEEK
            SUB_TYPE_MONTH -> ProPlanPeriod.MONTH
            SUB_TYPE_QUARTER -> ProPlanPeriod.QUARTER
            SUB_TYPE_YEAR -> ProPlanPeriod.YEAR
            else -> null
        }
    }

    private fun ProPlanPeriod.getNameRes(): Int = when (this) {
        ProPlanPeriod.YEAR -> R.string.pro_compose_plan_yearly
        ProPlanPeriod.LIFETIME -> R.string.pro_compose_plan_lifetime
        ProPlanPeriod.QUARTER -> R.string.pro_compose_plan_quarterly
        ProPlanPeriod.MONTH -> R.string.pro_compose_plan_monthly
        ProPlanPeriod.WEEK -> R.string.pro_compose_plan_weekly
    }

    /**
     * Rounds half up to two decimals, e.g. 4_995_000 micros becomes 5.00, then formats with the
     * default locale's currency formatter.
     */
    private fun formatMicros(priceMicros: Long, currencyCode: String): String {
        val amount = BigDecimal.valueOf(priceMicros).divide(
            MICROS_PER_UNIT,
            2,
            RoundingMode.HALF_UP
        )
        val formatter = NumberFormat.getCurrencyInstance()
        // An unknown currency code keeps the default locale currency
        runCatching {
            formatter.currency = Currency.getInstance(currencyCode)
        }
        return formatter.format(amount)
    }
}
