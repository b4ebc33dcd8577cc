/*
 * Checks that NotificationCenter delivers a post only to observers of the posted name, on the main
 * thread, and stops after removal. A post from the main thread arrives at once; a post from
 * another thread is held until the main looper runs.
 */
package com.velrivo.invoice

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {
    @Test
    fun reachesObserversOfItsNameOnMainThreadUntilRemoved() {
        val received = mutableListOf<Any?>()
        val observer = NotificationObserver { received.add(it.item) }
        val other = NotificationObserver { received.add("other") }
        NotificationCenter.addObserver("documentUpdated", observer)
        NotificationCenter.addObserver("clientUpdated", other)
        NotificationCenter.postNotification("documentUpdated", 1)
        // join makes sure the post has been made, yet received stays [1] because delivery waits on
        // the main looper.
        Thread { NotificationCenter.postNotification("documentUpdated", 2) }.apply { start() }.join()
        assertEquals(listOf<Any?>(1), received)
        // Running the main looper delivers the queued 2.
        ShadowLooper.idleMainLooper()
        NotificationCenter.removeObserver("documentUpdated", observer)
        NotificationCenter.postNotification("documentUpdated", 3)
        NotificationCenter.removeObserver("clientUpdated", other)
        // The post of 3 after removal is not delivered, and "other" never appears because
        // clientUpdated is never posted.
        assertEquals(listOf<Any?>(1, 2), received)
    }
}
