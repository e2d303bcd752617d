package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

/**
 * Label of the button that creates a new bookmark group.
 */
class CreateGroupButtonLabel()
{

    @Composable
    operator fun invoke(
        button: RowScope
    )
    {
        val actionText = stringResource(
            R.string.past_year_question_action_create_group
        )


        // All optional Text arguments are defaulted.
        Text(actionText)
    }

    companion object
    {
        val instance = CreateGroupButtonLabel()
    }
}
