/*
 * Composes the start/resume label in the check-status dialog with fixed English text. The text is
 * "Resume Test" when the dialog's resume flag is true and "Start Test" otherwise.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer

class StartOrResumeButtonContent(
    private val dialog: CheckTestStatusDialog
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(row: RowScope, composer: Composer, flags: Int) {
        // Composition is skipped only when the flags masked with 81 equal 16 and the composer is
        // skipping. In that case the group end is skipped and the earlier label stays.
        val needsRender = (flags and 81) != 16 || !composer.skipping
        if (!needsRender) {
            composer.skipToGroupEnd()
            return
        }
        val text = if (dialog.resumeFlag.value) "Resume Test" else "Start Test"
        Text(
            text = text,
            modifier = null,
            color = 0L,
            fontSize = 0L,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = 0L,
            textDecoration = null,
            textAlign = null,
            lineHeight = 0L,
            overflow = 0,
            softWrap = false,
            maxLines = 0,
            minLines = 0,
            onTextLayout = null,
            style = null,
            composer,
            0,
            0,
            131070
        )
    }
}
