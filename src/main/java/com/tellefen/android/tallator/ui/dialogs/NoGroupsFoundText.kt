/*
 * Lazy-list item content that shows a centred, full-width message from a string resource. The
 * noGroupsFoundText lambda calls its shared instance, passing its LazyItemScope receiver.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.tellefen.jeemainpreparation.app.R

/**
 * List item shown when there are no bookmark groups yet.
 */
class NoGroupsFoundText
{

    @Composable
    operator fun invoke(
        item: LazyItemScope
    )
    {
        // The resource is resolved against the current configuration on each composition, so a
        // locale change yields the new text.
        val noGroupsFoundText = stringResource(
            R.string.past_year_question_no_groups_found_create_one_first
        )


        // Full width and centred.
        Text(
            noGroupsFoundText,
            Modifier.fillMaxWidth(1.0f),
            textAlign = TextAlign.Center
        )
    }

    companion object
    {
        val instance = NoGroupsFoundText()
    }
}
