/*
 * Checks how SubscriptionClient.checkForSubscription reports its outcome. A not-subscribed answer
 * from the server lands in subscriptionState as a ServiceException, with isSubscribed false. With
 * no backend, the flag true records a service/http error that wraps the IOException, while false
 * lets the IOException be thrown.
 */
package com.tellefen.android.core.services.subscription

import com.tellefen.android.core.ServiceException
import com.tellefen.testing.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.UserSession
import utils.DeviceUtils
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SubscriptionCheckTest {

    @Before
    fun signedIn() {
        // Each test starts with no cached profile and a stored user record.
        UserSession.profile = null
        DeviceUtils.getPreferences("core.auth").edit().putString("user.data", """{"id":"u1","name":"Asha"}""").commit()
    }

    /**
     * The condition is never true, so this always runs the full 2 seconds, then reads a state that
     * must be set by then.
     */
    private fun settledState() = App.runUntil(Duration.ofSeconds(2)) { false }.let { SubscriptionClient.subscriptionState.value!! }

    @Test
    fun serversNotSubscribedAnswerMeansUnpaid() {
        App.useStandIn()
        runBlocking { SubscriptionClient.checkForSubscription(false) }

        val state = settledState()
        assertEquals("not-subscribed", (state.error as ServiceException).code)
        assertEquals(false, SubscriptionClient.isSubscribed.value)
    }

    @Test
    fun connectionFailureIsReportedOrThrownAsAsked() {
        App.useNoBackend()
        runBlocking { SubscriptionClient.checkForSubscription(true) }
        val error = settledState().error as ServiceException
        assertEquals("service/http", error.code)
        assertTrue(error.cause is IOException)

        assertThrows(IOException::class.java) { runBlocking { SubscriptionClient.checkForSubscription(false) } }
    }
}
