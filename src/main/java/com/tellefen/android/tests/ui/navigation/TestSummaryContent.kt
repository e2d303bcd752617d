/*
 * Composable content for a test summary that reads a UiState holding a TestInfo and the list of
 * previous TestModel analyses. It first prints the question count and the formatted total marks.
 * Once the previous analyses reach maxAttempts, it adds a second note built from maxAttempts and a
 * derived suffix from AnalysisDeletableMessage. Both texts read the state inside invoke, so they
 * follow its current value each time this content is composed.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.formatMarks
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tests.models.TestInfo
import com.tellefen.android.tests.models.TestModel
import kotlin.Pair

class TestSummaryContent(private val test: MutableState<UiState<Pair<TestInfo, List<TestModel>>, ServiceException>>,
    private val isAnalysisDeletable: State<Boolean>): Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the flags masked with 0xb equal 2 and the composer allows skipping.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // While data is null, both templates print the word null, as in "null questions •
            // null". With 20 questions the first part reads "20 questions".
            Text("${test.value.data?.first?.questionCount} questions \u2022 ${test.value.data?.first?.totalMarks?.let {
                formatMarks(
                    it
                )
            }}",
                    null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0,
                    false, 0, 0, null,
                    MaterialTheme.typography.l, composer, 0, 0,
                    65534)
            // The attempt limit note is only shown once the previous analyses reach the allowed attempts
            if (test.value.data?.let { it.second.size >= it.first.maxAttempts } == true) {
                // The derived state is remembered per data value, so a new data object rebuilds
                // it. Changes to isAnalysisDeletable or to the test state are picked up by
                // derivedStateOf itself, since the calculation reads both.
                val isDeletable = remember(test.value.data) { derivedStateOf(AnalysisDeletableMessage(isAnalysisDeletable, test)) }
                // The plural "s" is added only when maxAttempts is above 1, so a limit of 1 reads
                // "time" and 3 reads "times". The derived suffix then ends the sentence.
                Text("You can only attempt this test ${test.value.data?.first?.maxAttempts} time" +
                        "${if (test.value.data != null && test.value.data?.first != null &&
                            test.value.data?.first!!.maxAttempts > 1) "s" else ""}${isDeletable.value}",
                    null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0,
                    false, 0, 0, null,
                    MaterialTheme.typography.l.copy(color = MaterialTheme.colors.c()),
                    composer, 0, 0, 65534)
            }
        }
    }
}
