/*
 * Draws each chapter as a card with its title, an optional dimmed description and a full-width
 * round button. The button's click action is NavigateToFormulas(navController, chapter), and FROM
 * reports "formula" to the base ChaptersFragment.
 */
package com.tellefen.android.formula.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import app.exam.catalog.Chapter

class ChaptersFragment : com.tellefen.android.metadata.ui.common.ChaptersFragment() {
    override val FROM: String
        get() = "formula"

    @Composable
    override fun ChapterRow(
        modifier: Modifier,
        chapter: Chapter,
        isDarkTheme: Boolean,
        fm: FragmentManager,
        navController: NavController,
    ) {
        Card(modifier, elevation = 1.dp) {
            // Column: title, optional description and the button, laid out as one node.
            Column(Modifier.padding(16.dp), Arrangement.spacedBy(8.dp)) {
                Text(chapter.title, style = MaterialTheme.typography.body1)
                // The formula_description entry in keyValuePairs wins over the plain description,
                // and a null map or missing key falls back to description. An empty entry hides
                // the text rather than falling back.
                val description = chapter.keyValuePairs?.get("formula_description") ?: chapter.description
                if (!description.isNullOrEmpty()) {
                    // Medium content alpha dims the description below the title.
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        // The trailing () invokes what FormulaHeaderContent(description,
                        // isDarkTheme) returns, which draws the description.
                        FormulaHeaderContent(description, isDarkTheme)()
                    }
                }
                // The first argument is the onClick action, and fillMaxWidth(1f) stretches the
                // button across the card's padded width.
                Button(
                    NavigateToFormulas(navController, chapter),
                    Modifier.fillMaxWidth(1f),
                    shape = CircleShape,
                    content = formulaButtonContent(),
                )
            }
        }
    }
}
