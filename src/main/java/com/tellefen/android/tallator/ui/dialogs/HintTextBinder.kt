/*
 * Update callback for the hint TextView that fills the third hint string with the question's group
 * name and chapter name, in that order, each passed through toDisplayString.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.appcompat.widget.AppCompatTextView
import com.tellefen.android.core.extensions.toDisplayString
import com.tellefen.android.tallator.models.Question
import com.tellefen.jeemainpreparation.app.R

class HintTextBinder(private val question : Question) : Function1<AppCompatTextView, Unit> {
    override fun invoke(textView: AppCompatTextView) {
        textView.text = textView.context.getString(R.string.chapters_bookmarked_questions_hint_line_3, question.groupName().toDisplayString(), question.chapterName().toDisplayString())
    }
}
