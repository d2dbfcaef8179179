package com.zenlefen.kb_common.util

/** The country detection of the ads module, under the name the app's screens import. */
typealias CountryDetector = com.lorverel.ai.common.utils.CountryDetector
