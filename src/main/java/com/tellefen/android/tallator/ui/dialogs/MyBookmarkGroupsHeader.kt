package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

/**
 * Header item above the list of bookmark groups.
 */
class MyBookmarkGroupsHeader
{

    @Composable
    operator fun invoke(
        item: LazyItemScope
    )
    {
        // The header text comes from a string resource, so it is read again on each
        // recomposition.
        val headerText = stringResource(R.string.my_bookmark_groups)


        // The style is read from a composition local, so the header follows the current theme.
        Text(
            headerText,
            style = MaterialTheme.typography.h6
        )
    }

    companion object
    {
        val instance = MyBookmarkGroupsHeader()
    }
}
