/*
 * Makes the activity's closePage callable as a no-argument function; each invoke closes the page.
 */
package com.zenlefen.kb_home.ui

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class ContentClosePage(
    private val receiver: ProComposeActivity,
) : Function0<Unit> by receiver::closePage
