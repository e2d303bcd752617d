/*
 * Shows a title for the current test, chosen from metadata.type, as body1 text with 8dp top
 * padding.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp


class TestTitleTextLambda(
    private val fragment: PrepareTestOrPracticeFragment,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        run {
            // Matching is exact and case-sensitive. "topicWise" gives "Chapter Topic Test" and
            // "personalized" gives "Chapter Personalized Test", while "TopicWise" or any unlisted
            // type falls to "Unknown Test". The type is read on each composition, so the title
            // follows metadata as it stands then.
            val title = when (fragment.viewModel.metadata.type) {
                "subjectWise" -> {
                    "Subject Test"
                }
                "subjectWisePersonalized" -> {
                    "Subject Personalized Test"
                }
                "chapterWise" -> {
                    "Chapter Test"
                }
                "personalized" -> {
                    "Chapter Personalized Test"
                }
                "topicWise" -> {
                    "Chapter Topic Test"
                }
                "topicWisePersonalized" -> {
                    "Chapter Topic Personalized Test"
                }
                "paperWise" -> {
                    "Paper Test"
                }
                "paperWisePersonalized" -> {
                    "Paper Personalized Test"
                }
                else -> {
                    "Unknown Test"
                }
            }
            Text(title, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.body1)
        }
    }
}
