/*
 * Runs ProComposePlanMapper.map over six product snapshots and checks, for each plan it shows, the
 * id, the discount percent and the comparison price. The formatter lambda prints "currency
 * micros", so the expected strings show the raw micros that the mapper passes it.
 */
package com.zenlefen.kb_home.pro

import com.zenlefen.kb_home.ui.pro.ProComposePlanMapper
import com.zenlefen.kb_home.ui.pro.ProProductSnapshot
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Compose Pro page's plan rows: which products show, and their per-week prices and discounts. */
class ProComposePlanMapperTest {
    /**
     * Builds a snapshot whose goodsId and sku are both [sku] and whose formattedPrice is just the
     * micros, so only the type, sub type, micros and currency differ between products.
     */
    private fun product(sku: String, type: Int, subType: Int, micros: Long, currency: String = "USD") = ProProductSnapshot(
        goodsId = sku, sku = sku, basePlanId = null, offerId = null, productType = type, subType = subType,
        priceAmountMicros = micros, priceCurrencyCode = currency, formattedPrice = "$micros", backendPrice = 0
    )

    @Test
    fun discountsCompareWithTheWeeklyPlanAndLifetimeWithItsReference() {
        val plans = ProComposePlanMapper.map(
            listOf(
                product("week", 1, 2, 2_000_000),
                product("year", 1, 6, 52_000_000),
                product("month", 1, 3, 8_000_000, currency = "EUR"),
                product("day", 1, 0, 500_000),
                product("life", 4, 7, 50_000_000),
                product("lifetime_pro_base", 4, 0, 100_000_000),
            )
        ) { micros, currency -> "$currency $micros" }
        // A sub type with no period and the lifetime reference are not shown.
        assertEquals(listOf("week", "year", "month", "life"), plans.map { it.id })
        // Other currencies get no discount; lifetime's is against the reference's price.
        assertEquals(listOf(null, 50, null, 50), plans.map { it.discountPercent })
        // The weekly 2_000_000 is the base. The year's 52_000_000 shows as 1_000_000 a week, which
        // is half the base, hence its 50. The month's EUR 8_000_000 shows as 2_000_000 a week but
        // gets no percent.
        assertEquals(listOf(null, "USD 1000000", "EUR 2000000", "USD 100000000"), plans.map { it.comparisonPrice })
    }
}
