package com.velrivo.invoice

/**
 * The realtime channel. No MQTT client is part of the app and nothing consumes its messages, so this
 * keeps the subscribed topics in process and never connects.
 */
class MqttUtil private constructor() {
    val topicList = mutableSetOf<String>()

    fun subscribe(topic: String) {
        topicList.add(topic)
    }

    fun unsubscribe(topic: String) {
        topicList.remove(topic)
    }

    companion object {
        private val shared = MqttUtil()

        fun instance(host: String, port: Int, block: (MqttUtil) -> Unit) {
            block(shared)
        }
    }
}
