package com.tellefen.app.common.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.tellefen.jeemainpreparation.app.R

/**
 * Reusable composable content for the dialogs.
 */
object DialogComposables {

    /**
     * The RowScope receiver lets this be passed as the content of a Button or similar row, and the
     * label is a literal rather than a string resource.
     */
    val UnderstandButtonComposable: @Composable RowScope.() -> Unit = {
        Text(text = "I understand")
    }

    val SupportMessageLine1Composable: @Composable () -> Unit = {

        Text(
                text = stringResource(R.string.support_message_line_1),
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                ),
                lineHeight = 18.sp,
                style = MaterialTheme.typography.caption,
        )
    }

    val SupportMessageLine3Composable: @Composable () -> Unit = {

        Text(
                text = stringResource(R.string.support_message_line_3),
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                ),
                lineHeight = 18.sp,
                style = MaterialTheme.typography.caption,
        )
    }

    val SupportMessageLine4Composable: @Composable () -> Unit = {

        Text(
                text = stringResource(R.string.support_message_line_4),
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                ),
                lineHeight = 18.sp,
                style = MaterialTheme.typography.caption,
        )
    }

    /**
     * Because this wraps a view, its text and green colour come from the updater rather than from
     * Compose parameters. The factory only creates the view with the caption appearance.
     */
    val SupportMessageLine5Composable: @Composable () -> Unit = {

        AndroidView(
                factory = SupportTextViewFactory,
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                ),
                update = SupportTextViewUpdater,
        )
    }

}
