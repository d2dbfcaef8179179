/*
 * Wraps a single mutable landing type.
 */
package com.zenlefen.kb_common.bean

/**
 * The default builds a fresh LandingType for each instance.
 */
data class LoginLandingBean(
    var type: LandingType = LandingType()
)
