/*
 * Shows a gift card's code as white h6 text, split into dash-separated groups of four and weighted
 * to fill its share of the enclosing column.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import model.GiftCardProduct

class GiftCardCodeText(private val giftCard: GiftCardProduct) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        Text(
            // Groups the code in blocks of four, separated by dashes
            text = remember { giftCard.code.split("(?!^)(?=(?:.{4})+\$)".toRegex()).joinToString("-") },
            modifier = with(p1) { Modifier.weight(1f) },
            color = Color.White,
            style = MaterialTheme.typography.h6
        )
    }
}
