/*
 * Loads the user's limit together with the test to retake, then shows a Compose form whose choices
 * live in remembered state. onCreate starts the load, and RetakeContent copies the resource's flow
 * into local state to choose between error, loading and form. Form builds its states from small
 * helper objects and hands the chosen values to start on a coroutine. start asks the server for
 * the new test, stores its settings in the view model and opens it.
 */
package com.tellefen.android.tallator.ui.navigation.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.accompanist.themeadapter.material.MdcTheme
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.RequestState
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.extensions.compose.ErrorView
import com.tellefen.android.design.extensions.compose.LoadingIndicator
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tallator.impl.TestsImpl
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.tellefen.jeemainpreparation.app.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import tallator.models.CheckLimitResponse

/**
 * Takes a kept test again (past-question-test-retake/{testId}, from the history's menu): under a
 * title, with its questions all, unattempted, or wrong and unattempted, in the same or a custom
 * time. The server makes the new test (POST user/test/{testId}/retake), which opens in the test
 * pager; allowed while the user keeps fewer tests than their limit (POST user/limit).
 */
class RetakeTestFragment : Fragment() {

    /**
     * Outlives configuration changes, so a loaded limit and stored settings survive a rebuilt
     * view. Both values load as one pair, so the form appears only once both have arrived.
     */
    class ViewModel : androidx.lifecycle.ViewModel() {
        /** The user's limit, with the test to retake. */
        val userLimit = UiResource<Pair<CheckLimitResponse, TallaTorTest>> { _, args ->
            EGPastQuestion.checkUserLimit()!! to TestsImpl.getTestById(args.getString("testId")!!, false)!!
        }

        /** The new test's settings, written to "ls" as the pager opens. */
        var settings: PersonalizeSettings? = null
    }

    /**
     * Scoped to this fragment, so these settings are not shared with other screens.
     */
    val viewModel: ViewModel by viewModels()

    /**
     * Returns the same instance as the property, for code that takes a function.
     */
    fun viewModel() = viewModel

    /**
     * Throws if the arguments are missing or hold no "testId".
     */
    val testId: String get() = requireArguments().getString("testId")!!

