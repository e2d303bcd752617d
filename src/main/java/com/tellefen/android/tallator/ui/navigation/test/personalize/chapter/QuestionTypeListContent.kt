/*
 * Fills a lazy list with one card per question type from the observed list, keyed and typed by
 * PageItemKey and ContentTypeItemKey built from that same list. Each card shows
 * ChapterTitleSection and calls ToggleQuestionTypeAction on tap.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.models.PersonalizedQuestionType

internal class QuestionTypeListContent(
    private val data: State<List<PersonalizedQuestionType>>,
    private val fragment: QuestionTypesFragment
) : (LazyListScope) -> Unit {
    /**
     * Card with onClick is marked experimental in Material, hence the opt-in.
     */
    @OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
    override fun invoke(
        scope: LazyListScope
    ) {
        // Reading the list once means the count, the keys and each index lookup all use the same
        // list, even if data changes before items render.
        val value = data.value
        scope.items(
            count = value.size,
            key = PageItemKey(value),
            contentType = ContentTypeItemKey(value),
            itemContent = { index ->
                // A full-width card per type, outlined while the type is selected; a tap toggles it.
                val type = value[index]
                Card(
                    onClick = ToggleQuestionTypeAction(fragment, type),
                    modifier = Modifier.fillMaxWidth(),
                    border = if (type in fragment.viewModel.selectedQuestionTypes) BorderStroke(2.dp, MaterialTheme.colors.primary) else null,
                    elevation = 2.dp
                ) { ChapterTitleSection(type)() }
            }
        )
    }
}
