/*
 * Two stacked buttons for a test or practice screen, inside a column padded by 8 dp. Both share a
 * circular shape and a 1000 threshold on the view model's progress value. The first runs
 * OpenTestOrPracticeAction with primary colors, and the second runs PrepareStartNextAction with
 * primaryVariant colors.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class PracticeOptionsContent(private val fragment: PrepareTestOrPracticeFragment) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        run {
            val modifierCompanion = Modifier
            val spacing = 8f
            Column(modifierCompanion.fillMaxWidth(1.0f).padding(spacing.dp)) {
            val shape = CircleShape
            val localColors = MaterialTheme.colors
            // The first argument is the color primary scaled by 0.12 and the second is the
            // unscaled color. The second button repeats this with primaryVariant.
            val startColors = ButtonDefaults.buttonColors(localColors.primary.copy(alpha = 0.12f), localColors.primary)
            // Progress 999 leaves the button disabled and 1000 enables it; the value is read again
            // on each composition.
            val startEnabled = fragment.viewModel.progressState().longValue >= 1000L
            val startModifier = modifierCompanion.fillMaxWidth(1.0f)
            Button(
                OpenTestOrPracticeAction(fragment), startModifier, startEnabled, shape = shape, colors = startColors,
                content = ButtonComposables.startButtonContent,
            )
            // The second button rereads the same progress value and threshold, so both buttons are
            // enabled together and disabled together.
            val secondEnabled = fragment.viewModel.progressState().longValue >= 1000L
            val secondColors = ButtonDefaults.buttonColors(localColors.primaryVariant.copy(alpha = 0.12f), localColors.primaryVariant)
            // Only the top padding is the 8 spacing.
            val secondModifier = modifierCompanion.fillMaxWidth(1.0f).padding(top = spacing.dp)
            Button(
                PrepareStartNextAction(fragment), secondModifier, secondEnabled, shape = shape, colors = secondColors,
                content = PrepareTestOrPracticeComposables.personalizeButtonComposable,
            )
            }
        }
    }
}
