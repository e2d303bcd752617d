package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable

/**
 * Toggle icon of a group row at the default content alpha: a check when the group holds the
 * question, a plus otherwise.
 */
class DefaultAlphaContent(
    private val isQuestionExists: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        com.tellefen.android.design.compose.DefaultAlphaContent {
            Icon(if (isQuestionExists) Icons.Filled.Check else Icons.Filled.Add, contentDescription = if (isQuestionExists) "Remove from group" else "Add to group")
        }
    }
}
