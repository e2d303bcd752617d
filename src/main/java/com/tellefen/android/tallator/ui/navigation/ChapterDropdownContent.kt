/*
 * Builds the entries of a chapter's dropdown menu, each made by p_2.b with a click handler that
 * receives the fragment, the chapter and showDropDownDelegate. Two entries need a signed-in user,
 * one needs practice statistics with at least one answer, and the last two are always added.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.h_2
import app.exam.catalog.Chapter
import com.tellefen.android.auth.AuthManager
import tallator.models.PYQPracticeStatistics

internal class ChapterDropdownContent(
    private val stats: PYQPracticeStatistics?,
    private val fragment: ChaptersFragment,
    private val chapter: Chapter,
    private val showDropDownDelegate: androidx.compose.runtime.u1_2<Boolean>
) : Function3<androidx.compose.foundation.layout.t_2, h_2, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.layout.t_2,
        composer: h_2,
        changed: Int
    ) {
        // Nothing changed and the composer may skip this group.
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.e()
        } else {
            // Each conditional block sits between an f call with its own fixed key and a B call,
            // and that pair runs even when the block adds nothing.
            composer.f(-613002274)
            if (AuthManager.isSignedIn()) {
                androidx.compose.material.p_2.b(
                    SetStatusAction(fragment, chapter, showDropDownDelegate), null, false, null, null,
                    ChapterMenuComposables.setStatusText, composer, 196608, 30
                )
                androidx.compose.material.p_2.b(
                    ChapterReminderClick(fragment, chapter, showDropDownDelegate), null, false, null, null,
                    ChapterMenuComposables.reminderText, composer, 196608, 30
                )
            }
            composer.B()

            composer.f(-612999138)
            if (stats != null) {
                // Correct 0 and wrong 0 sum to 0 and hide the stats entry, while correct 3 and
                // wrong 0 show it; null stats hide it as well.
                val sum1Check1 = stats.correct + stats.wrong > 0
                if (sum1Check1) {
                    androidx.compose.material.p_2.b(
                        ChapterStatsClick(fragment, chapter, showDropDownDelegate), null, false, null, null,
                        ChapterMenuComposables.statsText, composer, 196608, 30
                    )
                }
            }
            composer.B()

            // These two entries are outside every condition, so each rebuild adds them.
            androidx.compose.material.p_2.b(
                ChapterStatsNavigation3(fragment, chapter, showDropDownDelegate), null, false, null, null,
                ChapterMenuComposables.statsNavigationText, composer, 196608, 30
            )
            androidx.compose.material.p_2.b(
                OpenBookmarkedQuestions(fragment, chapter, showDropDownDelegate), null, false, null, null,
                ChapterMenuComposables.bookmarksText, composer, 196608, 30
            )
        }
    }
}
