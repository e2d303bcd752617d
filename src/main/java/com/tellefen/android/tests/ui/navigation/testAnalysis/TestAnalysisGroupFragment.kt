/*
 * Hosts the group analysis screen in a fragment. onCreate navigates up unless the activity-scoped
 * analysis has loaded successfully and an id argument exists. It then runs a GroupProcessor in the
 * background with the pos and id arguments and the fragment-scoped GroupViewModel. onCreateView
 * renders AnalysisScreenComposable in a ComposeView under MdcTheme.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tests.models.Performance
import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.TestAnalysis
import com.tellefen.android.tests.ui.viewmodels.TestAnalysisViewModel
import com.google.accompanist.themeadapter.material.MdcTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uistate.isSuccess

class TestAnalysisGroupFragment : Fragment() {

  /** Shared with the activity to read the loaded analysis */
  val viewModel = activityViewModels<TestAnalysisViewModel>()
  /**
   * Scoped to this fragment, so its state and viewModelScope outlive the fragment's view.
   */
  val groupViewModel = viewModels<GroupViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = ComposeView(requireContext())

    // Disposes the composition when the view tree's lifecycle owner, here the fragment's view, is
    // destroyed.
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

    view.setContent {
      MdcTheme {
        AnalysisScreenComposable(
          fragment = this,
          thisApply = view
        )()
      }
    }

    return view
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The analysis must already be loaded and an id passed in; otherwise go back
    val questions = viewModel.value.analysis.stateFlow.value
    val argumentsId = arguments?.getString("id")
    if (!questions.isSuccess() || argumentsId == null) {
      findNavController().navigateUp()
      return
    }

    // A missing pos falls back to "-1", and a non-numeric pos also becomes -1 through toIntOrNull.
    val pos = requireArguments().getString("pos", "-1")!!.toIntOrNull() ?: -1
    // The null check above means id is present here, and toInt throws if it is not numeric.
    val id = requireArguments().getString("id", "1")!!.toInt()

    // Leaves onCreate without processing when the successful state carries no analysis.
    val testAnalysis = questions.data as TestAnalysis? ?: return

    // The work runs on Dispatchers.Default in the view model's scope, so clearing GroupViewModel
    // cancels it.
    groupViewModel.value.viewModelScope.launch(Dispatchers.Default) {
      val groupProcessor = GroupProcessor(pos, testAnalysis, id, groupViewModel.value)
      with(groupProcessor) { invoke() }
    }
  }

  class GroupViewModel : ViewModel() {
    val groups = MutableLiveData<UiState<List<AnalysisModel.AnalysisGroupEntry>, Exception>>(UiState.initialized())

    data class Group(
      val title: String,
      val performance: Performance,
      val childTitleRes: Int = -1,
      val childs: List<Group> = emptyList(),
      val questions: Map<String, List<Question>>
    )
  }

  /** A group as its card shows it: its questions, their answers and figures, and its parts. */
  class AnalysisModel {
    data class AnalysisGroupEntry(
      val title: String,
      val questions: List<Question>,
      val responses: List<Question.AnswerState>,
      val testTime: Long,
      val accuracy: Int,
      val negativeMarks: Double,
      val childTitle: String = "",
      val children: List<AnalysisGroupEntry> = emptyList(),
    ) : java.io.Serializable
  }
}

/** A response left unanswered. */
val Question.AnswerState.isUnanswered: Boolean get() = !isAnswered
