/*
 * Composes the tracking home screen for a TrackingHomeFragment. It collects the subjects and
 * tracking flows from the fragment's view model and, only when DeviceUtils.isSuccess accepts both,
 * wraps each in a remembered derived state that falls back to an empty list, then shows a
 * LazyColumn built by HomeListContent. ErrorView and ErrorControllerCompose are composed on every
 * non-skipped pass but see only the subjects state, so a tracking state that is not success hides
 * the list without reaching the error views.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.design.views.ErrorView
import util.DeviceUtils

internal class HomeContent(
    private val fragment: TrackingHomeFragment
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val subjectsState = fragment.viewModel.subjectsFlow.collectAsState(composer)
            val trackingState = fragment.viewModel.trackingFlow.collectAsState(composer)
            composer.startReplaceableGroup(16278531)
            if (DeviceUtils.isSuccess(subjectsState.value) && DeviceUtils.isSuccess(trackingState.value)) {
                val subjectsValue = subjectsState.value
                composer.startReplaceableGroup(1157296644)
                // The derived state is rebuilt whenever the subjects value changes; between
                // rebuilds it still follows reads of subjectsState through SubjectsSupplier.
                val subjectsChanged = composer.changed(subjectsValue)
                var subjectsRemembered = composer.rememberedValue()
                if (subjectsChanged || subjectsRemembered === Composer.Empty) {
                    subjectsRemembered = derivedStateOf(SubjectsSupplier(subjectsState))
                    composer.updateRememberedValue(subjectsRemembered)
                }
                composer.endReplaceableGroup()
                val subjects = subjectsRemembered as State<*>

                val trackingValue = trackingState.value
                composer.startReplaceableGroup(1157296644)
                val trackingChanged = composer.changed(trackingValue)
                var trackingRemembered = composer.rememberedValue()
                // Same pattern for tracking: a new tracking value recreates the derived state
                // around TrackingSupplier.
                if (trackingChanged || trackingRemembered === Composer.Empty) {
                    trackingRemembered = derivedStateOf(TrackingSupplier(trackingState))
                    composer.updateRememberedValue(trackingRemembered)
                }
                composer.endReplaceableGroup()
                val tracking = trackingRemembered as State<*>

                val arrangement = Arrangement.spacedBy(12.dp)
                // HomeListContent receives the two derived states and the fragment; the column has
                // 12 dp between items and 8 dp of bottom content padding.
                LazyColumn(
                    null,
                    null,
                    PaddingValues(bottom = 8.dp),
                    false,
                    arrangement,
                    null,
                    null,
                    false,
                    HomeListContent(subjects, tracking, fragment),
                    composer,
                    24960,
                    235
                )
            }
            composer.endReplaceableGroup()
            ErrorView(
                null,
                subjectsState.value,
                composer,
                64,
                1
            )
            // HomeErrorConfig gives the controller a retry label and a retry action.
            ErrorControllerCompose(
                null,
                subjectsState.value,
                HomeErrorConfig(fragment),
                composer,
                64,
                1
            )
        }
    }
}
