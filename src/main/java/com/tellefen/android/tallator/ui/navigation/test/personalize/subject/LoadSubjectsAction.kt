package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Callback that runs LoadSubjectsCoroutine in the view model's scope. */
internal fun LoadSubjectsAction(
    viewModel: MultipleSubjectsFragment.ViewModel
): () -> Unit = { viewModel.viewModelScope.launch(block = LoadSubjectsCoroutine(viewModel = viewModel)) }
