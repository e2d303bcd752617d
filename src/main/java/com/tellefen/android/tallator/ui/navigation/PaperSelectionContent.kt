/*
 * Builds the papers section of the personalize screen: a tinted header with a select-all checkbox,
 * followed by one PersonalizeContent block for each paper group. The select-all handler gets
 * papers, selectedPapers and compute. Each group's two handlers are built from fragment,
 * pagerPosition, selectedPapers and selectedQTypes. The header tick is kept in allPapersChecked
 * and is only recomputed by the LaunchedEffect at the end, through updateAllSelectedState with
 * totalPapers.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.models.QuestionType
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.android.tallator.ui.navigation.PaperSelectionHandler as SelectAllPapers
import com.tellefen.android.tallator.ui.navigation.PersonalizePapersUpdater as OnPaperGroupChecked
import com.tellefen.android.tallator.ui.navigation.PaperDeselectHandler as OnPaperChecked

@Suppress("FunctionName")
fun PaperSelectionContent(
    selectedPapers: MutableState<List<String>>,
    totalPapers: MutableIntState,
    papers: MutableState<List<Pair<Int, List<Pair<String, Int>>>>?>,
    compute: () -> Unit,
    fragment: PersonalizeFragment,
    pagerPosition: Int,
    selectedQTypes: MutableState<List<QuestionType>>,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // rememberSaveable keeps the tick across configuration changes, and it starts unticked
        // until the effect below recalculates it.
        val allPapersChecked = rememberSaveable { mutableStateOf(false) }
        // The header background is primaryVariant at 12% alpha, which sets it apart from the group
        // rows below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.primaryVariant.copy(alpha = 0.12f))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f with fill pushes the checkbox to the row's end.
            Text(
                stringResource(R.string.past_year_question_ui_papers),
                Modifier.weight(1f, true),
                color = MaterialTheme.colors.primaryVariant,
                style = MaterialTheme.typography.h6,
            )
            // allPapersChecked is not given to the handler, so the tick changes only when the
            // effect reruns after selectedPapers changes.
            Checkbox(
                checked = allPapersChecked.value,
                onCheckedChange = remember(selectedPapers, papers, compute) {
                    // Keyed on the three state objects, so the same handler is reused across
                    // recompositions unless one of them is replaced.
                    SelectAllPapers(papers, selectedPapers, compute)
                },
            )
        }
        // A null papers value renders only the header row.
        papers.value?.forEach { paperGroup ->
            fragment.PersonalizeContent(
                paperGroup,
                selectedPapers.value,
                OnPaperGroupChecked(fragment, pagerPosition, selectedPapers, selectedQTypes),
                OnPaperChecked(fragment, pagerPosition, selectedPapers, selectedQTypes),
            )
        }
        // Keyed on the current selection list, so the select-all state is recalculated each time
        // that list changes, and remember reuses the same lambda for the same three states.
        LaunchedEffect(
            selectedPapers.value,
            remember(allPapersChecked, selectedPapers, totalPapers) {
                { updateAllSelectedState(selectedPapers, totalPapers, allPapersChecked) }
            },
        )
    }
}
