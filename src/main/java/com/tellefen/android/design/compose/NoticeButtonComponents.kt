/*
 * Draws a button-like box that is clickable, sized to at least the Material button minimums, and
 * painted with a horizontal gradient over the given colors inside a shadowed shape. The caller's
 * text slot is shown centred in the button typography.
 */
package com.tellefen.android.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@Composable
fun TextButton(
    onClick : () -> Unit,
    modifier : Modifier = Modifier,
    colors  : List<Color>,
    shape   : Shape = MaterialTheme.shapes.small,
    text    : @Composable () -> Unit
) {
    // Modifier order matters here: the shadow and gradient paint with the shape before clip,
    // clickable follows clip so its ripple stays inside the shape, and padding comes last so it
    // insets only the content while the whole box still takes touches.
    Box(
        modifier = modifier
            .defaultMinSize(
                minWidth = ButtonDefaults.MinWidth,
                minHeight = ButtonDefaults.MinHeight
            )
            .shadow(2.dp, shape)
            .background(Brush.horizontalGradient(colors), shape)
            .clip(shape)
            .clickable(onClick = onClick)
            .padding(ButtonDefaults.ContentPadding),
        contentAlignment = Alignment.Center,
    ) {
        // Any Text in the slot that sets no style of its own picks up the button typography.
        ProvideTextStyle(value = MaterialTheme.typography.button) {
            text()
        }
    }
}
