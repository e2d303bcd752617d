/*
 * Builds lazy list rows for the chapter tracking screens. ChapterListContent lays out one chapter
 * in a fixed order: a sticky header, the chapter card, the chapter item content, then a topics
 * header and one row per topic when topics exist. ChaptersListContent draws a leading item, then,
 * for each group, a sticky header and one TrackCard per chapter, with each card's tracking entry
 * looked up in the background from the shared tracking list state. Both read Compose state inside
 * invoke, so a state change rebuilds the list.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.exam.catalog.Chapter
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment.ChapterViewModel.TopicItem
import kotlinx.coroutines.CoroutineScope
import progress.ChapterTracking
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.tellefen.android.tools.ui.TrackCard
import com.tellefen.android.tools.ui.navigation.tracking.TrackingChaptersFragment.ChaptersViewModel.ChapterGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import trackingdata.ChapterTracking
import trackingdata.Tracking

@OptIn(ExperimentalFoundationApi::class)
internal class ChapterListContent(
    private val onClick: () -> Unit,
    private val chapterDelegate: State<UiState<Chapter, ServiceException>>,
    private val trackingDelegate: State<ChapterTracking>,
    private val revisionDelegate: MutableIntState,
    private val scope: CoroutineScope,
    private val fragment: TrackingChapterFragment,
    private val topicsDelegate: State<List<TopicItem>>
) : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        with(p1) {
            stickyHeader(
                key = null,
                contentType = null,
                content = ComposableSingletons.TrackingChapterFragmentKt.stickyHeaderContent
            )
            item(
                content = composableLambdaInstance(
                    -1894271925,
                    true,
                    ChapterCardItem(
                        onClick,
                        chapterDelegate,
                        trackingDelegate
                    )
                )
            )
            item(
                content = composableLambdaInstance(
                    783871860,
                    true,
                    ChapterItemContent(
                        revisionDelegate,
                        trackingDelegate,
                        scope,
                        fragment
                    )
                )
            )

            // With no topics, neither the topics header nor any topic row is added, so the list
            // ends after the two chapter items.
            if (topicsDelegate.value.isNotEmpty()) {
                item(content = ComposableSingletons.TrackingChapterFragmentKt.topicsHeaderContent)
                // The list is read once so the count, key, content type and content lambdas all
                // index the same snapshot, and a new value between calls cannot give them
                // different sizes.
                val value = topicsDelegate.value
                items(
                    value.size,
                    TopicItemKey(value),
                    TopicItemContentType(value),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        TopicItemContent(value, fragment)
                    )
                )
            }
        }
    }

}

class ChaptersListContent(
    private val data: State<List<ChapterGroup>>,
    private val trackingDelegate: State<List<ChapterTracking>>,
    private val fragment: TrackingChaptersFragment
) : Function1<LazyListScope, Unit> {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        // This item comes before every group header, so it stays first even when the group list is
        // empty.
        lazyListScope.item(
            contentType = null,
            content = ComposableSingletons.`TrackingChaptersFragKt`.lambda8
        )
        data.value.forEach { group ->
            lazyListScope.stickyHeader(key = group.group.key) {
                GroupHeaderItem(group = group)
            }
            // The group's second component is indexed below as its list of chapters.
            val (_,chapters) = group;
            // Every chapter row returns null as its content type, so all rows share one reuse
            // pool, and each row's key comes from ChapterIdSelector for the chapter at that index.
            lazyListScope.items(key = { i: Int ->
                ChapterIdSelector(chapters[i])
            }, count = chapters.size,contentType = {null}) { i: Int ->
                val chapter = chapters[i]
                // The remember is keyed on the tracking list, so each new list value creates a
                // fresh state starting at null, and the card shows no tracking until the search
                // for that list finishes.
                val tracking = remember(
                    key1 = trackingDelegate.value
                ) { mutableStateOf<Tracking?>(null) }
                TrackCard(chapter.title, tracking.value, navigate = NavigateToChapterAction(fragment, chapter))
                // Find the chapter's tracking entry off the main thread, then publish it.
                LaunchedEffect(key1 = trackingDelegate.value, block = {
                    tracking.value = withContext(Dispatchers.Default){
                        // The first entry whose chapterId equals the chapter's metaId wins, and no
                        // match yields null. When the list changes, the effect restarts and the
                        // earlier search is cancelled.
                        trackingDelegate.value.firstOrNull {
                            it.chapterId == chapter.metaId
                        }
                    }
                })                }
        }
    }
}
