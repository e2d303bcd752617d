/*
 * Stores a user in the auth preferences before the start and checks the home's pass-required sheet
 * appears, cannot be cancelled and stays after a back press.
 */
package com.tellefen.app.common

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.tellefen.app.common.dialogs.PassRequiredDialog
import com.tellefen.testing.App
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PassRequiredTest {

    @Before
    fun useStandIn() = App.useStandIn()

    @After
    fun resetStandIn() {
        App.admin("reset")
    }

    @Test
    fun passRequiredSheetStaysUpForAnUnpaidUser() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("core.auth", Context.MODE_PRIVATE).edit().putString("user.data", """{"id":"u1","name":"Asha","email":"asha@example.com"}""").commit()
        App.launch()
        // Looks through the activity's fragments and two levels of child fragments, each step
        // keeping the parent too, so a sheet inside a nested fragment is found; null when none is
        // a PassRequiredDialog.
        fun sheet() = (App.current as? HomeActivity)?.supportFragmentManager?.fragments
            ?.flatMap { it.childFragmentManager.fragments + it }
            ?.flatMap { it.childFragmentManager.fragments + it }
            ?.firstOrNull { it is PassRequiredDialog } as DialogFragment?
        assertTrue(App.runUntil { sheet() != null })

        assertFalse(sheet()!!.isCancelable)
        (App.current as HomeActivity).onBackPressedDispatcher.onBackPressed()
        // Half a second lets the back press take effect before the sheet is checked.
        App.runUntil(Duration.ofMillis(500))
        assertTrue(sheet()!!.isAdded)
    }
}
