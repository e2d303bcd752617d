/*
 * Renders a quiz's status line and, below it, a caption with the question count and the formatted
 * allotted time.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellefen.android.core.extensions.format
import com.tellefen.android.tallator.models.QuizSummary

@Composable
internal fun QuizStatusContent(isLive: Boolean,quizMetadata : QuizSummary,isFinished : Boolean) {

    // Live wins over finished, so a quiz with both flags set shows its end time as upcoming; with
    // neither flag set it is treated as not yet started and shows its start time.
    if (isLive){
        Text(
            text = "Ends ${quizMetadata.finishAtRelative}", style = MaterialTheme.typography.body2)
    }else if (isFinished){
        Text(
            text = "Ended ${quizMetadata.finishAtRelative}", style = MaterialTheme.typography.body2)
    }else{
        Text(
            text = "Live ${quizMetadata.liveAtRelative}", style = MaterialTheme.typography.body2)
    }

    // Shown in every state, whichever status line was picked.
    Text(text = "${quizMetadata.totalQuestions} Qs. ${quizMetadata.timeAllotted.format()}", style = MaterialTheme.typography.caption)

}
