/*
 * Composable content that shows a centred, full-width text from a string resource. Its single
 * shared instance is what the groupLimitDescription lambda invokes, and BookmarkItemContent places
 * that lambda inside ThemedContent.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.tellefen.jeemainpreparation.app.R

/**
 * Explains the limit on the number of questions in a group.
 */
class GroupLimitDescription() : @Composable () -> Unit
{

    @Composable
    override fun invoke()
    {
        val description = stringResource(
            R.string.past_year_question_group_more_than_90_questions_description
        )


        // Full width and centred.
        Text(
            description,
            Modifier.fillMaxWidth(1.0f),
            textAlign = TextAlign.Center
        )
    }

    companion object
    {
        // Holds no state, so one instance is shared by every caller.
        val instance = GroupLimitDescription()
    }
}
