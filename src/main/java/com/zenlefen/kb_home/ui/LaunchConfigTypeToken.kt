/*
 * Subclasses TypeToken with LaunchConfigBean so the generic type stays in the superclass signature
 * and can be read at runtime.
 */
package com.zenlefen.kb_home.ui

import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.bean.LaunchConfigBean

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class LaunchConfigTypeToken: TypeToken<LaunchConfigBean>(){}
