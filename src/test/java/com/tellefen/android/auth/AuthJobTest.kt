package com.tellefen.android.auth

import com.tellefen.testing.App
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A sign-in job against the backend stand-in. Each job that signs in has a test class of its own
 * (and so a process of its own), as each start of the app on a device is a new process.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AuthJobTest {

    @Before
    fun useStandIn() = App.useStandIn()

    @After
    fun resetStandIn() {
        App.admin("reset")
    }
}
