/*
 * Exposes a Component's cancel text as a private extension property.
 */
package com.zenlefen.kb_home.ui

import com.zenlefen.kb_common.bean.Component

private val Component.cancelMessage: String
    get() = cancel
