/*
 * Draws the chapter list screen from the fragment's view model. It collects uiState and builds a
 * LazyColumn of chapter groups only when DeviceUtils.hasContent accepts that state. The same state
 * is always handed to ErrorView and to the error controller, whose builder is an ErrorConfigurer
 * for the fragment.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.views.ErrorControllerComposeWithBuilder
import com.tellefen.android.design.views.ErrorView
import util.DeviceUtils

internal class ChaptersScreenContent(
    private val fragment: TrackingChaptersFragment
) {

    @Composable
    operator fun invoke() {
        // collectAsState recomposes this function each time uiState emits, so the content check
        // below runs against the latest state.
        val chaptersData by fragment.viewModelLazy.value.uiState.collectAsState()
        if (DeviceUtils.hasContent(chaptersData)) {
            val chapters = fragment.viewModelLazy.value.chapters.collectAsState()
            // Recomputed only when the loaded data changes
            val chapterGroups = remember(chaptersData) {
                // A null data list becomes an empty list, so the column shows no groups instead of
                // failing.
                derivedStateOf { chaptersData.data ?: emptyList() }
            }
            LazyColumn(
                contentPadding = PaddingValues(bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = ChaptersListContent(chapterGroups, chapters, fragment)
            )
        }
        // Both error composables sit outside the content check, so they are composed on every
        // pass, with or without content.
        ErrorView(state = chaptersData)
        ErrorControllerComposeWithBuilder(
            state = chaptersData,
            builder = ErrorConfigurer(fragment)
        )
    }
}
