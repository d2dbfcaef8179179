package com.zenlefen.kb_home.ui

import com.zenlefen.kb_common.bean.Component

/**
 * Reads the component's success text as is.
 */
private val Component.successMessage: String
    get() = success
