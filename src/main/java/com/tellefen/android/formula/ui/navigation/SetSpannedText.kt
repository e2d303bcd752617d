/*
 * Function object that sets one fixed Spanned text on whichever text view it receives.
 */
package com.tellefen.android.formula.ui.navigation

import android.text.Spanned
import androidx.appcompat.widget.AppCompatTextView

class SetSpannedText(
    private val desc: Spanned,
) : Function1<AppCompatTextView, Unit> {
    override fun invoke(view: AppCompatTextView) {
        view.text = desc
    }
}
