package com.tellefen.android.tallator.ui.navigation

import android.net.Uri
import app.exam.catalog.Chapter
import kotlin.jvm.internal.Lambda

class ChapterReminderClick(
    private val chaptersFragment: ChaptersFragment,
    private val chapter: Chapter,
    private val showDropDownDelegate: androidx.compose.runtime.u1_2<Boolean>
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The dropdown is hidden before navigating away.
     */
    override fun invoke(): Any? {
        ChaptersFragment.ChapterContent.setShowDropDown(showDropDownDelegate, false)
        val navController = cc.b_2.g(chaptersFragment)
        // Encoding keeps spaces, '&' or '?' in a title from breaking the query; for example "A &
        // B" becomes "A%20%26%20B".
        val encode = Uri.encode(chapter.title)
        // {title} is filled first; encoded values hold no braces, so the later {text} replace
        // cannot alter it.
        val insertReminderRoute = "tools/reminder/create?text={text}&title={title}".replace("{title}", encode)
        val encode2 = Uri.encode("Take Previous Year Question Test")
        androidx.navigation.i_2.q(
            navController, insertReminderRoute.replace("{text}", encode2),
            tf.c_2.q(ReminderNavOptions.INSTANCE), 4
        )
        return Unit
    }
}
