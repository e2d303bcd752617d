/*
 * Builds a composable lambda for the bookmark hint. It shows two Compose text lines, then a
 * caption-styled classic TextView whose text HintTextBinder fills with the question's group and
 * chapter names.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.tellefen.android.core.extensions.toDisplayString
import com.tellefen.android.tallator.models.Question
import com.tellefen.jeemainpreparation.app.R

fun BookmarkHintContent(question: Question): @Composable () -> Unit = {
    val text1 = stringResource(R.string.chapters_bookmarked_questions_hint_line_1, question.chapterName().toDisplayString())
    Text(text = text1)

    val text2 = stringResource(R.string.chapters_bookmarked_questions_hint_line_2)
    Text(text = text2)

    AndroidView(factory = CaptionTextViewFactory, update = HintTextBinder(question))
}
