package com.tellefen.android.tallator.ui.navigation.test

import androidx.navigation.navOptions
import ui.interop.InteropUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import navconfig.configureAppNavigation
import tallator.models.RetakeTestResponse
import kotlin.coroutines.coroutineContext

internal suspend fun RetakeTestFragment.PrepareTestCoroutine(data: RetakeTestResponse) {
    // Saving runs off the main thread and completes before navigating, so the test screen reads
    // the stored groups.
    withContext(Dispatchers.IO) {
        SaveSelectionCoroutine(data)
    }
    // Navigate only if the caller was not cancelled while saving.
    if (coroutineContext.isActive) {
        InteropUtils.findNavController(this@PrepareTestCoroutine).navigate("past-question-test", navOptions {
            configureAppNavigation()
            // Remove the current screen from the back stack
            val route = InteropUtils.findNavController(this@PrepareTestCoroutine).currentDestination!!.route!!
            popUpTo(route) { inclusive = true }
        })
    }
}
