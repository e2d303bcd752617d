/*
 * Builds the closing part of the attempt-limit note and serves as the derivedStateOf calculation
 * in TestSummaryContent.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tests.models.TestInfo
import com.tellefen.android.tests.models.TestModel
import kotlin.Pair

class AnalysisDeletableMessage(private val isAnalysisDeletable: State<Boolean>,
        private val test: State<UiState<Pair<TestInfo, List<TestModel>>, ServiceException>>): Function0<String> {

    /**
     * When deletion is allowed, the suffix counts the previous analyses, using 0 while no data is
     * loaded, so three models give "currently you have 3 previous analysis." Otherwise it is just
     * a full stop.
     */
    override fun invoke() = if (isAnalysisDeletable.value) " without deleting a previous " +
            "analysis and currently you have ${test.value.data?.second?.size ?: 0} previous " +
            "analysis." else "."
}
