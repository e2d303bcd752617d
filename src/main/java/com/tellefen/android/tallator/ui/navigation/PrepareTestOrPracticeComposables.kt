package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The labels of the prepare screen's layout cards, question-order chips and its Personalize button. */
object PrepareTestOrPracticeComposables {
    val personalizeButtonComposable: @Composable RowScope.() -> Unit = { Text("Personalize") }
}

val timeLabelComposable: @Composable () -> Unit = { Text("Time (minutes)") }

val updateButtonComposable: @Composable RowScope.() -> Unit = { Text("Update") }

/** The pager layout: every question a page, with a palette ("past-question-test"). */
@Composable
fun PortraitLayoutOption() {
    LayoutOption("Default", "Swipe through the questions")
}

/** One question at a time ("past-question-lite-test"). */
@Composable
fun LandscapeLayoutOption() {
    LayoutOption("Lite", "One question at a time")
}

@Composable
private fun LayoutOption(title: String, description: String) {
    Column(Modifier.padding(12.dp)) {
        Text(title, style = MaterialTheme.typography.subtitle1)
        Text(description, style = MaterialTheme.typography.caption)
    }
}

/** Order "1": as the server lists them, newest papers first. */
@Composable
fun QuestionOrderOneLabel() {
    Text("Newest first")
}

/** Order "0": oldest papers first. */
@Composable
fun QuestionOrderZeroLabel() {
    Text("Oldest first")
}

/** Order "2": shuffled. */
@Composable
fun QuestionOrderTwoLabel() {
    Text("Shuffle")
}
