/*
 * Draws the add icon of a quantity stepper; it reads the shared MutableIntState during
 * composition, so the tint updates whenever the count changes.
 */
package com.tellefen.android.subscription.ui.dialogs

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.colorResource
import com.tellefen.jeemainpreparation.app.R

/**
 * Functional type: Composable () -> Unit
 *
 * The icon is tinted green while the quantity is below 12.
 */
class AddIconContent(
    private val quantity: MutableIntState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // At 12 or above, the tint is the current content color with its alpha set to the ambient
        // content alpha; for example, 11 gives green and 12 gives the muted color.
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "add",
            tint = if (quantity.intValue < 12) colorResource(id = R.color.md_green_500) else LocalContentColor.current.copy(
                LocalContentAlpha.current
            ),
        )
    }
}
