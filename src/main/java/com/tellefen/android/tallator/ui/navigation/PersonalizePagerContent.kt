/*
 * Builds one pager page of the personalize screen for the question group at that page index.
 * Remembered local state holds the filter mode, the loaded subject and chapter options, and the
 * chosen subjects and chapters. A launched effect fills the options, and until both option lists
 * are non-null a centered spinner replaces the scrollable card that holds the selection content. A
 * selection handler built from the same state is passed down to that content.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.core.models.QuestionType
import com.tellefen.android.tallator.ui.navigation.PagerSelectionAction as FilterSelectionHandler
import com.tellefen.android.tallator.ui.navigation.PersonalizeSelectionSync as loadFilterOptions

@Composable
fun PagerScope.PersonalizePagerContent(fragment: PersonalizeFragment, page: Int) {
    // page must be a valid index into the view model's groups.
    val group: QuestionGroup = fragment.viewModel.groups[page]
    // Filter mode starts at 0; the selection content and the loader share this same state.
    val filterBy = remember { mutableIntStateOf(0) }
    // Null means not loaded yet; the page shows content only once both option lists are set.
    val subjectOptions = remember { mutableStateOf<List<Pair<Int, List<Pair<String, Int>>>>?>(null) }
    val chapterOptions = remember { mutableStateOf<List<QuestionType>?>(null) }
    val subjects = remember { mutableStateOf(emptyList<QuestionType>()) }
    val chapters = remember { mutableStateOf(emptyList<String>()) }
    // Rebuilt on every recomposition from the fragment, the page and the remembered chapter and
    // subject state.
    val onSelectionChanged = FilterSelectionHandler(fragment, page, chapters, subjects)
    if (subjectOptions.value != null && chapterOptions.value != null) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Card(modifier = Modifier.fillMaxWidth().padding(start = 8.dp, end = 8.dp)) {
                // PaperSelectionContent returns a composable lambda, which is invoked at once
                // here.
                PaperSelectionContent(chapters, filterBy, subjectOptions, onSelectionChanged, fragment, page, subjects)()
            }
        }
    } else {
        // Options are still loading
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
        }
    }
    // Keyed on the group, so the loader runs again when the page's group changes and is cancelled
    // when the page leaves composition; its results land in the remembered state and trigger
    // recomposition.
    LaunchedEffect(group) {
        loadFilterOptions(group, subjectOptions, chapters, filterBy, subjects, chapterOptions)
    }
}
