/*
 * Loads a chapter's formulas from the default formula service and writes a success state into the
 * view model; a ServiceException becomes an error state instead of propagating.
 */
package com.tellefen.android.formula.ui.navigation

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.formula.FormulaService

internal suspend fun getFormulasContinuation(
    viewModel: FormulasFragment.FormulasViewModel,
    chapterId: String,
) {
    try {
        val formulas = FormulaService.DEFAULT_SERVICE.getFormulasByChapterId(chapterId)
        viewModel.uiState.value = UiState.Factory.success(formulas)
    } catch (exception: ServiceException) {
        viewModel.uiState.value = UiState.Factory.error(error = exception)
    }
}
