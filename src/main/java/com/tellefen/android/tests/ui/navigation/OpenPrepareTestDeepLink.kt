/*
 * Navigates from the check-status dialog to the prepare-test deep link. The link is built from the
 * current test state's id and name and from the dialog's resume flag, and it is opened with
 * options set by NavOptionsConfigurer.
 */
package com.tellefen.android.tests.ui.navigation

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tests.models.TestInfo
import com.tellefen.android.tests.models.TestModel
import navhost.findNavController
import navoptions.ErrorUtils

class OpenPrepareTestDeepLink(
    private val dialog: CheckTestStatusDialog,
    private val testState: State<UiState<Pair<TestInfo, List<TestModel>>, ServiceException>>
) : Function0<Unit> {
    override fun invoke() {
        val controller = findNavController(dialog)
        val data = testState.value.data
        // With no data in the state, testId is null and the name falls back to an empty string.
        val testId = data?.first?.id
        val testName = data?.first?.name ?: ""

        val intent = Uri.parse("sampleapp://tests/prepare/$testId/${Uri.encode(testName)}").buildUpon()
            .appendQueryParameter("resume", dialog.resumeFlag.value.toString())
            .build()

        controller.navigate(
            intent,
            ErrorUtils.navOptions(NavOptionsConfigurer)
        )
    }
}
