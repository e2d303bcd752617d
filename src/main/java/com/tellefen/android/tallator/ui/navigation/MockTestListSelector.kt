/*
 * Exposes the mock test list from the observed UI state.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableState
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState

class MockTestListSelector(
    private val mockTestState: MutableState<UiState<SubjectsAndPapersFragment.ViewModel.MockTests, ServiceException>?>
) : () -> List<*> {
    override fun invoke(): List<*> {
        // A null state, missing data or null tests each give an empty list.
        return mockTestState.value?.data?.tests ?: emptyList<Any?>()
    }
}
