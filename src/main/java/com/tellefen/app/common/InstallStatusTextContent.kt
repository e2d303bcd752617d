/*
 * Row content that shows the current install status as a caption, keeping the label in derived
 * state built from InstallActionLabel.
 */
package com.tellefen.app.common

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

class InstallStatusTextContent(
    private val context: Context,
    private val installStatusState: State<Int?>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(row: RowScope) {
        run {
            // Keying remember on the status value rebuilds the derived state whenever the status
            // changes; InstallActionLabel gets the context and the same status state.
            val text by remember(installStatusState.value) {
                derivedStateOf(InstallActionLabel(context, installStatusState))
            }
            Text(
                text = text,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
