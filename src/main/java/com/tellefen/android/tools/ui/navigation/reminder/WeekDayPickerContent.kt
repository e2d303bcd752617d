/*
 * Draws a wrapping row of round day toggles, one for each day number in daysMap, labelled from
 * days and coloured by whether the day is in weekDays. Tapping a toggle adds the day to weekDays
 * or removes it. Writing the new list back recomposes the row with updated colours. days is
 * indexed by day number minus one, so it needs at least as many entries as the largest number in
 * daysMap.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WeekDayPickerContent(
    weekDays: MutableState<List<Int>>,
    daysMap: State<List<Int>>,
    days: State<List<String>>
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth(1f),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Circles appear in daysMap order; for example [2,3,4,5,6,7,1] puts day 1 last.
        for (day in daysMap.value) {
            // key(day) binds each circle's remembered state to its day number rather than its
            // position, so reordering daysMap keeps each onClick with its own day.
            key(day) {
                // Selected days are shown green, the others grey
                val dayModifier = Modifier
                    .shadow(elevation = 2.dp, shape = CircleShape, clip = true)
                    .background(
                        colorResource(
                            if (weekDays.value.contains(day)) R.color.md_green_500
                            else R.color.md_grey_500
                        ),
                        CircleShape
                    )
                    .clip(CircleShape)
                // The lambda is rebuilt only when the state object or the day changes. It reads
                // weekDays.value at click time, so it never toggles against an old list.
                val onClick = remember(weekDays, day) {
                    {
                        // A new list is assigned rather than mutating the old one, which lets the
                        // MutableState register the change. For example, [2,3] with day 3 becomes
                        // [2], and with day 4 becomes [2,3,4]. A day is added only when absent, so
                        // it never appears twice.
                        weekDays.value = if (weekDays.value.contains(day)) {
                            weekDays.value - day
                        } else {
                            weekDays.value + day
                        }
                    }
                }
                // clickable comes after the clip, so the press ripple stays inside the circle.
                Column(
                    modifier = dayModifier.clickable(onClick = onClick).size(40.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Day 1 reads days[0] and day 7 reads days[6].
                    Text(
                        text = days.value[day - 1]
                    )
                }
            }
        }
    }
}
