/*
 * Draws the content of the dialog for adding a question to a bookmark group, as a composable
 * function object built from the dialog. It collects the view model's UI state flow. On a success
 * state it draws a surface-coloured column holding a top bar and a lazy list, whose rows come from
 * BookmarkGroupListContent. The error view and the error controller are drawn after that block in
 * every state.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.views.ErrorControllerComposeWithBuilder
import com.tellefen.android.design.views.ErrorView
import uistate.isSuccess

class AddQuestionToBookmarkGroupDialogContent2(
    private val dialog: AddQuestionToBookmarkGroupDialog
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Collecting the flow makes each new state recompose this content, and the whole State
        // object is passed on to the list builder.
        val state = dialog.viewModel.uiData.stateFlow.collectAsState()
        // The top bar and the list exist only for a success state; any other state draws nothing
        // from this block.
        if (state.value.isSuccess()) {
            Column(
                modifier = Modifier.background(MaterialTheme.colors.surface, RectangleShape)
            ) {
                TopAppBar(
                    title = bookmarkQuestionTitle,
                    navigationIcon = BookmarkGroupDialogNavigationIcon(dialog)
                )
                // Assumes a successful state carries a ViewModel.Data. Null data yields a null
                // question, which makes hasChapter false.
                val question =
                    (state.value.data as AddQuestionToBookmarkGroupDialog.ViewModel.Data?)?.question
                // Only questions tagged with "chapter" offer the chapter grouping
                val hasChapter = remember(question) {
                    // Keyed on question, so the tag lookup reruns only when a different question
                    // instance arrives; a question with null tags also yields false.
                    question?.tags?.contains("chapter") ?: false
                }
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = BookmarkGroupListContent(question, hasChapter, dialog, state)
                )
            }
        }
        // These two are composed for every state, including success, and each receives the raw
        // current state value.
        ErrorView(Modifier.fillMaxWidth().padding(16.dp), state.value)
        ErrorControllerComposeWithBuilder(
            Modifier.fillMaxWidth(),
            state.value,
            AddQuestionToBookmarkGroupErrorConfig(dialog)
        )
    }
}
