package com.tellefen.android.tests.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.accompanist.themeadapter.material.MdcTheme
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.tests.models.TestInfo
import com.tellefen.android.tests.models.TestModel
import kotlinx.coroutines.CoroutineScope
import preferences.AppPreferences
import repository.AnalysisRepository

/**
 * A test's status (arg "id"; "resume" when a started session can be resumed): the attempts made
 * so far, each to view or delete, and Start (or Resume) while attempts remain.
 */
class CheckTestStatusDialog : EGBottomSheetDialogFragment() {

    val viewModel = viewModels<ComposeStateHolder>()

    val resumeFlag = lazy { requireArguments().getString("resume", "false").toBoolean() }

    /** The test's card and the user's analyses of it. */
    class ComposeStateHolder : androidx.lifecycle.ViewModel() {
        val status = UiResource<Pair<TestInfo, List<TestModel>>> { _, args ->
            val id = args.getString("id", "")
            val info = AnalysisRepository.service().getTestInfo(id).let { if (it.code() != 0) throw it.toException() else it.data!! }
            val attempts = AnalysisRepository.testRepository.loadList(AppPreferences.token ?: "").results.orEmpty()
            info to attempts.filter { it.testId == id }
        }

        fun loadStatus(id: String) = status.load(viewModelScope, bundleOf("id" to id))

        /** Drops a deleted analysis from the list shown. */
        fun deleteAnalysis(analysis: TestModel) {
            val data = status.stateFlow.value.data ?: return
            status.stateFlow.value = UiState.success(data.first to data.second.filter { it.id != analysis.id })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.value.loadStatus(requireArguments().getString("id", ""))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { MdcTheme { CheckTestStatusContent(this@CheckTestStatusDialog)() } }
        }
}

private typealias StatusState = State<UiState<Pair<TestInfo, List<TestModel>>, ServiceException>>

/** Whether an analysis may be deleted to free an attempt: when the test allows a retake. */
class CheckTestStatusSummary(private val info: StatusState) : () -> Boolean {
    override fun invoke() = info.value.data?.first?.isRetakeAllowed == true
}

/** The test's question count and marks, and the attempt-limit note once the attempts are used. */
fun CheckTestStatusHeader(info: StatusState, summary: State<Boolean>): @Composable () -> Unit = {
    val data = info.value.data
    Text("${data?.first?.questionCount} questions \u2022 ${data?.first?.totalMarks?.let { NumberFormatter.format(it) }} marks")
    if (data != null && data.second.size >= data.first.maxAttempts) {
        Text("You can only attempt this test ${data.first.maxAttempts} time${if (data.first.maxAttempts > 1) "s" else ""}${AnalysisDeletableMessage(summary, info)()}")
    }
}

fun CheckTestStatusAttempts(info: StatusState, dialog: CheckTestStatusDialog, summary: State<Boolean>): @Composable () -> Unit =
    { AnalysisListContent(info, dialog, summary)() }

fun CheckTestStatusAction(dialog: CheckTestStatusDialog, info: StatusState): () -> Unit = OpenPrepareTestDeepLink(dialog, info)

fun CheckTestStatusButtonContent(dialog: CheckTestStatusDialog): @Composable RowScope.() -> Unit =
    { Text(if (dialog.resumeFlag.value) "Resume Test" else "Start Test") }

/** An attempt's score, under its name in the list. */
fun ChartAnalysisContent(testModel: TestModel): @Composable () -> Unit = { Text("Score ${NumberFormatter.format(testModel.score)}") }

fun AnalysisDetailsAction(dialog: CheckTestStatusDialog, testModel: TestModel): () -> Unit = NavigateToTestAnalysisAction(dialog, testModel)

/** Deletes the confirmed analysis. */
suspend fun CoroutineScope.TestAnalysisCoroutine(testModel: TestModel, dialog: CheckTestStatusDialog) =
    DeleteAnalysisAction(testModel, dialog)(this)

internal val TestAnalysisNavOptions = com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisNavOptions

internal val cancelButtonLambda = NavigationComposables.cancelButton
