/*
 * Supplies the subject list to a derived state, reading the subjects State on each call and
 * returning an empty list when its data is null, so readers never see null.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.runtime.State
import app.exam.catalog.Subject
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState

internal class SubjectsSupplier(
    private val subjectsDelegate: State<UiState<List<Subject>, ServiceException>>
) : Function0<List<Subject>> {

    override fun invoke(): List<Subject> {
        val data = subjectsDelegate.value.data
        return data ?: emptyList()
    }
}
