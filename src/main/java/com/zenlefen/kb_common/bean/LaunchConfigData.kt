/*
 * Launch configuration with every section optional.
 */
package com.zenlefen.kb_common.bean

/**
 * Each field defaults to null, so any subset can be built or left absent; goodsSubTypes maps
 * string keys to integer lists.
 */
data class LaunchConfigData(
    val autoMessage: ConfigAutoMessage? = null,
    val botHomePage: ConfigBotHomePage? = null,
    val chatToast: ConfigChatToast? = null,
    val pinMessage: ConfigPinMessage? = null,
    val postCategory: ConfigPostCategory? = null,
    val mineIcons: MineIcons? = null,
    val freeImagesTimes: FreeImagesTimes? = null,
    val goodsSubTypes : Map<String,List<Int>>?  = null,

    val reportEvents : List<Int> ? = null,
    val smartLook : SmartLook ? = null
)
