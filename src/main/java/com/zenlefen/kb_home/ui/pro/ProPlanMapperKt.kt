/*
 * Declares the SKU and base plan id that identify the lifetime reference product.
 */
@file:JvmName("ProPlanMapperKt")

package com.zenlefen.kb_home.ui.pro

const val LIFETIME_REFERENCE_SKU = "lifetime_pro_base"

const val LIFETIME_REFERENCE_BASE_PLAN = "lifetime-pro-base"
