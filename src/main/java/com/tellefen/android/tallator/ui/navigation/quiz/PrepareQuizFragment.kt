/*
 * Bottom sheet that draws its preparation screen in Compose and calls loadQuiz with its "id"
 * argument on every resume. The nested view model holds the quiz state, starting as loading, and
 * creates its session observer lazily from that state's quiz id. Starting a quiz runs
 * StartQuizAction on the fragment's lifecycle scope.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.tallator.database.PYQQuizSessionDatabase
import com.tellefen.android.tallator.models.QuizSessionEntity
import com.tellefen.android.tallator.models.QuizWithQuestions
import androidx.lifecycle.lifecycleScope
import com.google.accompanist.themeadapter.material.MdcTheme
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PrepareQuizFragment : EGBottomSheetDialogFragment() {

    internal val viewModel = viewModels<PrepareViewModel>()

    class PrepareViewModel : ViewModel() {
        internal val sessionState =
            MutableStateFlow<UiState<QuizWithQuestions?, ServiceException>>(
                UiState.loading()
            )
        // The same object as sessionState, typed read-only for readers.
        internal val exposedState: StateFlow<UiState<QuizWithQuestions?, ServiceException>> = sessionState

        // Built on first access from the quiz id the state then holds, and that id stays fixed;
        // reading it while the state has no data throws a NullPointerException.
        internal val sessionDaoLazy = lazy {
            PYQQuizSessionDatabase.getInstance().sessionDao().observeSessionById(
                sessionState.value.data?.quizId!!
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition's disposal to the view tree's lifecycle rather than to window
            // detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    PrepareQuizContent(this@PrepareQuizFragment)
                }
            }
        }
    }

    /** Start: the quiz's session (kept or new), then the quiz itself. */
    fun startQuiz(quiz: QuizWithQuestions) {
        lifecycleScope.launch { StartQuizAction(quiz, this@PrepareQuizFragment).run(this) }
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel.value
        val id = requireArguments().getString("id")!!
        // Runs on the view model's scope, so leaving the fragment does not cancel the load;
        // clearing the view model does.
        model.viewModelScope.launch {
            model.loadQuiz(id)
        }
    }
}
