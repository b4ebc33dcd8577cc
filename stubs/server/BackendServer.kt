// A small working replacement of the app's backend for this machine: the JDK's HTTP server on
// 127.0.0.1 with gson, answering exactly the requests HttpApp sends (accounts, table sync, settings,
// asset upload, invoice e-mail, feedback) from the data in BackendStore. No mail leaves the machine.
//   POST /api                            JSON {controller, action, params}; always answers 200 with JSON
//   POST /api/upload                     multipart: part "request" (the same JSON) and part "file"
//   GET  /assets/user/<userId>/<assetId> an uploaded file
// Start: server.BackendServer [port (8080)] [data dir (target/server-data)]; the demo account's id may be
// given as -Dvelrivo.demoUserId (it is also created on its first sign-in). The app finds it through
// velrivo.serverUrl / VELRIVO_SERVER_URL = http://127.0.0.1:<port>.
package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.Executors

class BackendServer(port: Int = 8080, dataDir: File, demoUserId: String = "", private val log: Boolean = false) {

    val store = BackendStore(dataDir, demoUserId)
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port"

    init {
        server.executor = Executors.newFixedThreadPool(4)
        server.createContext("/api") { exchange -> answer(exchange) { api(exchange) } }
        server.createContext("/assets/user/") { exchange -> answer(exchange) { asset(exchange) } }
    }

    fun start(): BackendServer {
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
        (server.executor as java.util.concurrent.ExecutorService).shutdownNow()
    }

    private fun answer(exchange: HttpExchange, block: () -> Pair<Int, ByteArray>) {
        val (code, body) = try {
            block()
        } catch (e: Exception) {
            Pair(200, error(e.toString()).toString().toByteArray())
        }
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
        exchange.close()
    }

    private fun api(exchange: HttpExchange): Pair<Int, ByteArray> {
        if (exchange.requestMethod != "POST") return Pair(405, ByteArray(0))
        val body = exchange.requestBody.use { it.readBytes() }
        val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        var file: ByteArray? = null
        val requestText = if (exchange.requestURI.path == "/api/upload") {
            val parts = multipart(body, contentType.substringAfter("boundary=", "").trim('"'))
            file = parts["file"]
            String(parts["request"] ?: ByteArray(0), Charsets.UTF_8)
        } else {
            String(body, Charsets.UTF_8)
        }
        val request = JsonParser.parseString(requestText).asJsonObject
        val controller = request.get("controller")?.asString.orEmpty()
        val action = request.get("action")?.asString.orEmpty()
        val response = store.handle(controller, action, request.getAsJsonObject("params") ?: JsonObject(), file)
        if (log) println("$controller/$action: ${response.get("result").asString}")
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        return Pair(200, response.toString().toByteArray(Charsets.UTF_8))
    }

    private fun asset(exchange: HttpExchange): Pair<Int, ByteArray> {
        val names = exchange.requestURI.path.removePrefix("/assets/user/").split("/")
        val file = if (names.size == 2) store.assetFile(names[0], names[1]) else null
        if (exchange.requestMethod != "GET" || file == null || !file.isFile) return Pair(404, ByteArray(0))
        return Pair(200, file.readBytes())
    }

    /** The parts of a multipart/form-data body by name. */
    private fun multipart(body: ByteArray, boundary: String): Map<String, ByteArray> {
        val parts = mutableMapOf<String, ByteArray>()
        if (boundary.isEmpty()) return parts
        // ISO-8859-1 maps every byte to one char and back, so binary parts come back unchanged.
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary")) {
            val headerEnd = part.indexOf("\r\n\r\n")
            if (headerEnd < 0) continue
            val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, headerEnd))?.groupValues?.get(1) ?: continue
            parts[name] = part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
        return parts
    }

    private fun error(message: String) = JsonObject().apply {
        addProperty("result", "error")
        addProperty("message", message)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 8080
            val dataDir = File(args.getOrNull(1) ?: "target/server-data")
            val demoUserId = System.getProperty("velrivo.demoUserId") ?: System.getenv("VELRIVO_DEMO_USER_ID") ?: ""
            val server = BackendServer(port, dataDir, demoUserId, true).start()
            println("Backend listening on ${server.url} (data in ${dataDir.absolutePath}); point the app at it with -Dvelrivo.serverUrl=${server.url}")
            Thread.currentThread().join()
        }
    }
}
