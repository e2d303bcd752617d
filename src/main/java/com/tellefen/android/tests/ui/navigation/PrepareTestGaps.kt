package com.tellefen.android.tests.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.tests.models.Test

/** Retry loads the test again. */
fun PrepareTestRetryAction(fragment: PrepareTestFragment) = PrepareTestInitializer(fragment)

/** The pager's tabs: the test's instructions and syllabus, those it has. */
fun PrepareTestSections(test: Test): () -> List<String> =
    { listOfNotNull("Instructions".takeIf { test.instructions != null }, "Syllabus".takeIf { test.syllabus != null }) }

fun PrepareTestPageCount(sections: State<List<String>>): () -> Int = { sections.value.size }

/** The header: the test's title, its question count and time. */
fun LaunchTestContent(test: Test): @Composable () -> Unit = {
    Column(modifier = androidx.compose.ui.Modifier.padding(16.dp)) {
        Text(test.title, style = MaterialTheme.typography.h6)
        Text("${test.questionCount} questions · ${NumberFormatter.formatTime(test.duration)}")
    }
}

/** The out-of-syllabus row. */
fun DeepLinkContent(fragment: PrepareTestFragment): @Composable AnimatedVisibilityScope.() -> Unit =
    { IncludeOutOfSyllabusContent(fragment)(this) }

/** The switch sets whether out-of-syllabus questions are included and loads the test again. */
fun IncludeOutOfSyllabusToggle(fragment: PrepareTestFragment): (Boolean) -> Unit = PrepareTestResultHandler(fragment)

val tabRowDivider: @Composable () -> Unit = { TabRowDefaults.Divider() }
