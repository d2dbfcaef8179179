/*
 * Required app, device and install facts; install time appears both as milliseconds and as a
 * string.
 */
package com.zenlefen.kotlinbox.analytics

data class InstallMirrorBaseParams(
    val appId: String,
    val appName: String,
    val appVersion: Long,
    val appVersionShort: String,
    val deviceName: String,
    val environment: String,
    val installTimeMillis: Long,
    val installedAt: String,
    val language: String,
    val osVersion: String,
)
