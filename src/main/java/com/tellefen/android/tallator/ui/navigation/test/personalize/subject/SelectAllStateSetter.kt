/*
 * Produces a callback that writes its Boolean argument into the view model's selectAll value.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

fun MultipleSubjectsFragment.selectAllStateSetter(
    viewModel: MultipleSubjectsViewModel
): (Boolean) -> Unit =
    { viewModel.selectAll.value = it }
