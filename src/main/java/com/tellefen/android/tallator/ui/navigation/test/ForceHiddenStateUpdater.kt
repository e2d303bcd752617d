/*
 * Works out, for each of eight paged test lists, whether its section should be forced hidden, and
 * writes the result into a matching Boolean state that the caller owns. The function only reads
 * load states and item counts and then writes those states, so anything reading a flag recomposes
 * when its value changes. It is meant to be rerun whenever any list's load state changes, so that
 * each flag follows the latest load.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.MutableState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tests.models.TestModel

// A section is hidden once its list has finished loading and turned out empty.
suspend fun ForceHiddenStateUpdater(
    chapterWiseTests: LazyPagingItems<TallaTorTest>,
    chapterPersonalizedTests: LazyPagingItems<TallaTorTest>,
    paperTests: LazyPagingItems<TallaTorTest>,
    paperPersonalizedTests: LazyPagingItems<TallaTorTest>,
    subjectPersonalizedTest: LazyPagingItems<TallaTorTest>,
    mockTests: LazyPagingItems<TestModel>,
    topicTest: LazyPagingItems<TallaTorTest>,
    topicPersonalizedTest: LazyPagingItems<TallaTorTest>,
    forceHiddenChapter: MutableState<Boolean>,
    forceHiddenChapterPersonalized: MutableState<Boolean>,
    forceHiddenPaper: MutableState<Boolean>,
    forceHiddenPaperPersonalized: MutableState<Boolean>,
    forceHiddenSubjectPersonalized: MutableState<Boolean>,
    forceHiddenMockTests: MutableState<Boolean>,
    forceHiddenTopic: MutableState<Boolean>,
    forceHiddenTopicPersonalized: MutableState<Boolean>
) {
    // All three checks are needed. During the first load, refresh is Loading, and after a failed
    // load it is Error, so the flag stays false and the section stays visible. With refresh
    // NotLoading, the append end reached and itemCount 0, the flag becomes true, while a single
    // loaded item keeps it false. A later refresh that starts loading sets the flag back to false.
    forceHiddenChapter.value =
        chapterWiseTests.loadState.refresh is LoadState.NotLoading &&
                chapterWiseTests.loadState.append.endOfPaginationReached &&
                chapterWiseTests.itemCount < 1

    forceHiddenChapterPersonalized.value =
        chapterPersonalizedTests.loadState.refresh is LoadState.NotLoading &&
                chapterPersonalizedTests.loadState.append.endOfPaginationReached &&
                chapterPersonalizedTests.itemCount < 1

    forceHiddenPaper.value =
        paperTests.loadState.refresh is LoadState.NotLoading &&
                paperTests.loadState.append.endOfPaginationReached &&
                paperTests.itemCount < 1

    forceHiddenPaperPersonalized.value =
        paperPersonalizedTests.loadState.refresh is LoadState.NotLoading &&
                paperPersonalizedTests.loadState.append.endOfPaginationReached &&
                paperPersonalizedTests.itemCount < 1

    forceHiddenSubjectPersonalized.value =
        subjectPersonalizedTest.loadState.refresh is LoadState.NotLoading &&
                subjectPersonalizedTest.loadState.append.endOfPaginationReached &&
                subjectPersonalizedTest.itemCount < 1

    // Mock tests page TestModel items rather than TallaTorTest items, but the same rule applies.
    forceHiddenMockTests.value =
        mockTests.loadState.refresh is LoadState.NotLoading &&
                mockTests.loadState.append.endOfPaginationReached &&
                mockTests.itemCount < 1

    forceHiddenTopic.value =
        topicTest.loadState.refresh is LoadState.NotLoading &&
                topicTest.loadState.append.endOfPaginationReached &&
                topicTest.itemCount < 1

    forceHiddenTopicPersonalized.value =
        topicPersonalizedTest.loadState.refresh is LoadState.NotLoading &&
                topicPersonalizedTest.loadState.append.endOfPaginationReached &&
                topicPersonalizedTest.itemCount < 1
}
