/*
 * Holds two UiResource states for the goals screen, both starting with a null state and exposed as
 * stateFlow values. goalsResource loads the goals together with the daily goals preference, then
 * asks goalsInfoResource to refresh in the view model scope. goalsInfoResource fetches seven days
 * of info at the same time.
 */
package com.tellefen.android.tools.ui.navigation.goals.viewmodels

import androidx.lifecycle.ViewModel
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.core.ui.refresh
import com.tellefen.android.tools.GoalsService.Companion.goalsService as GoalsService
import days.dayFromOffset
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import model.DayInfo
import model.Goal
import scopes.viewModelScope

class GoalsViewModel : ViewModel() {

    val goalsResource: UiResource<Pair<List<Goal>, Map<String, Long>>> = UiResource(
        state = null,
        stateProducer = { _, _ ->
            val goals = GoalsService.getGoals()
            val dailyGoalsPref = GoalsService.getDailyGoalsPref()
            (goals to dailyGoalsPref).also {
                // Reload the goal info once the goals have been loaded.
                goalsInfoResource.refresh(scope = viewModelScope())
            }
        },
    )

    val goalsInfoResource: UiResource<List<DayInfo>> = UiResource(
        state = null,
        stateProducer = { _, _ ->
            coroutineScope {
                (0..6).map { index -> async { GoalsService.getInfoOfDay(dayFromOffset(6 - index)) } }
                    .awaitAll()
            }
        },
    )

    val goalsFlow = goalsResource.stateFlow

    val goalsInfoFlow = goalsInfoResource.stateFlow
}
