/*
 * Builds one row of the bookmark-group dialog from a group, the question and a flag fixed at
 * construction. invoke lays out the group's title and question count beside an icon button, and a
 * ToggleQuestionInGroupAction made from the dialog, group and question handles the button's click.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.compose.ThemedContent
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import quiz.question.Question

class AddQuestionToBookmarkGroupDialogContent(
    private val grp: BookmarkGroup,
    private val dialog: AddQuestionToBookmarkGroupDialog,
    private val question: Question,
    private val isQuestionExists: Boolean
) {
    @Composable
    operator fun invoke() {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp, 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the text column all the width the button leaves, so the button keeps
            // its place at the end of the row.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // A null title is shown as empty text rather than failing.
                Text(text = grp.title.orEmpty())
                ThemedContent { TotalQuestionsTextContent(grp)() }
            }
            IconButton(onClick = ToggleQuestionInGroupAction(dialog, grp, question)) {
                // isQuestionExists is a plain constructor value, not observed state, so this icon
                // changes only when a new instance is built.
                DefaultAlphaContent(isQuestionExists)()
            }
        }
    }
}
