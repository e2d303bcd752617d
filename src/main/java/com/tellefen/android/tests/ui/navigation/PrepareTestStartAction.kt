/*
 * Runs when a test is started from the prepare screen. It rebuilds the session with new options
 * and copies the session's fields into the TestViewModel. It then numbers every question across
 * the sections, launches saving of the test preferences, publishes the test as the current state
 * and navigates to the test layout. The key list and the question tags are written before
 * navigation, so the test screen finds them already filled.
 */
package com.tellefen.android.tests.ui.navigation

import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tests.models.Test
import com.tellefen.android.tests.models.TestInfo
import com.tellefen.android.tests.ui.viewmodels.saveTestPrefsJob
import com.tellefen.android.tests.ui.viewmodels.TestViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import navhost.findNavController
import navoptions.ErrorUtils

class PrepareTestStartAction(
    private val fragment: PrepareTestFragment,
    private val data: Test
) : Function0<Unit> {
    override fun invoke() {
        // The cast throws if the fragment's testViewModel holds any other type.
        val viewModel = fragment.testViewModel.value as TestViewModel
        val vm = fragment.viewModel

        // Initialize test session
        val session = vm.session
        val metadata = session.metadata
        // The new options flag is true only when the fragment's view model is both submitted and
        // loading at the moment of the call.
        val currentSession = session.copy(
            metadata = metadata.copy(options = TestInfo.Options(vm.isSubmitted.value && vm.isLoading.value))
        )
        TestViewModel.log("startNewSession")
        viewModel.session = currentSession
        viewModel.lastAttempted.value = currentSession.lastAttempted
        viewModel.isSaved.value = currentSession.isExpired(data)
        viewModel.currentLanguage.value = currentSession.languagePreference

        // The key list is cleared first so that keys from an earlier session do not mix with the
        // new ones. Afterwards it holds one entry per question, in order.
        viewModel.questionKeys.clear()
        var sectionIndex = 0
        var absoluteIndex = 0

        // Example: sections holding 2 and 3 questions give (local, section, absolute) keys
        // (0,0,0), (1,0,1), (0,1,2), (1,1,3) and (2,1,4). Each question's tag equals its absolute
        // index.
        for (section in data.sections) {
            var localIndex = 0
            for (question in section.questions) {
                viewModel.questionKeys.add(
                    TestViewModel.QuestionKey(
                        localIndex = localIndex,
                        sectionIndex = sectionIndex,
                        absoluteIndex = absoluteIndex
                    )
                )
                question.tag = absoluteIndex
                absoluteIndex++
                localIndex++
            }
            sectionIndex++
        }

        // The save is launched on the Main dispatcher and is not awaited, so the navigation below
        // may happen before the save completes.
        viewModel.viewModelScope.launch(
            kotlinx.coroutines.Dispatchers.Main,
            block = { saveTestPrefsJob(data) }
        )

        viewModel.currentQuestion.value = UiState.success(data)
        viewModel.saving = false

        findNavController(fragment).navigate(
            "test-layout",
            ErrorUtils.navOptions(TestPrepareNavOptions)
        )
    }
}
