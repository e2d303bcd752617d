/*
 * Builds the animated week-day picker body. It remembers two derived states, one for hours and one
 * for week days, and passes them with the selected-days state to WeekDayPickerContent under a
 * fixed content colour.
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

/**
 * Both derived states are remembered without keys. They are created once while this content stays
 * in composition, even if a different weekDaysDelegate is passed in.
 */
fun WeekDaysAnimatedContent(
    weekDaysDelegate: MutableState<List<Int>>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val hoursState = remember {
        derivedStateOf(WeekDaysDefaults)
    }
    val weekDaysState = remember {
        derivedStateOf(WeekDaysProvider)
    }
    CompositionLocalProvider(
        LocalContentColor provides Color.c,
        content = WeekDayPickerContent(
            weekDaysDelegate = weekDaysDelegate,
            weekDaysState = weekDaysState,
            hoursState = hoursState
        )
    )
}
