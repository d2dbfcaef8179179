/*
 * Plan periods; declaration order matches the display order ProPlanMapper uses.
 */
package com.zenlefen.kb_home.ui.pro

enum class ProPlanPeriod {
    YEAR,
    LIFETIME,
    QUARTER,
    MONTH,
    WEEK
}
