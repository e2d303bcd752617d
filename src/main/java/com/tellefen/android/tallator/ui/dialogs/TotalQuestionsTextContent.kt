package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import com.tellefen.jeemainpreparation.app.R

/**
 * How many questions the group holds, as its count field gives it.
 */
class TotalQuestionsTextContent(
    private val grp: BookmarkGroup
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(stringResource(R.string.past_year_question_ui_total_questions) + ": " + grp.count)
    }
}
