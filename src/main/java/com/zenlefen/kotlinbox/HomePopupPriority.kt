/*
 * Integer priorities for home popups, from 50 for CM up to 110 for GENDER_GATE.
 */
package com.zenlefen.kotlinbox

object HomePopupPriority {
    const val UMP = 90
    const val UPDATE = 100
    const val GENDER_GATE = 110
    const val BACK_PRO = 60
    const val CM = 50
    const val NOTIFICATION_PERMISSION = 70
}
