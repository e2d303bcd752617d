/*
 * Composes the timer card only while the shared expanded flag is true, and keeps the
 * remaining-time state across recompositions and saved-state restores.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable

class DropdownMenuContentLambda(
    private val isExpandedDelegate: MutableState<Boolean>,
    private val fragment: PrepareTestOrPracticeFragment,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override operator fun invoke(scope: ColumnScope) {
        // When the flag is false nothing is emitted, so the rememberSaveable entry leaves the
        // composition and the next expansion starts again from RemainingMinutesProvider.
        if (isExpandedDelegate.value) {
            // metadata is the only entry in inputs. RemainingMinutesProvider supplies the initial
            // time state.
            val timeState: MutableLongState = rememberSaveable(fragment.viewModel.metadata) {
                RemainingMinutesProvider(fragment)()
            }
            Card {
                TimerCountdownContent(timeState, isExpandedDelegate, fragment)()
            }
        }
    }
}
