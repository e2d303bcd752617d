/*
 * Clears the saved unfinished test by removing the "ls" preference and the cached groups, then
 * resets the view model's pending pass and grid items.
 */
package com.tellefen.app.common

import androidx.core.content.edit
import cache.PastYearCache
import utils.DeviceUtils

class ClearSavedPaperAction(private val fragment: HomeFragment) : Function0<Unit> {
        override fun invoke() {
            val vm = fragment.uiViewModel
            DeviceUtils.getPreferences("pq-mng-v1").edit { putString("ls", null) }
            PastYearCache.saveGroups(emptyList())
            vm.pendingPass.value = null
            vm.itemsState.value = emptyList()
        }
    }
