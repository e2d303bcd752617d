/*
 * Returns the per-index body for the subject lazy list. Each call reads items[index], so the index
 * must be within items. It then works out whether that subject is selected and draws a clickable
 * Card whose border turns green when it is. Clicks go to SubjectCardClick, together with the view
 * model, the selection state and the subject. The card body comes from SubjectCardContent.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R
import model.SubjectWithParentCategory

/** Content of each subject card in the lazy list; selected subjects get a green border. */
@OptIn(ExperimentalMaterialApi::class)
internal fun SubjectItemsBuilder(
    items: List<SubjectWithParentCategory>,
    selectedSubjects: State<List<*>>,
    viewModel: MultipleSubjectsFragment.ViewModel
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val subject = items[index]
    val isSelected = remember(selectedSubjects.value) {
        // Keyed on selectedSubjects.value, so the derived check is rebuilt whenever the selected
        // list changes.
        derivedStateOf(SubjectSelectionCheck(selectedSubjects, subject))
    }
    Card(
        onClick = SubjectCardClick(viewModel, isSelected, selectedSubjects, subject),
        modifier = Modifier.fillMaxWidth(),
        border = if (isSelected.value) BorderStroke(2.dp, colorResource(R.color.md_green_500)) else null,
        content = SubjectCardContent(subject)
    )
}
