package com.tellefen.android.tools.ui.navigation.tracking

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

/**
 * Fills the lazy list with one leading item, then a sticky header for each group followed by that
 * group's chapters.
 */
class ChapterListContent(
    private val data: State<List<ChapterGroup>>,
    private val trackingDelegate: State<List<ChapterTracking>>,
    private val fragment: TrackingChaptersFragment
) : Function1<LazyListScope, Unit> {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(
            contentType = null,
            content = ComposableSingletons.`TrackingChaptersFragKt`.lambda8
        )
        data.value.forEach { group ->
            lazyListScope.stickyHeader(key = group.group.key) {
                GroupHeaderItem(group = group)
            }
            val (_,chapters) = group;
            // Chapters are keyed by ChapterIdSelector, so keys must be unique across the whole
            // list, headers included.
            lazyListScope.items(key = { i: Int ->
                ChapterIdSelector(chapters[i])
            }, count = chapters.size,contentType = {null}) { i: Int ->
                val chapter = chapters[i]
                // The holder is recreated as null whenever the tracking list changes, so TrackCard
                // gets null until the effect below finishes.
                val tracking = remember(
                    key1 = trackingDelegate.value
                ) { mutableStateOf<Tracking?>(null) }
                TrackCard(chapter.title, tracking.value, navigate = NavigateToChapterAction(fragment, chapter))
                // Find the chapter's tracking entry off the main thread, then publish it.
                LaunchedEffect(key1 = trackingDelegate.value, block = {
                    tracking.value = withContext(Dispatchers.Default){
                        // If no entry's chapterId matches the chapter's metaId, null is published.
                        trackingDelegate.value.firstOrNull {
                            it.chapterId == chapter.metaId
                        }
                    }
                })                }
        }
    }
}
