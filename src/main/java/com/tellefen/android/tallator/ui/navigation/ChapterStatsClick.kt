package com.tellefen.android.tallator.ui.navigation

import android.net.Uri
import app.exam.catalog.Chapter
import com.tellefen.android.design.navigate
import kotlin.jvm.internal.Lambda

class ChapterStatsClick(
    private val chaptersFragment: ChaptersFragment,
    private val chapter: Chapter,
    private val showDropDownDelegate: androidx.compose.runtime.u1_2<Boolean>
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The dropdown is hidden before navigating to the stats route.
     */
    override fun invoke(): Any? {
        ChaptersFragment.ChapterContent.setShowDropDown(showDropDownDelegate, false)
        val navController = cc.b_2.g(chaptersFragment)
        // Both values fill path segments, so encoding turns a '/' in a title into %2F rather than
        // an extra route segment.
        val encode = Uri.encode(chapter.metaId)
        val insertStatsRoute = "past-question--chapter-pyq-practice-stats/{id}/{title}".replace("{id}", encode)
        val encode2 = Uri.encode(chapter.title)
        navigate(navController, insertStatsRoute.replace("{title}", encode2))
        return Unit
    }
}
