package com.zenlefen.kb_home.ui

import com.zenlefen.kb_common.bean.Component

/**
 * Exposes a Component's success text as an internal extension property.
 */
internal val Component.successMessage: String
    get() = success
