package com.velrivo.invoice

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {
    @Test
    fun reachesObserversOfItsNameUntilRemoved() {
        val received = mutableListOf<Any?>()
        val observer = NotificationObserver { received.add(it.item) }
        val other = NotificationObserver { received.add("other") }
        NotificationCenter.addObserver("documentUpdated", observer)
        NotificationCenter.addObserver("clientUpdated", other)
        NotificationCenter.postNotification("documentUpdated", 1)
        NotificationCenter.removeObserver("documentUpdated", observer)
        NotificationCenter.postNotification("documentUpdated", 2)
        NotificationCenter.removeObserver("clientUpdated", other)
        assertEquals(listOf<Any?>(1), received)
    }
}
