/*
 * Posts requests to the backend, each call on a new background thread. The body is either plain
 * JSON or a multipart form holding the JSON and one file. send opens the connection and turns
 * every outcome into a map: the parsed reply, or one with result "error" and a message. respond
 * then hands that map to the caller's block.
 */
package com.velrivo.invoice

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL

/**
 * Client of the app's own backend. The server is found through the system property
 * "velrivo.serverUrl" or the environment variable VELRIVO_SERVER_URL; without one the app is offline
 * and every request answers an error. onResponse is called once, on the main thread.
 */
object HttpApp {
    private val gson = Gson()

    val baseUrl: String
        get() = System.getProperty("velrivo.serverUrl") ?: System.getenv("VELRIVO_SERVER_URL") ?: stringEmpty

    /**
     * The request map is sent as the JSON body to the /api path.
     */
    fun apiDictionaryRequest(request: Map<String, Any?>, onResponse: ((Map<String, Any>) -> Unit)? = null) {
        send("/api", "application/json", gson.toJson(request).toByteArray(), onResponse)
    }

    fun apiDictionaryUploadBitmap(request: Map<String, Any?>, imageInfo: ImageInfo, onResponse: ((Map<String, Any>) -> Unit)? = null) {
        val boundary = "----" + SqliteUtil.newId
        val body = java.io.ByteArrayOutputStream()
        // The first part carries the request as JSON under the name "request". The second part
        // carries the image bytes under "file", with the image's own filename and MIME type.
        body.write("--$boundary\r\nContent-Disposition: form-data; name=\"request\"\r\nContent-Type: application/json\r\n\r\n".toByteArray())
        body.write(gson.toJson(request).toByteArray())
        body.write("\r\n--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"${imageInfo.filename}\"\r\nContent-Type: ${imageInfo.mimeType}\r\n\r\n".toByteArray())
        body.write(imageInfo.data)
        body.write("\r\n--$boundary--\r\n".toByteArray())
        send("/api/upload", "multipart/form-data; boundary=$boundary", body.toByteArray(), onResponse)
    }

    private fun send(path: String, contentType: String, body: ByteArray, onResponse: ((Map<String, Any>) -> Unit)?) {
        val base = baseUrl
        if (base.isEmpty()) {
            // Even the offline error goes through respond, so the block always runs later on the
            // main thread, never inside this call.
            respond(mapOf("result" to "error", "message" to "No server is set"), onResponse)
            return
        }
        Thread {
            val response: Map<String, Any> = try {
                val connection = URL(base.trimEnd('/') + path).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                // A connect timeout of 10 s or a read timeout of 30 s throws, and the catch turns
                // it into an error map.
                connection.connectTimeout = 10000
                connection.readTimeout = 30000
                connection.setRequestProperty("Content-Type", contentType)
                connection.setRequestProperty("X-Device-Id", AppUtil.deviceUuid)
                connection.outputStream.use { it.write(body) }
                // Status 400 and above is read from the error stream, so the server's error body
                // is still parsed.
                val text = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream)
                    .bufferedReader().use { it.readText() }
                // An empty body, which Gson reads as null, becomes an error map with the raw text
                // as its message. Gson decodes numbers in an untyped map as Double.
                @Suppress("UNCHECKED_CAST")
                (gson.fromJson(text, Map::class.java) as? Map<String, Any>) ?: mapOf("result" to "error", "message" to text)
            } catch (e: Exception) {
                mapOf("result" to "error", "message" to (e.message ?: e.toString()))
            }
            respond(response, onResponse)
        }.start()
    }

    private fun respond(response: Map<String, Any>, onResponse: ((Map<String, Any>) -> Unit)?) {
        // Without a block nothing is posted.
        if (null == onResponse) return
        Handler(Looper.getMainLooper()).post { onResponse(response) }
    }
}
