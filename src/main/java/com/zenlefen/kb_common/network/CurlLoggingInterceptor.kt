/*
 * OkHttp interceptor that logs each outgoing request as a curl command under the cURL tag, then
 * passes the same request on unchanged. The command is built from the method, the URL, every
 * header and, when present, the body read as UTF-8 text.
 */
package com.zenlefen.kb_common.network

import android.util.Log

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import okio.Buffer

class CurlLoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val curlCmd = buildCurlCommand(request)
        Log.d("cURL", curlCmd)
        return chain.proceed(request)
    }

    /**
     * Writes the body into an in-memory buffer; read failures yield placeholder text instead of
     * aborting the request.
     */
    private fun bodyToString(request: Request): String {
        return try {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            val requestBody = copy.body
            requestBody?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            "Unable to read request body"
        } catch (e: Exception) {
            "Unknown error reading request body"
        }
    }

    private fun buildCurlCommand(request: Request): String {
        val curl = StringBuilder("curl -X ")
        curl.append(request.method)

        // url
        curl.append(" '").append(request.url).append("'")

        // headers
        for (pair in request.headers) {
            // Each header becomes its own -H option, so a repeated name appears once per value.
            curl.append(" -H '").append(pair.first).append(": ").append(pair.second).append("'")
        }

        // body
        if (request.body != null) {
            curl.append(" --data-raw '").append(bodyToString(request)).append("'")
        }
        return curl.toString()
    }

}
