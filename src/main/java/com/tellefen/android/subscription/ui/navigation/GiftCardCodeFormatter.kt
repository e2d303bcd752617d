/*
 * Shows a gift card code cut to at most 16 characters and split into dash-separated groups of
 * four, so "ABCDEFGHIJ" is shown as "ABCD-EFGH-IJ".
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class GiftCardCodeFormatter(val fragment: RedeemGiftCardFragment) : VisualTransformation {
    override fun filter(text: androidx.compose.ui.text.AnnotatedString): TransformedText {
        val trimmed = if (text.text.length >= 16) text.text.substring(0 until 16) else text.text

        var out = ""
        for (i in trimmed.indices) {
            out += trimmed[i]
            // Dash after every group of four characters except the last one
            if (i % 4 == 3 && i != 15) out += "-"
        }

        // The fragment's offsetMapping translates cursor positions between the raw text and the
        // dashed text.
        return TransformedText(AnnotatedString(out), fragment.offsetMapping)
    }
}
