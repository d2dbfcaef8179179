/*
 * Drops map entries whose value is null, narrowing the value type.
 */
package com.lorverel.ai.common.utils

fun <K, V> Map<K, V?>.filterNonNullValues(): Map<K, V> = mapNotNull { (k, v) -> v?.let { k to it } }.toMap()
