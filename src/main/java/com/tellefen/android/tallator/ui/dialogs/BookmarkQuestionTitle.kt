package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

/**
 * Title text of the bookmark dialog.
 */
class BookmarkQuestionTitle : @Composable () -> Unit
{

    @Composable
    override fun invoke()
    {
        // The title is read again from the string resource on each composition.
        Text(stringResource(R.string.bookmark_question))
    }

    companion object
    {
        // Shared instance used by bookmarkQuestionTitle.
        val instance = BookmarkQuestionTitle()
    }
}
