/*
 * Turns store product snapshots into ProPlanUi rows for the Pro plan picker. map first sets aside
 * a lifetime reference product and gives each other product a period from its type codes, dropping
 * those it cannot place. It then picks a weekly plan, or else a monthly one, as the discount
 * baseline. Comparison prices and discount percents are computed in micros through the divisor and
 * calculateDiscount helpers, with formatMicros as the default formatter. The object keeps no
 * mutable state.
 */
package com.zenlefen.kb_home.ui.pro

import com.zenlefen.kb_common.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.roundToInt

object ProComposePlanMapper {
    private const val SUBSCRIPTION_TYPE = 1
    private const val SUB_TYPE_WEEK = 2
    private const val SUB_TYPE_MONTH = 3
    private const val SUB_TYPE_QUARTER = 4
    private const val SUB_TYPE_YEAR = 6
    /**
     * Fallback lifetime comparison price, used when there is no reference product or its price is
     * not positive.
     */
    private const val DEFAULT_LIFETIME_ORIGINAL_PRICE_MICROS = 199_990_000L
    private val MICROS_PER_UNIT = BigDecimal(1_000_000L)

    /**
     * Output keeps input order; only the reference product and products with unknown sub types are
     * left out.
     */
    fun map(
        products: List<ProProductSnapshot>,
        formatPrice: (priceAmountMicros: Long, currencyCode: String) -> String = ::formatMicros
    ): List<ProPlanUi> {
        val lifetimeReference = products.firstOrNull(::isLifetimeReference)
        val orderedPlans = products
            .filterNot(::isLifetimeReference)
            .mapNotNull { product ->
                val period = period(product) ?: return@mapNotNull null
                product to period
            }
        // Only the first weekly plan counts as the baseline, or failing that the first monthly
        // plan; with neither, subscription discounts are null.
        val baseline = orderedPlans.firstOrNull { it.second == ProPlanPeriod.WEEK }
            ?: orderedPlans.firstOrNull { it.second == ProPlanPeriod.MONTH }

        return orderedPlans.map { (product, period) ->
            val lifetimeOriginalMicros = lifetimeReference
                ?.priceAmountMicros
                ?.takeIf { it > 0L }
                ?: DEFAULT_LIFETIME_ORIGINAL_PRICE_MICROS
            // For month, quarter and year this is the plan's per-week price under integer
            // division, e.g. 39_990_000 / 52 = 769_038 micros.
            val originalPrice = when (period) {
                ProPlanPeriod.WEEK -> null
                ProPlanPeriod.MONTH,
                ProPlanPeriod.QUARTER,
                ProPlanPeriod.YEAR ->
                    formatPrice(product.priceAmountMicros / getWeeklyDivisor(period), product.priceCurrencyCode)
                // Lifetime shows the reference or default price it is compared against.
                ProPlanPeriod.LIFETIME ->
                    formatPrice(lifetimeOriginalMicros, product.priceCurrencyCode)
            }
            val discountPercent = when (period) {
                ProPlanPeriod.WEEK -> null
                ProPlanPeriod.MONTH,
                ProPlanPeriod.QUARTER,
                ProPlanPeriod.YEAR ->
                    baseline?.let { (baseProduct, baselinePeriod) ->
                        calculateSubscriptionDiscount(product, period, baseProduct, baselinePeriod)
                    }
                // E.g. 99_990_000 against the default 199_990_000 gives 50.
                ProPlanPeriod.LIFETIME ->
                    calculateDiscount(product.priceAmountMicros, lifetimeOriginalMicros)
            }
            ProPlanUi(
                id = product.goodsId,
                period = period,
                nameRes = period.nameRes(),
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

    /**
     * Either the SKU or the base plan id matching is enough.
     */
    private fun isLifetimeReference(product: ProProductSnapshot): Boolean =
        product.sku == "lifetime_pro_base" || product.basePlanId == "lifetime-pro-base"

    private fun period(product: ProProductSnapshot): ProPlanPeriod? {
        // Any product type other than subscription counts as lifetime.
        if (product.productType != SUBSCRIPTION_TYPE) return ProPlanPeriod.LIFETIME
        return when (product.subType) {
            SUB_TYPE_WEEK -> ProPlanPeriod.WEEK
            SUB_TYPE_MONTH -> ProPlanPeriod.MONTH
            SUB_TYPE_QUARTER -> ProPlanPeriod.QUARTER
            SUB_TYPE_YEAR -> ProPlanPeriod.YEAR
            else -> null
        }
    }

    /**
     * Approximate weeks per period, used for per-week comparison prices and weekly-baseline
     * discounts.
     */
    private fun getWeeklyDivisor(period: ProPlanPeriod): Long =
        when (period) {
            ProPlanPeriod.WEEK -> 1L
            ProPlanPeriod.MONTH -> 4L
            ProPlanPeriod.QUARTER -> 12L
            ProPlanPeriod.YEAR -> 52L
            ProPlanPeriod.LIFETIME -> 1L
        }

    /**
     * Months per period, used only when the baseline is monthly.
     */
    private fun getMonthlyDivisor(period: ProPlanPeriod): Long =
        when (period) {
            ProPlanPeriod.WEEK -> 1L
            ProPlanPeriod.MONTH -> 1L
            ProPlanPeriod.QUARTER -> 3L
            ProPlanPeriod.YEAR -> 12L
            ProPlanPeriod.LIFETIME -> 1L
        }

    private fun ProPlanPeriod.nameRes(): Int =
        when (this) {
            ProPlanPeriod.WEEK -> R.string.pro_compose_plan_weekly
            ProPlanPeriod.MONTH -> R.string.pro_compose_plan_monthly
            ProPlanPeriod.QUARTER -> R.string.pro_compose_plan_quarterly
            ProPlanPeriod.YEAR -> R.string.pro_compose_plan_yearly
            ProPlanPeriod.LIFETIME -> R.string.pro_compose_plan_lifetime
        }

    private fun calculateSubscriptionDiscount(
        product: ProProductSnapshot,
        period: ProPlanPeriod,
        baseline: ProProductSnapshot,
        baselinePeriod: ProPlanPeriod
    ): Int? {
        // Null for mixed currencies and for plans sharing the baseline's period.
        if (product.priceCurrencyCode != baseline.priceCurrencyCode || period == baselinePeriod) return null
        // Scales the plan to the baseline's period. Example: a yearly plan of 59_990_000 / 12
        // against a monthly baseline of 9_990_000 gives 49.96, rounded to 50.
        val (actual, original) = if (baselinePeriod == ProPlanPeriod.WEEK) {
            (product.priceAmountMicros.toDouble() / getWeeklyDivisor(period)) to
                baseline.priceAmountMicros.toDouble()
        } else {
            (product.priceAmountMicros.toDouble() / getMonthlyDivisor(period)) to
                baseline.priceAmountMicros.toDouble()
        }
        return calculateDiscount(actual, original)
    }

    private fun calculateDiscount(actualMicros: Long, baselineMicros: Long): Int? =
        calculateDiscount(actualMicros.toDouble(), baselineMicros.toDouble())

    private fun calculateDiscount(actualMicros: Double, baselineMicros: Double): Int? {
        // No discount when either price is zero or negative, or when the plan is not cheaper.
        if (actualMicros <= 0.0 || baselineMicros <= 0.0 || actualMicros >= baselineMicros) return null
        // Clamped to 1..99, so a tiny saving never shows as 0 percent and a near-free plan never
        // shows as 100.
        return ((1.0 - actualMicros / baselineMicros) * 100.0)
            .roundToInt()
            .coerceIn(1, 99)
    }

    private fun formatMicros(priceMicros: Long, currencyCode: String): String {
        // Rounds to two decimals first; the formatter then rounds again for currencies with fewer
        // digits.
        val amount = BigDecimal.valueOf(priceMicros)
            .divide(MICROS_PER_UNIT, 2, RoundingMode.HALF_UP)
        return NumberFormat.getCurrencyInstance().apply {
            // An unknown code makes Currency.getInstance throw; the error is swallowed and the
            // default locale's currency stays.
            runCatching { Currency.getInstance(currencyCode) }.getOrNull()?.let { currency ->
                this.currency = currency
                // defaultFractionDigits is -1 for pseudo-currencies, hence the floor at 0; JPY
                // uses 0 and gets whole amounts.
                val fractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
                minimumFractionDigits = fractionDigits
                maximumFractionDigits = fractionDigits
            }
        }.format(amount)
    }
}
