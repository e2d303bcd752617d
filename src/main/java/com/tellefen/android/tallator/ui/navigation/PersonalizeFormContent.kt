/*
 * Shows a single full-width, circle-shaped start button for the personalize screen. It is enabled
 * only when the state reports more than zero questions, and its click is handled by a
 * LaunchPersonalizeAction built from the ComposeView, state, fragment and coroutine scope.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.ui.navigation.NavigationComposables.startButtonLambda
import kotlinx.coroutines.CoroutineScope

@Composable
fun PersonalizeFormContent(
    state: PersonalizeFragment.PersonalizeViewModel.State,
    scope: CoroutineScope,
    fragment: PersonalizeFragment,
    thisApply: ComposeView,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(8.dp)
    ) {
        // A totalQuestions of zero or less leaves the button disabled, so the action cannot run
        // with nothing selected.
        val hasQuestion = state.totalQuestions > 0
        // The button's label comes from the shared startButtonLambda rather than being built here.
        Button(
            onClick = LaunchPersonalizeAction(
                thisApply,
                state,
                fragment,
                scope
            ),
            Modifier.fillMaxWidth(),
            enabled = hasQuestion,
            shape = CircleShape,
            content = startButtonLambda,
        )
    }
}
