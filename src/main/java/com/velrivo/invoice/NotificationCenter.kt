package com.velrivo.invoice

import android.os.Handler
import android.os.Looper
import java.util.Observer

/**
 * Observers are kept per notification name; posting a name reaches every observer added under that
 * name, and no other. Observers run on the main thread.
 */
class NotificationCenter {
    companion object {
        private val observerDictionary = mutableMapOf<String, MutableList<Observer>>()

        /**
         * A null observer is ignored, and adding the same observer twice under one name keeps it once.
         */
        fun addObserver(name: String, observer: Observer?) {
            if (observer == null) return
            synchronized(observerDictionary) {
                val observerList = observerDictionary.getOrPut(name) { mutableListOf() }
                if (!observerList.contains(observer)) {
                    observerList.add(observer)
                }
            }
        }

        fun removeObserver(name: String, observer: Observer?) {
            if (observer == null) return
            synchronized(observerDictionary) {
                val observerList = observerDictionary[name] ?: return
                observerList.remove(observer)
                if (observerList.isEmpty()) {
                    observerDictionary.remove(name)
                }
            }
        }

        /**
         * Delivered at once on the main thread; from another thread it is queued on the main thread.
         */
        fun postNotification(name: String, item: Any? = null) {
            val notification = Notification(name, item)
            val mainLooper = Looper.getMainLooper()
            if (mainLooper == null || Looper.myLooper() == mainLooper) {
                deliver(notification)
            } else {
                Handler(mainLooper).post { deliver(notification) }
            }
        }

        private fun deliver(notification: Notification) {
            // A copy, so observers may add or remove observers while they run.
            val observerList = synchronized(observerDictionary) {
                observerDictionary[notification.name]?.toList() ?: emptyList()
            }
            for (observer in observerList) {
                observer.update(null, notification)
            }
        }
    }
}
