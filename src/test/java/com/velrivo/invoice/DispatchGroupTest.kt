/*
 * Checks that a DispatchGroup entered twice runs its notify block once, and only after the second
 * leave.
 */
package com.velrivo.invoice

import org.junit.Assert.assertEquals
import org.junit.Test

class DispatchGroupTest {
    @Test
    fun notifiesOnlyWhenEveryEnteredTaskHasLeft() {
        val group = DispatchGroup()
        var calls = 0
        group.enter()
        group.enter()
        group.notify { calls++ }
        assertEquals(0, calls)
        group.leave()
        assertEquals(0, calls)
        group.leave()
        assertEquals(1, calls)
    }
}
