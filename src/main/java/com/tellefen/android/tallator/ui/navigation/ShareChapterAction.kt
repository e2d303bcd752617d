/*
 * Closes the dropdown through setFlag, then navigates to the reminder-creation route with the
 * chapter title and a fixed practice prompt filled into its query.
 */
package com.tellefen.android.tallator.ui.navigation

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.exam.catalog.Chapter

class ShareChapterAction(
    private val fragment: ChaptersFragment,
    private val chapter: Chapter,
    private val showDropDown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        ChaptersFragment.ChapterContent.setFlag(showDropDown, false)
        // Uri.encode percent-escapes each value, so spaces, & or = in a title cannot break the
        // query. Because braces are escaped as well, a title containing "{text}" is not touched by
        // the second replace.
        fragment.findNavController().navigate(
            "tools/reminder/create?text={text}&title={title}".replace(
                oldValue = "{title}",
                newValue = Uri.encode(chapter.title)
            ).replace(
                oldValue = "{text}",
                newValue = Uri.encode(
                    "Practice Previous Year Question"
                )
            ),
            navOptions(ReminderNavOptions)
        )
    }
}
