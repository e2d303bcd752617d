/*
 * Sets a TextView's text to the support_message_line_2 string; SupportMessage uses it as
 * AndroidView's update callback.
 */
package com.tellefen.app.common.dialogs

import androidx.appcompat.widget.AppCompatTextView
import com.tellefen.jeemainpreparation.app.R

object SupportLineTextSetter : Function1<AppCompatTextView, Unit> {
    override fun invoke(t: AppCompatTextView) {
        t.setText(R.string.support_message_line_2)
    }
}
