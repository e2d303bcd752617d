/*
 * Fills the hosted view with the fifth support line in green from resources. AndroidView runs this
 * after the factory and again on recomposition, so the text and colour are reapplied each time.
 */
package com.tellefen.app.common.dialogs

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.tellefen.jeemainpreparation.app.R

/**
 * Shows the last support message line in green.
 */
internal object SupportTextViewUpdater : (AppCompatTextView) -> Unit {

    override fun invoke(view: AppCompatTextView) {
        view.setText(R.string.support_message_line_5)
        view.setTextColor(
                ContextCompat.getColor(view.context, R.color.md_green_600)
        )
    }
}
