/*
 * Preview screen that takes every input of the base preview fragment from the activity-scoped view
 * model it shares with the analysis screen. It overrides each property with a getter, so every
 * read reflects the model's current questions, subject grouping, languages, language flow and
 * pager position.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.fragment.app.activityViewModels
import quiz.question.Question
import com.tellefen.android.tallator.ui.analysis.AnalysisPreviewFragment
import kotlinx.coroutines.flow.StateFlow as a1_2
import kotlinx.coroutines.flow.MutableStateFlow as n0_2

class QuestionsPreviewFragment : AnalysisPreviewFragment() {

    // Shares the activity-scoped view model used by QuizAnalysisFragment
    private val quizAnalysisViewModel: QuizAnalysisFragment.ViewModel by activityViewModels()

    override val allQuestions: List<Question> get() = quizAnalysisViewModel.questionList

    override val groupedQuestions: Map<String, List<Question>>
        get() = quizAnalysisViewModel.questionsBySubject

    override val languages: Set<String>
        get() = quizAnalysisViewModel.allKeys

    override val currentLang: a1_2<String>
        get() = quizAnalysisViewModel.languageFlow

    /**
     * This is the view model's own mutable flow, so any value written to it is held in the shared
     * model.
     */
    override val viewPagerPosition: n0_2<Int>
        get() = quizAnalysisViewModel.currentIndex

}
