/*
 * Exposes a Component's failed text as an internal extension property.
 */
package com.zenlefen.kb_home.ui

import com.zenlefen.kb_common.bean.Component

internal val Component.failedMessage: String
    get() = failed
