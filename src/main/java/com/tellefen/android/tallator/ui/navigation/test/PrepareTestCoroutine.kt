/*
 * Saves the retake selection off the main thread, then opens the past-question test and drops the
 * current screen from the back stack. The save finishes before any navigation happens.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.navigation.navOptions
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import navigation.NavOptionsConfig
import tallator.models.RetakeTestResponse
import kotlin.coroutines.coroutineContext

internal suspend fun RetakeTestFragment.PrepareTestCoroutine(data: RetakeTestResponse) {
    withContext(Dispatchers.IO) {
        SaveSelectionCoroutine(data)
    }
    // If the coroutine was cancelled while the save ran, navigation is skipped.
    if (coroutineContext.isActive) {
        findNavController().navigate("past-question-test", navOptions {
            NavOptionsConfig.configure(this)
            // Remove the current screen from the back stack
            val route = findNavController().currentDestination!!.route!!
            popUpTo(route) { inclusive = true }
        })
    }
}
