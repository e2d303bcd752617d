/*
 * Shows an editable count of occurrences for a reminder that ends after a number of occurrences.
 * The text field keeps its own saved string, seeded from maxOccurrence. A LaunchedEffect keyed on
 * that string parses it, clamps it to 1..1000 and writes the result to both maxOccurrence and the
 * field. The label beside the field reads maxOccurrence, so it shows the last accepted count
 * rather than the raw input.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.extensions.pluralize

/**
 * Row with a text field for the maximum number of occurrences, clamped to 1..1000.
 *
 * @param maxOccurrence State variable that holds the maxOccurrence value
 * @param  endsOnType State variable, Reminder configuration state.
 * @param inputBackgroundColor input field background color
 */
@Composable
fun OccurrenceRowContent(
    maxOccurrence: MutableState<Int>,
    endsOnType: MutableState<Int>,
    inputBackgroundColor: State<Color>,
){
    val modifier : Modifier = Modifier

    // The padding before the background sets the box in from its neighbours, and the padding after
    // the clip spaces the content inside the rounded box.
    Row(
        modifier = modifier
            .padding(horizontal = 8.dp)
            .background(inputBackgroundColor.value, RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .padding(16.dp, 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        /*Text field state*/
        val occurrence = rememberSaveable { mutableStateOf(maxOccurrence.value.toString()) }
        // For any other ends-on type the field stays visible but cannot be edited;
        // SelectEndsOnTypeTwo sets the value that allows editing.
        val enabled = if (endsOnType.value == 2) true else false

        // Keystrokes only change the local string, so text such as "" or "12a" can stay in the
        // field without changing maxOccurrence.
        BasicTextField(
            value = occurrence.value,
            onValueChange = { occurrence.value = it  },
            enabled = enabled,
            singleLine = true,
            cursorBrush = SolidColor(LocalContentColor.current.copy(alpha = LocalContentAlpha.current)),
            textStyle = TextStyle.Default.copy(
                color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
        )
        /*Displays occurrence count*/
        Text(
            text = pluralize(maxOccurrence.value, "occurrence")
        )
        /*Applies occurrences value*/
        LaunchedEffect(occurrence.value){
            /*Clamp value to 1..1000*/
            occurrence.value.toIntOrNull()?.let {
                // For example, "0" and "-4" become 1 and "5000" becomes 1000, while text too large
                // for an Int parses to null and is ignored.
                it.coerceAtLeast(1).coerceAtMost(1000).also { result->
                    maxOccurrence.value = result
                    // The field is rewritten to the clamped value, so "5000" shows as "1000" and
                    // "007" as "7". This reruns the effect once, and that second run writes the
                    // same string.
                    occurrence.value = maxOccurrence.value.toString()
                }
            }
        }

    }
}
