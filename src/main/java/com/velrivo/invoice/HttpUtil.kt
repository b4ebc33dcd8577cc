/*
 * Sends a URL-encoded form by POST on a background thread. It returns the response body and one
 * named cookie's value, and always calls back on the main thread.
 */
package com.velrivo.invoice

import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object HttpUtil {
    /** Posts the form and calls back (body, value of the cookie named cookieName) on the main thread; ("", "") on failure. */
    fun httpPostRequestExtractCookie(url: String, postParams: Map<String, Any>, headers: Map<String, Any>, cookieName: String, completionBlock: (String, String) -> Unit) {
        Thread {
            var result = Pair(stringEmpty, stringEmpty)
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                headers.forEach { (key, value) -> connection.setRequestProperty(key, value.toString()) }
                // Keys and values are encoded as UTF-8; each value is sent as its toString.
                val form = postParams.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8") }
                connection.outputStream.use { it.write(form.toByteArray()) }
                val body = connection.inputStream.bufferedReader().use { it.readText() }
                // Attributes after ';' are dropped, then the first cookie with the wanted name
                // wins. Its value is everything after the first '=': "sid=a=b; Path=/" gives
                // "a=b". No match gives an empty value.
                val cookie = connection.headerFields["Set-Cookie"].orEmpty()
                    .map { it.substringBefore(';') }
                    .firstOrNull { it.startsWith("$cookieName=") }?.substringAfter('=') ?: stringEmpty
                result = Pair(body, cookie)
            } catch (e: Exception) {
            }
            Handler(Looper.getMainLooper()).post { completionBlock(result.first, result.second) }
        }.start()
    }
}
