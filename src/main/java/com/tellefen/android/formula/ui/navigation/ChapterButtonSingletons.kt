/*
 * Holds one shared composable row content that shows the localized view-chapters label, for reuse
 * as a button body.
 */
package com.tellefen.android.formula.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellefen.jeemainpreparation.app.R
import androidx.compose.ui.res.stringResource

object ChapterButtonSingletons {
    val chapterButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.metadata_action_view_chapters))
    }
}
