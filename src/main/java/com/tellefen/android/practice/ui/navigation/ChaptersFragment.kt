/*
 * Supplies the practice variant of a shared chapter list by overriding the screen name and how
 * each chapter row is drawn. Each row is a card with the chapter title above a full-width button.
 * Pressing the button builds a practice route from the chapter's id and title. It then hands the
 * route to the navigation controller with options set by NavOptionsConfig.
 */
package com.tellefen.android.practice.ui.navigation

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.exam.catalog.Chapter
import navigation.NavOptionsConfig

class ChaptersFragment : com.tellefen.android.metadata.ui.common.ChaptersFragment() {

    /**
     * Returned to the base class as this screen's name; it is the same string SubjectsFragment
     * passes to getSubjects.
     */
    override val FROM: String
        get() = "practice"

    @Composable
    override fun ChapterRow(
        modifier: Modifier,
        chapter: Chapter,
        isDarkTheme: Boolean,
        fm: FragmentManager,
        navController: NavController
    ) {
        Card(modifier = modifier) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = chapter.title,
                    style = MaterialTheme.typography.body1
                )
                OutlinedButton(
                    onClick = {
                        val route = "practice/{id}/{title}"
                            .replace("{title}", Uri.encode(chapter.title))
                            .replace("{id}", Uri.encode(chapter.metaId))
                        navController.navigate(route, navOptions {
                            // The options builder is handed to NavOptionsConfig.configure, so the
                            // options are set in one shared place rather than per screen.
                            NavOptionsConfig.configure(this)
                        })
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = CircleShape,
                    content = PracticeButtonComposables.practiceButton
                )
            }
        }
    }
}
