/*
 * Returns the entries of the UiState held in the given p3_2. It reads the state again on each call
 * and gives an empty list when either the state or its entries are null.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.runtime.p3_2

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.models.PersonalizedPaper

class PapersListSupplier(
    private val papersDelegate: p3_2<UiState<List<PersonalizedPaper>, ServiceException>?>
) : () -> List<PersonalizedPaper> {
    override fun invoke(): List<PersonalizedPaper> {
        val value = papersDelegate.value
        var paperList: List<PersonalizedPaper>
        // Both null cases end in emptyList(), so callers never get null back.
        if (value != null) {
            paperList = value.entries ?: emptyList()
            return paperList
        }
        paperList = emptyList()
        return paperList

    }
}
