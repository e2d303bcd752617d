/*
 * Returns the subject list held by the current UI state, or an empty list when that data is null,
 * so callers never get null.
 */
package com.tellefen.android.practice.ui.navigation

import androidx.compose.runtime.State
import app.exam.catalog.Subject
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState

internal class ResultListLambda(private val data: State<UiState<List<Subject>, ServiceException?>>) :
    () -> List<Subject> {
    override fun invoke(): List<Subject> {
        return data.value.data ?: emptyList()
    }
}
