package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.runtime.State
import app.exam.catalog.Subject

/** Adds the subject to the selection or removes it when it is already selected. */
class ToggleSubjectSelection(
  private val viewModel: MultipleSubjectsFragment.ViewModel,
  private val isSelectedState: State<Boolean>,
  private val selectedSubjectsState: State<List<Subject>>,
  private val subject: Subject
) : () -> Unit {

  override fun invoke() {
    // A new list is built rather than changing the current one in place; remove drops only the
    // first equal entry.
    if (isSelectedState.value) viewModel.selectedSubjects.value = selectedSubjectsState.value.toMutableList().apply {
      remove(subject)
    } else viewModel.selectedSubjects.value = selectedSubjectsState.value.toMutableList().apply {
      add(subject)
    }
  }
}
