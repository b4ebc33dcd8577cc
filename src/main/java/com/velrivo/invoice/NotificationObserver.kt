/*
 * Adapts a Kotlin block to java.util.Observer; an argument that is not a Notification is ignored,
 * and the block is not called.
 */
package com.velrivo.invoice

import java.util.Observable
import java.util.Observer

/**
 * Hands each posted Notification to block.
 */
class NotificationObserver(private val block: (Notification) -> Unit) : Observer {
    override fun update(o: Observable?, arg: Any?) {
        val notification = arg as? Notification ?: return
        block(notification)
    }
}
