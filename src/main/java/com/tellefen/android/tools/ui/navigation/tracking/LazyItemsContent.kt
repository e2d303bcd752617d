/*
 * Renders one row of a lazy topic list. It looks up the TopicItem by index and shows it as a
 * TrackCard with the topic title, its tracking value, a click handler and button content built
 * from the same fragment and topic.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.tellefen.android.tools.ui.TrackCard
import com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment.ChapterViewModel.TopicItem

class LazyItemsContent(
    private val items: List<TopicItem>,
    private val fragment: TrackingChapterFragment
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        var p4 = p4
        // Composer.changed compares the argument with the value stored at the last composition.
        // Its answer fills these flag bits only when the caller left them unset.
        if ((p4 and 14) == 0) p4 = p4 or (if (p3.changed(p1)) 4 else 2)
        if ((p4 and 112) == 0) p4 = p4 or (if (p3.changed(p2)) 32 else 16)
        // With the combined flags matching and the composer skipping, the row is left as it was.
        if ((p4 and 731) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
            return
        }
        val topic = items[p2]
        val topicName = topic.topic.title
        TrackCard(
            topicName, topic.tracking, TopicCardClick(fragment, topic),
            TopicCardContent(fragment, topic)
        )
    }
}
