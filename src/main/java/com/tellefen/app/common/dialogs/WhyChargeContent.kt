/*
 * Renders the body of the why-charge dialog: a full-width, vertically scrollable column holding
 * the support message and an understand button that dismisses the dialog. The scroll state is
 * remembered across recompositions. Padding is applied after verticalScroll, so the 16dp space at
 * top and bottom scrolls with the content instead of staying fixed.
 */
package com.tellefen.app.common.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class WhyChargeContent(private val one: WhyChargeEveryOne) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

            val modifier = Modifier
            val fillMaxWidth = modifier.fillMaxWidth(1f)
            val scrollable =
                fillMaxWidth.verticalScroll(
                    rememberScrollState()
                )
            val verticalPadding = scrollable.padding(
                vertical = 16.dp,
            )
            val arrangement = Arrangement.spacedBy(8.dp)
            // Column: measure policy, layout node and content
            Column(verticalPadding, arrangement, Alignment.Start) {

            showSupportMessage()
            val buttonShape = CircleShape
            // The button's modifier starts from a fresh Modifier rather than the column's, so it
            // gets a 16dp horizontal inset and full width without the scroll or vertical padding.
            val horizontalPadding =
                modifier.padding(
                        horizontal = 16.dp,
                    ).fillMaxWidth(
                    1f
                )

            // Remembered dismiss callback, recreated when the dialog changes
            val understandAction: () -> Unit = remember(one) { DismissAction(one) }

            // The click goes through dismissAllowingStateLoss, so it still closes the dialog after
            // the host has saved its state, where a plain dismiss would throw.
            Button(
                understandAction,
                horizontalPadding,
                shape = buttonShape,
                content = DialogComposables.UnderstandButtonComposable,
            )
            }
    }
}
