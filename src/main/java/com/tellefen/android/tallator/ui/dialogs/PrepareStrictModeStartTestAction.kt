/*
 * Starts the strict-mode test. It reads a JSON-encoded TestPreference from the shared preferences
 * and picks the full or the lite past-question route from its mode. It then navigates to that
 * route with options built from the dialog.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.ApiClient
import com.tellefen.android.tallator.models.PersonalizeSettings as TestPreference
import utils.DeviceUtils.getPreferences as sharedPreferences

class PrepareStrictModeStartTestAction(private val dialog: PrepareStrictModeDialog) :
    () -> Unit {
    override fun invoke() {
        val navController = dialog.findNavController()
        val s = sharedPreferences("pq-mng-v1").getString(
            "ls",
            null
        )
        // A missing entry leaves data null, so its mode is null and the lite test route is chosen.
        val data: TestPreference? = s?.let { ApiClient.gson.fromJson(it, TestPreference::class.java) }
        // Test type 0 opens the full test, anything else the lite one
        navController.navigate(
            when (data?.mode) {
                0 -> "past-question-test"
                else -> "past-question-lite-test"
            },
            navOptions(PrepareStrictModeNavOptions(dialog))
        )
    }

}
