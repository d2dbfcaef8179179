/*
 * One of three outcomes: no action, refresh home, or recreate.
 */
package com.zenlefen.kotlinbox

internal enum class MainAbVariantAction {
    NONE,
    REFRESH_HOME,
    RECREATE
}
