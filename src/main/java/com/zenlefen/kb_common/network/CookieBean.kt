/*
 * Wraps a list of OkHttp cookies in one value.
 */
package com.zenlefen.kb_common.network

import okhttp3.Cookie

data class CookieBean(val list: List<Cookie>)
