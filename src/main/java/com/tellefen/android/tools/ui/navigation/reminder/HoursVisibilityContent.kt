/*
 * Composable body for an animated visibility block that shows the rows of hours in a day. It
 * remembers one derived state built from HoursDerivedCalculation and hands it, with the mutable
 * hours list, to HoursInDayRows. That call runs under Color.Unspecified as LocalContentColor.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

class HoursVisibilityContent(private val hours: MutableState<List<Int>>) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // remember keeps the same derived state object across recompositions; derivedStateOf
        // re-evaluates only when state it reads changes.
        val hoursState = remember { derivedStateOf(HoursDerivedCalculation) }
        CompositionLocalProvider(
            LocalContentColor provides Color.Unspecified
        ) {
            HoursInDayRows(
                hours,
                hoursState
            )
        }
    }
}
