/*
 * Draws the minus icon of a quantity stepper; it reads the shared MutableIntState during
 * composition, so the tint follows every change of the count.
 */
package com.tellefen.android.subscription.ui.dialogs

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.tellefen.jeemainpreparation.app.R

/**
 * Functional type: Composable () -> Unit
 *
 * The icon is tinted green while the quantity can still be decreased.
 */
class MinusIconContent(
    private val quantity: MutableIntState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // At 1 or less, the tint is the current content color with its alpha set to the ambient
        // content alpha; for example, 2 gives green and 1 gives the muted color.
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_remove_circle_24),
            contentDescription = "minus",
            tint = if (quantity.intValue > 1) colorResource(id = R.color.md_green_500) else LocalContentColor.current.copy(
                LocalContentAlpha.current
            ),
        )
    }
}
