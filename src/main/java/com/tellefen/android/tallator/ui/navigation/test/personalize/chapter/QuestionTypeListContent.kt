package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.b_2
import com.tellefen.android.tallator.models.PersonalizedQuestionType

internal class QuestionTypeListContent(
    private val data: State<List<PersonalizedQuestionType>>,
    private val fragment: QuestionTypesFragment
) : (LazyListScope) -> Unit {
    override fun invoke(
        scope: LazyListScope
    ) {
        // Reads the state once, so the count, keys, content types and rows all come from the same
        // list.
        val value = data.value
        scope.items(
            count = value.size,
            key = PageItemKey(value),
            contentType = ContentTypeItemKey(value),
            itemContent = b_2.c(
                -632812321,
                ChapterItemContent2(value, fragment),
                true
            )
        )
    }
}