    /**
     * The load starts here rather than in composition, so it runs once per fragment instance and
     * not on every view rebuild.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The error view's retry is the same action, so the first load and a retry take one path.
        RetryAction(this)()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the view's lifecycle, so it does not outlive the
            // view on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { MdcTheme { RetakeContent() } }
        }

    @Composable
    private fun RetakeContent() {
        // Starts INITIALIZED with no data, so the first frame shows the loading indicator.
        val userLimit = remember { mutableStateOf(UiState<Pair<CheckLimitResponse, TallaTorTest>, ServiceException>(RequestState.INITIALIZED, null, null)) }
        // One collector for the composition's life; each emission is copied into a new UiState so
        // the local state changes and recomposes.
        LaunchedEffect(Unit) { viewModel.userLimit.stateFlow.collect { userLimit.value = UiState(it.state, it.data, it.error) } }
        val test = userLimit.value.data?.second
        // Error is checked first, so an error shows even if data is present; any other state
        // without a test, INITIALIZED included, shows the indicator.
        when {
            userLimit.value.status == RequestState.ERROR ->
                ErrorView(Modifier.fillMaxSize().padding(16.dp), userLimit.value.error?.message ?: getString(R.string.http_unknown_error_description), RetryAction(this))
            test == null -> LoadingIndicator(Modifier.fillMaxSize())
            else -> Form(test, userLimit)
        }
    }

    @Composable
    private fun Form(test: TallaTorTest, userLimit: MutableState<UiState<Pair<CheckLimitResponse, TallaTorTest>, ServiceException>>) {
        // remember has no keys here, so these values are computed once from the first test.
        val title = remember { TestNameTruncated(test)() }
        // The mode strings "full", "unattempted" and "wrong_unattempted" are what start sends as
        // the mode.
        val mode = remember { mutableStateOf("unattempted") }
        val timeMode = remember { SameLabelState() }
        val minutes = remember { TestDurationMinutesState(test)() }
        // Keyed on the limit state, so each new emission recomputes whether retaking is allowed.
        val allowed = remember(userLimit.value) { RetakeAllowedState(userLimit)() }
        // Disables the button while a start is running, so a double tap cannot send two requests.
        val starting = remember { mutableStateOf(false) }
        // Tied to this composition: leaving the screen cancels a pending start.
        val scope = rememberCoroutineScope()
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(title.value, TitleTruncator(title), Modifier.fillMaxWidth(), label = { Text("Title") })
            Text("Questions", style = MaterialTheme.typography.subtitle2)
            Choice("All questions", mode.value == "full", SetFullModeAction(mode))
            Choice("Unattempted questions", mode.value == "unattempted", SetUnattemptedModeAction(mode))
            Choice("Wrong and unattempted questions", mode.value == "wrong_unattempted", SetWrongUnattemptedModeAction(mode))
            Text("Time", style = MaterialTheme.typography.subtitle2)
            Choice("Same time", timeMode.value == "same", SetSameTimeModeAction(timeMode))
            Choice("Custom time", timeMode.value == "custom", SetCustomTimeModeAction(timeMode))
            // The minutes field shows only in custom mode, but its value is kept while hidden.
            if (timeMode.value == "custom") {
                OutlinedTextField(minutes.value.toString(), ParseTimeLimit(minutes), Modifier.fillMaxWidth(), label = { Text("Custom time (in minutes)") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
            }
            val limit = userLimit.value.data?.first
            // Shown only once the limit is known and the retake is blocked.
            if (!allowed.value && limit != null) {
                Text("Tests taken: ${limit.used.tests} of ${limit.max.tests}. Delete a test from your history to take another.", color = colorResource(R.color.md_red_500))
            }
            Button(onClick = {
                starting.value = true
                scope.launch {
                    // Custom minutes become milliseconds, so 90 gives 5,400,000; otherwise the
                    // test's own maxTime is passed unchanged.
                    start(test, title.value, mode.value, if (timeMode.value == "custom") TimeUnit.MINUTES.toMillis(minutes.value) else test.performance.maxTime)
                    // Reached after a success or after a shown toast, since start catches
                    // ServiceException itself.
                    starting.value = false
                }
            }, Modifier.fillMaxWidth(), enabled = allowed.value && !starting.value) { Text("Start Test") }
        }
    }

    @Composable
    private fun Choice(label: String, selected: Boolean, onClick: () -> Unit) {
        // selectable makes the whole row clickable, with the radio button sharing the same action.
        Row(Modifier.fillMaxWidth().selectable(selected, onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected, onClick)
            Text(label)
        }
    }

    /** Asks the server for the new test in [mode], keeps its settings and opens it (PrepareTestCoroutine). */
    private suspend fun start(test: TallaTorTest, title: String, mode: String, maxTime: Long) {
        try {
            val data = EGPastQuestion.retakeTest(mode, testId)!!
            val meta = data.test.metaData
            // Stored before the test opens, so the pager can read it. totalQuestions sums every
            // group, so groups of 10 and 15 give 25.
            viewModel.settings = PersonalizeSettings(title = title, isTest = true, type = data.test.type, id = meta.id, country = meta.country,
                examGroup = meta.examGroup, exam = meta.exam, subject = meta.subject, chapter = meta.chapter, paperId = meta.paperId,
                paperTitle = meta.paperTitle, isStrict = meta.isStrict, maxTime = maxTime, totalQuestions = data.questions.sumOf { it.questions.size })
            PrepareTestCoroutine(data)
        } catch (e: ServiceException) {
            // A server error leaves the form in place and shows a long toast with its message, or
            // the generic description if it has none.
            Toast.makeText(requireContext(), e.message ?: getString(R.string.http_unknown_error_description), Toast.LENGTH_LONG).show()
        }
    }
}
