/*
 * Reads the saved test and the cached groups on the IO dispatcher, then writes each one into the
 * view model's state on the caller's context.
 */
package com.tellefen.app.common

import app.ApiClient
import cache.PastYearCache
import com.tellefen.android.tallator.EGPastQuestion as PastQuestionClient
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.DeviceUtils

// Reloads the saved unfinished test and the cached groups into the view model.
suspend fun HomeFragment.UiStateViewModel.recheckForTest() {
    val saved = withContext(Dispatchers.IO) {
        val prefs = DeviceUtils.getPreferences("pq-mng-v1")
        val json = prefs.getString("ls", null)
        val settings = if (json != null) {
            ApiClient.gson.fromJson<PersonalizeSettings?>(json, object : TypeToken<PersonalizeSettings?>() {}.type)
        } else null
        // If a saved test has an unfinished attempt, its submission is scheduled. The settings are
        // returned either way.
        settings?.also {
            if (it.hasUnfinishedTest()) PastQuestionClient.scheduleSubmitLastTest()
        }
    }
    // The pending pass is published before the groups load, so observers can see it before the
    // grid items change.
    pendingPass.value = saved
    val groups = withContext(Dispatchers.IO) {
        PastYearCache.loadGroups()
    }
    itemsState.value = groups
}
