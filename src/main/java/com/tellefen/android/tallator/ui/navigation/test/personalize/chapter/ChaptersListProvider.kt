/*
 * Reads the chapter list out of the current UI state, giving an empty list when the state, its
 * data or its chapter list is null.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.models.Chapter
import com.tellefen.android.tallator.models.ChapterListResponse

class ChaptersListProvider(
    private val chapters: State<UiState<ChapterListResponse, ServiceException>?>,
) : () -> List<Chapter> {

    override fun invoke() = chapters.value?.data?.chapters.orEmpty()
}
