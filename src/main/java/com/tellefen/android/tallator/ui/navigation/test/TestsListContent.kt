/*
 * Builds the test history screen by collecting eight paged lists, keeping one hide flag per list
 * and laying the sections out in a lazy column. Seven lists come from the fragment's view model by
 * a string key, while mock tests use a pager built here and cached per view model. Whenever any
 * list's load state changes, an effect recomputes all the hide flags, so finished empty sections
 * disappear and reappear if they load again.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import com.tellefen.android.tallator.ui.navigation.test.TestSectionsBuilder as TestHistoryListItems
import java.util.WeakHashMap
import kotlinx.coroutines.flow.Flow

/**
 * Holds one mock test flow per owner; weak keys let an entry go once its owner is no longer
 * strongly referenced.
 */
private val mockTestFlows = WeakHashMap<Any, Flow<PagingData<*>>>()

/**
 * Returns the flow already stored for the owner, or runs create once and stores its result; the
 * cast is unchecked because the map stores star-projected flows.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : Any> mockTestFlowFor(owner: Any, create: () -> Flow<PagingData<T>>): Flow<PagingData<T>> =
    mockTestFlows.getOrPut(owner, create) as Flow<PagingData<T>>

@Composable
fun TestsListContent(fragment: TestsHistoryFragment) {
    // Each flow is fetched once, with no keys, when this composable enters composition, and it is
    // collected into items on every recomposition.
    val chapterWiseTests = remember {
        fragment.viewModel.pagingFlowFor(value = "chapterWise")
    }.collectAsLazyPagingItems()
    val chapterPersonalizedTests = remember {
        fragment.viewModel.pagingFlowFor(value = "personalized")
    }.collectAsLazyPagingItems()
    val paperTests = remember {
        fragment.viewModel.pagingFlowFor(value = "paperWise")
    }.collectAsLazyPagingItems()
    val paperPersonalizedTests = remember {
        fragment.viewModel.pagingFlowFor(value = "paperWisePersonalized")
    }.collectAsLazyPagingItems()
    val subjectPersonalizedTest = remember {
        fragment.viewModel.pagingFlowFor(value = "subjectWisePersonalized")
    }.collectAsLazyPagingItems()
    val topicTest = remember {
        fragment.viewModel.pagingFlowFor(value = "topicWise")
    }.collectAsLazyPagingItems()
    val topicPersonalizedTest = remember {
        fragment.viewModel.pagingFlowFor(value = "topicWisePersonalized")
    }.collectAsLazyPagingItems()
    // Keyed by the view model rather than only remembered, so when this composable leaves and
    // re-enters composition it collects the same cached flow as before, for as long as that view
    // model lives.
    val mockTests = remember {
        val viewModel = fragment.viewModel
        mockTestFlowFor(viewModel) {
            // Pages hold 10 items; cachedIn ties the cached data to viewModelScope, so it survives
            // recollection and ends when that scope is cancelled.
            Pager(
                config = PagingConfig(pageSize = 10),
                pagingSourceFactory = PagingSourceFactory
            ).flow.cachedIn(viewModel.viewModelScope)
        }
    }.collectAsLazyPagingItems()

    // Every flag starts false, so each section shows until its list is found to be finished and
    // empty.
    val forceHiddenMockTests = remember { mutableStateOf(false) }
    val forceHiddenChapter = remember { mutableStateOf(false) }
    val forceHiddenChapterPersonalized = remember { mutableStateOf(false) }
    val forceHiddenPaper = remember { mutableStateOf(false) }
    val forceHiddenPaperPersonalized = remember { mutableStateOf(false) }
    val forceHiddenSubjectPersonalized = remember { mutableStateOf(false) }
    val forceHiddenTopic = remember { mutableStateOf(false) }
    val forceHiddenTopicPersonalized = remember { mutableStateOf(false) }

    // The section builder takes the lists and flags in its own order, with mock tests first and
    // topics before subject and paper, which differs from the order the updater below uses.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = TestHistoryListItems(
            fragment,
            mockTests,
            chapterWiseTests,
            chapterPersonalizedTests,
            topicTest,
            topicPersonalizedTest,
            subjectPersonalizedTest,
            paperTests,
            paperPersonalizedTests,
            forceHiddenMockTests,
            forceHiddenChapter,
            forceHiddenChapterPersonalized,
            forceHiddenTopic,
            forceHiddenTopicPersonalized,
            forceHiddenSubjectPersonalized,
            forceHiddenPaper,
            forceHiddenPaperPersonalized
        )
    )

    // Restarts whenever the lifecycle owner or any of the eight load states changes, rerunning the
    // update so that each flag follows the newest state.
    LaunchedEffect(
        LocalLifecycleOwner.current,
        chapterWiseTests.loadState,
        chapterPersonalizedTests.loadState,
        paperTests.loadState,
        paperPersonalizedTests.loadState,
        subjectPersonalizedTest.loadState,
        mockTests.loadState,
        topicTest.loadState,
        topicPersonalizedTest.loadState
    ) {
        ForceHiddenStateUpdater(
            chapterWiseTests,
            chapterPersonalizedTests,
            paperTests,
            paperPersonalizedTests,
            subjectPersonalizedTest,
            mockTests,
            topicTest,
            topicPersonalizedTest,
            forceHiddenChapter,
            forceHiddenChapterPersonalized,
            forceHiddenPaper,
            forceHiddenPaperPersonalized,
            forceHiddenSubjectPersonalized,
            forceHiddenMockTests,
            forceHiddenTopic,
            forceHiddenTopicPersonalized
        )
    }
}
