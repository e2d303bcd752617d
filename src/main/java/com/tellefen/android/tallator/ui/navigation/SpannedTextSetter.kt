/*
 * Update callback that assigns one fixed Spanned text to the AppCompatTextView it receives, so the
 * text's spans are kept.
 */
package com.tellefen.android.tallator.ui.navigation

import android.text.Spanned
import androidx.appcompat.widget.AppCompatTextView

internal class SpannedTextSetter(private val desc: Spanned) : (AppCompatTextView) -> Unit {
    override fun invoke(view: AppCompatTextView) {
        with(view) { text = desc }
    }
}
