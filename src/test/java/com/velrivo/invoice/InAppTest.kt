package com.velrivo.invoice

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InAppTest {
    @Test
    fun unpaidStoreLeavesTheAppFreeUnderEitherGate() {
        UiUtil.ctx = RuntimeEnvironment.getApplication()
        DatabaseUtil.prepareDatabase()
        AppDriver.deleteStoredInvoices()
        // The store sells nothing here: the user stays on the free plan, whose limits still let a
        // first invoice be made.
        val subscription = Subscription.getSubscription()
        assertFalse(subscription.isSubscribed)
        assertTrue(subscription.operation.invoice)
        for (gate in listOf(false, true)) {
            Setting.instance.gateUniversalSubscription = gate
            assertFalse(InApp.isPremiumApp())
        }
    }
}
