/*
 * Lays out one circular toggle per hour of the day, wrapping onto further rows as the width runs
 * out. Hours present in the hours state are drawn green and the rest grey. Tapping a circle adds
 * or removes its hour through ToggleHourAction, which writes a new list back into the same state
 * and so recolours the row.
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
import com.tellefen.android.core.extensions.toHourString
import com.tellefen.jeemainpreparation.app.R

@OptIn(ExperimentalLayoutApi::class)
fun HourSelectionRow(
    hours: MutableState<List<Int>>,
    hoursInDay: State<List<Int>>
): @Composable () -> Unit = {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        for (hour in hoursInDay.value) {
            // Keying by the hour value ties each circle's remembered click action to its hour
            // rather than to its position in the list.
            key(hour) {
                // The circle is clipped before clickable, so the press ripple stays inside the
                // round shape. The click action is remembered per state and hour, so recomposition
                // reuses it.
                Column(
                    modifier = Modifier
                        .shadow(2.dp, CircleShape, clip = true)
                        .background(
                            colorResource(
                                if (hours.value.contains(hour)) R.color.md_green_500
                                else R.color.md_grey_500
                            ),
                            CircleShape
                        )
                        .clip(CircleShape)
                        .clickable(onClick = remember(hours, hour) { ToggleHourAction(hour, hours) })
                        .size(40.dp),
                    verticalArrangement = Arrangement.e,
                    horizontalAlignment = Alignment.m
                ) {
                    Text(text = hour.toHourString())
                }
            }
        }
    }
}
