package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.models.Chapter
import com.tellefen.android.tallator.models.ChapterListResponse
import com.tellefen.android.tallator.models.PersonalizedPaper
import com.tellefen.android.tallator.models.PersonalizedQuestionType
import com.tellefen.android.tallator.models.QuestionGroup
import app.ApiClient.ErrorLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import request.QuestionsRequest

class ChaptersFragment : Fragment() {

    /**
     * The state the four screens of a one-subject personalised test share (chapters, papers,
     * question types, prepare), under the names their helpers read it by.
     */
    open class ViewModel : androidx.lifecycle.ViewModel() {
        val initState = MutableLiveData<UiState<ChapterListResponse, ServiceException>>(
            UiState.initialized()
        )
        val papersState = MutableLiveData<UiState<List<PersonalizedPaper>, ServiceException>>(
            UiState.initialized()
        )
        val optionsState = MutableLiveData<UiState<List<PersonalizedQuestionType>, ServiceException>>(
            UiState.initialized()
        )
        val statusState = MutableLiveData<UiState<List<QuestionGroup>, ServiceException>>(
            UiState.initialized()
        )

        /**
         * Compose state, so composables that read these sets recompose whenever a new set is
         * assigned.
         */
        var selectedChapters by
            mutableStateOf<Set<Chapter.Chapter>>(setOf())
        var selectedPapers by
            mutableStateOf<Set<PersonalizedPaper.Paper>>(setOf())
        var selectedOptions by
            mutableStateOf<Set<PersonalizedQuestionType>>(setOf())

        val isLoading = MutableStateFlow(false)
        val includeAll = MutableStateFlow(false)
        val sortDescending = MutableStateFlow(false)

        /** The chapters screen reads the chapter list as its state and the out-of-syllabus row's flag as its position. */
        val state get() = initState
        val pagePosition get() = includeAll
        val items get() = selectedChapters
        val sortByYear get() = includeAll

        /** The loaded papers, as Compose state for the papers screen. */
        val papers = mutableStateOf<List<PersonalizedPaper>?>(null)
        val selectionKey get() = selectedPapers

        /** A year's "SELECT ALL" adds all its papers; a paper's switch adds or removes it. */
        fun addPaper(paper: PersonalizedPaper) {
            selectedPapers = selectedPapers + paper.papers
        }

        fun addPaper(paper: PersonalizedPaper.Paper) {
            selectedPapers = if (paper in selectedPapers) selectedPapers - paper else selectedPapers + paper
        }

        val questionTypesState get() = optionsState
        var selectedQuestionTypes
            get() = selectedOptions
            set(value) { selectedOptions = value }
        val selectedQuestionTypesState get() = SelectedOptionsHolder(this)

        /** The chapter row's check box and the card's "SELECT ALL" store a new set through these. */
        @JvmName("selectedChaptersNow")
        fun getSelectedChapters() = selectedChapters

        @JvmName("selectChapters")
        fun setSelectedChapters(chapters: Set<Chapter.Chapter>) {
            selectedChapters = chapters
        }

        @JvmName("selectedOptionsNow")
        fun getSelectedOptions() = selectedOptions

        /** Builds the test's questions: the prepare screen's "START TEST" (statusState). */
        suspend fun generateTest(groupBy: String, page: QuestionsRequest.Page) = getQuestions(groupBy, page)
    }

    /** The question-types screen's toggle writes a new selection through this holder's value. */
    class SelectedOptionsHolder(private val viewModel: ViewModel) {
        var value: Set<PersonalizedQuestionType>
            get() = viewModel.selectedOptions
            set(v) { viewModel.selectedOptions = v }
    }

    /**
     * Scoped to the activity through activityViewModels, so selections and states outlive this
     * fragment and are shared with any other fragment of the same activity that asks for it.
     */
    class ChaptersViewModel : ViewModel() {
        /** The chapters the current papers and paper selection were loaded for. */
        private var papersChapters: Set<Chapter.Chapter>? = null

        /** The papers screen's retry. */
        fun refreshPapers() = getPapers()

        fun getPapers() {
            // A selection made for other chapters is dropped first, so their papers are fetched.
            if (papersChapters != selectedChapters) selectedPapers = setOf()
            // Papers are fetched only while none are selected. The reset below therefore only ever
            // assigns an empty set to an already empty one.
            if (selectedPapers.isNotEmpty()) return
            selectedPapers = setOf()
            papersChapters = selectedChapters
            viewModelScope.launch {
                try {
                    papersState.value = UiState.loading()
                    val chapters = selectedChapters.toList()
                    val allPapers = EGPastQuestion.implementation.fetchPapersByIds(
                        chapters,
                        includeAll.value && sortDescending.value
                    )
                    papersState.value = UiState.success(allPapers)
                    papers.value = allPapers
                } catch (e: ServiceException) {
                    papersState.value = UiState.error(e)
                }
            }
        }
    }

    val viewModel: ChaptersViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clears the activity-scoped state first. Otherwise loadChapters would see chapters left
        // over from an earlier visit and skip loading.
        // A recreated fragment (rotation, restore) keeps the selections made so far.
        if (savedInstanceState == null) {
            viewModel.selectedChapters = setOf()
            viewModel.selectedPapers = setOf()
            viewModel.selectedOptions = setOf()

            viewModel.initState.value = UiState.initialized()
            viewModel.papersState.value = UiState.initialized()
            viewModel.optionsState.value = UiState.initialized()
            viewModel.statusState.value = UiState.initialized()
        }

        // Catches only what loadChapters throws directly, such as a missing argument. Errors in
        // the launched request arrive later through initState.
        try {
            loadChapters()
        } catch (t: Throwable) {
            ErrorLogger.log(t)
            findNavController().navigateUp()
        }
    }

    fun loadChapters() {
        // All four arguments must be present; a missing one throws here.
        val country = requireArguments().getString("country")!!
        val examGroup = requireArguments().getString("examGroup")!!
        val exam = requireArguments().getString("exam")!!
        val subject = requireArguments().getString("subject")!!

        viewModel.apply {
            // Returns from loadChapters itself, since apply is inline, so no request starts while
            // chapters are selected.
            if (selectedChapters.isNotEmpty()) return

            selectedChapters = setOf()
            viewModelScope.launch {
                try {
                    initState.value = UiState.loading()
                    val chapters = EGPastQuestion.implementation.fetchPaperDetail(
                        country,
                        examGroup,
                        exam,
                        subject,
                        includeAll.value && sortDescending.value
                    )
                    includeAll.value = chapters.pageInfo?.hasMore ?: false
                    initState.value = UiState.success(chapters)
                } catch (e: ServiceException) {
                    initState.value = UiState.error(e)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle, so it is rebuilt
            // together with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ChaptersScreen(this@ChaptersFragment)()
            }
        }
        return composeView
    }
}
