/*
 * Tells whether the current test state holds test info marked available. No data, no info or a
 * null isAvailable all give false, because only an exact true passes the check.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tests.models.TestInfo
import com.tellefen.android.tests.models.TestModel

class TestHasDataLambda(
    private val testState: State<UiState<Pair<TestInfo, List<TestModel>>, ServiceException>>
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return testState.value.data?.first?.isAvailable == true
    }
}
