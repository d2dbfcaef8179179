/*
 * Top-level helpers read the device's ANDROID_ID setting and find the first non-loopback IPv4
 * address across the network interfaces. Each helper returns null when the lookup throws or, for
 * the address, finds nothing.
 */
package com.lorverel.ai.common

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import java.net.Inet4Address
import java.net.NetworkInterface

@SuppressLint("HardwareIds")
fun getDeviceId(context: Context): String? {
    return runCatching {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }.getOrNull()
}

fun getLocalIpAddress(): String? {
    try {
        val interfaces = NetworkInterface.getNetworkInterfaces()
        while (interfaces.hasMoreElements()) {
            val networkInterface = interfaces.nextElement()
            val addresses = networkInterface.inetAddresses
            while (addresses.hasMoreElements()) {
                val address = addresses.nextElement()
                // Returns on the first match in enumeration order, so with several interfaces up
                // the result depends on that order; IPv6 addresses are skipped.
                if (!address.isLoopbackAddress && address is Inet4Address) {
                    return address.hostAddress
                }
            }
        }
    } catch (e: Exception) {
        // Ignore exception
    }
    return null
}
