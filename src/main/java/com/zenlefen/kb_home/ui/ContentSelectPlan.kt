/*
 * Adapts the activity's selectPlan to a one-argument function, passing each String argument
 * straight through.
 */
package com.zenlefen.kb_home.ui

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class ContentSelectPlan(
    private val receiver: ProComposeActivity,
) : Function1<String, Unit> by receiver::selectPlan
