/*
 * Keeps one process-wide WebSocket to a fixed URL, starts connecting the first time the companion
 * is used, and reconnects two seconds after any disconnect by building a new socket. Outgoing
 * subscription requests are built as maps, turned into JSON, passed through Util.simpleEncrypt and
 * sent once the socket is open. Incoming text frames are moved to the main thread, decrypted and
 * decoded. A "user/" message from another device triggers a settings sync. The state is shared
 * through the companion, whose current socket is replaced on every reconnect.
 */
package com.velrivo.invoice

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebsocketClient{

    companion object {
        // base settings
        const val url = "wss://ws.service.example"

        // other properties

        var websocket = createWebsocket()
        var subscribedSymbolCountMapping = mutableMapOf<String, Int>()

        // with block execute once
        init {
            // Companion initializers run in declaration order, so websocket is already assigned
            // when this connect starts.
            connectWebsocket()
        }

        fun createWebsocket(): WebSocket {
            // Creating the socket does not open it, and the connection attempt is limited to 5000
            // ms.
            return WebSocketFactory()
                .setConnectionTimeout(5000)
                .createSocket(url)
        }

        fun connectWebsocket(){
            // The listener is attached to whichever socket is current when this is called.
            websocket.addListener(object: WebSocketAdapter() {
                override fun onTextMessage(websocket: WebSocket?, text: String?) {
                    // The library calls back on its own thread, so the message is moved to the
                    // main thread before processing.
                    GlobalScope.launch(Dispatchers.Main) {
                        withContext(Dispatchers.Main) {
                            textMessageReceived(websocket, text)
                        }
                    }
                }

                override fun onConnected(websocket: WebSocket?, headers: MutableMap<String, MutableList<String>>?) {
                    super.onConnected(websocket, headers)
                    websocketConnected(websocket, headers)
                }

                override fun onDisconnected(
                    websocket: WebSocket?,
                    serverCloseFrame: WebSocketFrame?,
                    clientCloseFrame: WebSocketFrame?,
                    closedByServer: Boolean
                ) {
                    super.onDisconnected(
                        websocket,
                        serverCloseFrame,
                        clientCloseFrame,
                        closedByServer
                    )
                    // Runs whether the server or the client closed the connection, so every
                    // disconnect of a listened-to socket schedules a reconnect.
                    delayReconnectWebsocket()
                }

                override fun onCloseFrame(websocket: WebSocket?, frame: WebSocketFrame?) {
                    super.onCloseFrame(websocket, frame)
                    websocketCloseFrame(websocket, frame)
                }
            })

            GlobalScope.launch(Dispatchers.Main) {
                // connect() blocks until the handshake finishes or fails, so it runs on the IO
                // dispatcher. A WebSocketException is logged and the socket is disconnected.
                withContext(Dispatchers.IO) {
                    try {
                        Log.i(" ---------------- ", "websocket.connect()")
                        websocket.connect()
                    } catch (e: WebSocketException) {
                        websocket.disconnect()
                        Log.i(" ---------------- ", e.toString())
                    }
                }
            }
        }

        fun reconnectWebsocket(){
            // A WebSocket that has connected once cannot connect again, so reconnecting always
            // builds a fresh instance before attaching the listener and connecting. The previous
            // instance loses its listeners and is closed so it schedules no further reconnects.
            val previousWebsocket = websocket
            previousWebsocket.clearListeners()
            previousWebsocket.disconnect()
            websocket = createWebsocket()
            connectWebsocket()
        }

        // connect
        fun ensureWebsocketConnected(){
            // Any state other than OPEN, including one still connecting, leads to a new connect
            // call.
            if (websocket.state != WebSocketState.OPEN){
                connectWebsocket()
            }
        }

        fun delayReconnectWebsocket(interval: Long = 2000){
            // The handler posts to the main looper, so the reconnect runs on the main thread after
            // interval milliseconds (2000 by default).
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ reconnectWebsocket() }, interval)
        }

        // send
        fun websocketSent(text: String){
            // Text is only sent on an open socket. Otherwise a connect is requested and the same
            // text is retried through UiUtil.delay with 500, repeating with no limit until the
            // socket opens.
            if (websocket.state == WebSocketState.OPEN){
                websocket.sendText(text)
            }
            else{
                ensureWebsocketConnected()

                UiUtil.delay(500,  { websocketSent(text) })
            }
        }

        fun subscribeWebsocketSymbolList(symbolList: List<String>){
            // For ["A", "B"] the JSON is
            // {"m":"stock","a":"subscribe","p":{"symbols":["A","B"]},"t":<timestamp>}, before
            // encryption.
            val payload: MutableMap<String, Any> = mutableMapOf(
                "m" to "stock",
                "a" to "subscribe",
                "p" to mutableMapOf<String, Any>(
                    "symbols" to symbolList
                ),
                "t" to Util.timestamp()
            )

            val text = Util.dictionaryToJson(payload)
            // Only the encrypted form goes over the wire, and incoming text is reversed with
            // TextUtil.simpleDecrypt.
            websocketSent(Util.simpleEncrypt(text))
        }

        fun unsubscribeWebsocketSymbolList(symbolList: List<String>){
            // Same shape as subscribe, differing only in the "a" value.
            val payload: MutableMap<String, Any> = mutableMapOf(
                "m" to "stock",
                "a" to "unsubscribe",
                "p" to mutableMapOf<String, Any>(
                    "symbols" to symbolList
                ),
                "t" to Util.timestamp()
            )

            val text = Util.dictionaryToJson(payload)
            websocketSent(Util.simpleEncrypt(text))
        }

        fun subscribeWebsocketUser(userId: String){
            // Carries "userId" under "p" instead of a symbol list.
            val payload: MutableMap<String, Any> = mutableMapOf(
                "m" to "stock",
                "a" to "subscribeUser",
                "p" to mutableMapOf<String, Any>(
                    "userId" to userId
                ),
                "t" to Util.timestamp()
            )

            val text = Util.dictionaryToJson(payload)
            websocketSent(Util.simpleEncrypt(text))
        }

        fun unsubscribeWebsocketUser(userId: String){
            val payload: MutableMap<String, Any> = mutableMapOf(
                "m" to "stock",
                "a" to "unsubscribeUser",
                "p" to mutableMapOf<String, Any>(
                    "userId" to userId
                ),
                "t" to Util.timestamp()
            )

            val text = Util.dictionaryToJson(payload)
            websocketSent(Util.simpleEncrypt(text))
        }

        // receive
        fun textMessageReceived(websocket: WebSocket?, text: String?){
            processReceivedMessage(text)
        }

        fun processReceivedMessage(message: String?){
            // Null, empty, or empty-after-decryption messages are dropped without any effect.
            if (message == null){return}

            if (message.isNotEmpty()){
                val decryptedMessage = TextUtil.simpleDecrypt(message)

                if (decryptedMessage.isNotEmpty()){
                    // A sync happens only when "tp" starts with "user/" and "deviceId" differs
                    // from AppUtil.deviceUuid, so a device ignores messages carrying its own id.
                    val messageObject = Util.jsonDecode(decryptedMessage)

                    // settings changed by another device of the same user
                    if (Util.dictionaryString(messageObject, "tp").startsWith("user/") && Util.dictionaryString(messageObject, "deviceId") != AppUtil.deviceUuid){
                        User.currentUser.syncIncrementalSettings()
                    }
                }
            }
        }

        fun websocketConnected(websocket: WebSocket?, headers: Map<String, List<String>>?){

        }

        fun websocketCloseFrame(websocket: WebSocket?, frame: WebSocketFrame?){
            // Only logs, since the reconnect is scheduled by onDisconnected.
            Log.i(" ---------------- ", "closing socket")
        }


    }
}
