package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

/**
 * The dialog's up button: it dismisses the dialog.
 */
fun BookmarkGroupDialogNavigationIcon(dialog: AddQuestionToBookmarkGroupDialog): @Composable () -> Unit = {
    IconButton(onClick = BookmarkDismissAction(dialog), content = navigateUpIcon)
}
