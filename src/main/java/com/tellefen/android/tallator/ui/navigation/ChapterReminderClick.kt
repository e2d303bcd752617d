/*
 * Click handler, called as a no-argument function, that clears the dropdown flag and then
 * navigates to the reminder-create route. It fills that route's title and text query placeholders
 * with the URI-encoded chapter title and a fixed message, and applies ReminderNavOptions.
 */
package com.tellefen.android.tallator.ui.navigation

import android.net.Uri
import app.exam.catalog.Chapter
import androidx.compose.runtime.MutableState
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.tellefen.android.tools.ui.navigation.reminder.ReminderNavOptions

class ChapterReminderClick(
    private val chaptersFragment: ChaptersFragment,
    private val chapter: Chapter,
    private val showDropDownDelegate: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // The flag is cleared before navigation, so it is already false even if the navigate call
        // below throws.
        showDropDownDelegate.value = false
        val navController = chaptersFragment.findNavController()
        val encode = Uri.encode(chapter.title)
        // Uri.encode turns braces into %7B and %7D. An encoded title therefore cannot contain
        // "{text}", and the later replace cannot land inside it. A title "A&B" becomes "A%26B",
        // which keeps the query string intact.
        val insertReminderRoute = "tools/reminder/create?text={text}&title={title}".replace("{title}", encode)
        val encode2 = Uri.encode("Take Previous Year Question Test")
        navController.navigate(insertReminderRoute.replace("{text}", encode2), navOptions(ReminderNavOptions))
    }
}
