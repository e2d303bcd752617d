/*
 * Reads the series info of the papers content held in a Compose state, yielding null while the
 * state or its data is null.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.ui.navigation.SubjectsAndPapersFragment.PapersViewModel.PapersContent
import kotlin.jvm.functions.Function0

class MockTestValueGetter(private val mockTest: State<UiState<PapersContent, ServiceException>?>) :
    Function0<Any?> {
    override fun invoke(): Any? {
        // Reading value on each call, not at construction, returns the content current at that
        // time.
        return mockTest.value?.data?.seriesInfo
    }
}
