/*
 * Draws a numeric text field bound to the shared every state, and clamps any integer typed into it
 * to between 1 and the maximum listed for the current configType. Text that does not parse as an
 * Int, such as an empty field, is stored unchanged so the user can clear it and retype.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min

/**
 * Holds shared state objects, so reads inside invoke recompose the field when the text, the
 * limits, the selected unit or the background colour change.
 */
class EveryTextFieldContent(
    private val every: MutableState<String>,
    private val configMaxValue: State<Map<Int, Int>>,
    private val configType: MutableState<Int>,
    private val inputBackgroundColor: State<Color>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Clamping runs on every edit: with a maximum of 24, typing 30 stores 24, and typing 0 or
        // -5 stores 1. configMaxValue must have an entry for configType.value, or the !! throws.
        // The modifier draws the rounded background and clips before padding, so the 8dp padding
        // sits inside the rounded box.
        BasicTextField(
            value = every.value,
            onValueChange = {
                every.value = it.toIntOrNull()?.let { num ->
                    min(max(1, num), configMaxValue.value[configType.value]!!)
                }?.toString() ?: it
            },
            modifier = Modifier
                .background(inputBackgroundColor.value, RoundedCornerShape(4.dp))
                .clip(RoundedCornerShape(4.dp))
                .padding(8.dp),
            textStyle = TextStyle.Default.copy(
                color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number
            ),
            cursorBrush = SolidColor(LocalContentColor.current.copy(alpha = LocalContentAlpha.current))
        )
    }
}
