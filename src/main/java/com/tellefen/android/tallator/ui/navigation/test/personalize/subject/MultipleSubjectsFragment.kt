/*
 * Runs a two-page form switched by the view model's page flow. The subjects page builds the
 * subject selection, and Next moves to the chapters page and loads their chapters. The chapters
 * page edits the title, time, per-subject count, chapter ticks and strict mode, validates them and
 * calls loadQuestions. The result reaches the fragment only through the questionsState LiveData
 * observed in onViewCreated. All form state lives in the view model, so recompositions and rebuilt
 * views keep it.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.exam.catalog.Subject
import com.google.accompanist.themeadapter.material.MdcTheme
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.extensions.compose.LoadingIndicator
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.models.Chapter
import com.tellefen.android.tallator.models.PersonalizedSubjectsResponse
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.ui.components.StrictModeSwitch
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import request.QuestionsRequest
import uistate.isLoading
import uistate.isSuccess

/**
 * A personalised test of several subjects (route past-question-pesonalized-multiple-subject-test,
 * behind the quota gate): the exam's subjects (POST tests/personalize/subjects) to choose from, then
 * the chosen subjects' chapters (POST tests/personalize/subject/chapters), a title, the time and how
 * many questions each subject gives. Start asks each subject's questions (POST
 * tests/personalize/subject/questions); UiStateHandler and SubjectSubmitAction then store them with
 * the settings ("pq-mng-v1" "ls") and open the test (past-question-test).
 */
class MultipleSubjectsFragment : Fragment() {

    /**
     * The Compose pages only read and write these fields, so the form survives configuration
     * changes.
     */
    class ViewModel : androidx.lifecycle.ViewModel() {
        /**
         * Back on the chapters page sets SUBJECT again instead of leaving the fragment.
         */
        enum class Page { SUBJECT, CHAPTER }

        /**
         * Drives the subjects page's content, loading indicator and error view.
         */
        val subjectsState = MutableStateFlow<UiState<PersonalizedSubjectsResponse, ServiceException>>(UiState.initialized())
        /** The subjects have out-of-syllabus questions, which may be asked for. */
        val outOfSyllabus = MutableStateFlow(false)
        /**
         * Has no effect unless outOfSyllabus is true; see includeOutOfSyllabus.
         */
        val outOfSyllabusSelected = MutableStateFlow(false)
        /**
         * Order of selection, which later sets the order of the chapter sections and of the
         * question groups.
         */
        val selectedSubjects = MutableStateFlow(emptyList<Subject>())
        val page = MutableStateFlow(Page.SUBJECT)
        /**
         * Built with associateWith, so the map keeps the order of selectedSubjects.
         */
        val chaptersState = MutableStateFlow<UiState<Map<Subject, List<Chapter.Chapter>>, ServiceException>>(UiState.initialized())
        /**
         * A set, so a chapter cannot be counted twice; the chapters' own equality decides which
         * count as the same.
         */
        val selectedChapters = MutableStateFlow(emptySet<Chapter.Chapter>())
        /** The test's title. */
        val query = mutableStateOf("")
        /** The test's time, in minutes. */
        val duration = mutableLongStateOf(60L)
        /** The most questions each subject gives. */
        val maxQuestions = mutableLongStateOf(25L)
        val strictMode = MutableStateFlow(false)
        /**
         * LiveData rather than a flow, because the fragment observes it with the view lifecycle in
         * onViewCreated.
         */
        val questionsState = MutableLiveData<UiState<List<QuestionGroup>, ServiceException>>(UiState.initialized())

        /**
         * Subjects load once per view model, as soon as it is created.
         */
        init {
            loadSubjects()
        }

        /**
         * Also the retry action of the subjects error view.
         */
        fun loadSubjects() = LoadSubjectsAction(this)()

        /**
         * Out-of-syllabus questions are asked for only when the subjects offer them and the box is
         * ticked; a leftover tick does nothing while the flag is false.
         */
        private val includeOutOfSyllabus get() = outOfSyllabus.value && outOfSyllabusSelected.value

        /** Loads the chosen subjects' chapters, every one of them selected to begin with. */
        fun loadChapters() {
            // Runs in viewModelScope, so the load continues across view rebuilds and stops only
            // when the view model is cleared.
            viewModelScope.launch {
                chaptersState.value = UiState.loading()
                try {
                    // Fetches one subject after another and flattens each subject's papers into
                    // one chapter list; the first ServiceException drops everything and sets the
                    // error state.
                    val chapters = selectedSubjects.value.associateWith { subject ->
                        EGPastQuestion.implementation.fetchPapers(subject.country, subject.examGroup, subject.exam, subject.id, includeOutOfSyllabus)
                            .flatMap { it.chapters }
                    }
                    // Selection is set before success, so the first drawn list has every box
                    // ticked; each reload resets earlier unticking.
                    selectedChapters.value = chapters.values.flatten().toSet()
                    chaptersState.value = UiState.success(chapters)
                } catch (e: ServiceException) {
                    chaptersState.value = UiState.error(e)
                }
            }
        }

        /** Asks each subject's questions from its selected chapters; each group is titled after its subject. */
        fun loadQuestions() {
            // Same scope rule as loadChapters; the result goes to the LiveData that UiStateHandler
            // observes.
            viewModelScope.launch {
                questionsState.value = UiState.loading()
                try {
                    val groups = selectedSubjects.value.flatMap { subject ->
                        val chapters = selectedChapters.value.filter { it.subject == subject.id }
                        // A subject with none of its chapters ticked sends no request and adds no
                        // group. Each request asks page 0 of size maxQuestions, and titles become,
                        // for example, "Physics: Mechanics".
                        if (chapters.isEmpty()) emptyList() else EGPastQuestion.implementation.fetchPapersByQuery(
                            QuestionsRequest.Page(maxQuestions.longValue, 0), "chapter", chapters, emptyList(), emptyList(), includeOutOfSyllabus
                        ).map { it.copy(title = "${subject.title}: ${it.title}") }
                    }
                    questionsState.value = UiState.success(groups)
                } catch (e: ServiceException) {
                    questionsState.value = UiState.error(e)
                }
            }
        }
    }

    /**
     * Resolved lazily without synchronization; one owner feeds the store, the extras and the
     * factory, so all three agree.
     */
    private val owner = lazy(LazyThreadSafetyMode.NONE, viewModelOwnerProducer(fragmentProvider()))

    val viewModel: ViewModel by createViewModelLazy(
        ViewModel::class, viewModelStoreProducer(owner), creationExtrasProducer(owner), viewModelFactoryProducer(owner)
    )

    /**
     * Only one page composes at a time, chosen by the page flow, so switching page replaces the
     * whole content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    val page by viewModel.page.collectAsState()
                    if (page == ViewModel.Page.SUBJECT) SubjectsPage() else ChaptersPage()
                }
            }
        }

    /**
     * Bound to the view lifecycle, so the observer stops with the view and is added again for each
     * new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.questionsState.observe(viewLifecycleOwner, FunctionObserver(UiStateHandler(this)))
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun SubjectsPage() {
        val subjects by viewModel.subjectsState.collectAsState()
        val selectedSubjects = viewModel.selectedSubjects.collectAsState()
        val outOfSyllabus by viewModel.outOfSyllabus.collectAsState()
        val outOfSyllabusSelected by viewModel.outOfSyllabusSelected.collectAsState()
        // The form draws only on success; the loading indicator and error view after this block
        // decide from the same state.
        if (subjects.isSuccess()) Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            LazyColumn(Modifier.fillMaxWidth().weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(subjects.data?.subjects.orEmpty(), key = { it.id }) { subject ->
                    val selected = remember(subject) { derivedStateOf(isSubjectSelected(selectedSubjects, subject)) }
                    Card(
                        onClick = ToggleSubjectSelection(viewModel, selected, selectedSubjects, subject),
                        modifier = Modifier.fillMaxWidth(),
                        border = if (selected.value) BorderStroke(2.dp, colorResource(R.color.md_green_500)) else null
                    ) {
                        Text(subject.title, Modifier.padding(16.dp), style = MaterialTheme.typography.h6)
                    }
                }
                // The checkbox sits as the list's last item and appears only when the subjects
                // report out-of-syllabus questions.
                if (outOfSyllabus) item {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(outOfSyllabusSelected, { viewModel.outOfSyllabusSelected.value = it })
                        Text("Include out of syllabus questions")
                    }
                }
            }
            // Each Next reloads the chapters, resetting the chapter selection. The button is
            // enabled only while at least one subject is selected.
            OutlinedButton(
                onClick = {
                    viewModel.page.value = ViewModel.Page.CHAPTER
                    viewModel.loadChapters()
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = selectedSubjects.value.isNotEmpty(),
                shape = CircleShape
            ) { Text("Next") }
        }
        // The indicator and error view can draw over the same space the form uses.
        if (subjects.isLoading()) LoadingIndicator(Modifier.fillMaxSize())
        ErrorControllerCompose(Modifier.fillMaxSize(), subjects, ErrorController.ComposeConfig(actionTextResId = R.string.action_retry, actionListener = { viewModel.loadSubjects() }))
    }

    @Composable
    private fun ChaptersPage() {
        val chapters by viewModel.chaptersState.collectAsState()
        val selectedChapters by viewModel.selectedChapters.collectAsState()
        val strictMode by viewModel.strictMode.collectAsState()
        if (chapters.isSuccess()) Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Titles are cut to 200 characters as typed.
                OutlinedTextField(viewModel.query.value, { viewModel.query.value = it.take(200) }, Modifier.fillMaxWidth(), label = { Text("Enter Title") }, singleLine = true)
                // Keeps digits only, at most three, so time ranges from 0 to 999 minutes. "1a20"
                // gives 120, "1234" gives 123, and an empty field gives 0.
                OutlinedTextField(
                    viewModel.duration.longValue.toString(), { viewModel.duration.longValue = it.filter(Char::isDigit).take(3).toLongOrNull() ?: 0L },
                    Modifier.fillMaxWidth(), label = { Text("Total Time (in minutes)") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
                // Parsed the same way, so each subject may ask for 0 to 999 questions.
                OutlinedTextField(
                    viewModel.maxQuestions.longValue.toString(), { viewModel.maxQuestions.longValue = it.filter(Char::isDigit).take(3).toLongOrNull() ?: 0L },
                    Modifier.fillMaxWidth(), label = { Text("Max questions per subject") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
                // Sections follow the map's order, which is the order the subjects were chosen.
                chapters.data.orEmpty().forEach { (subject, list) ->
                    Text(subject.title, style = MaterialTheme.typography.h6)
                    list.forEach { chapter ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Each toggle builds a new set, so the StateFlow sees a changed value
                            // and emits.
                            Checkbox(chapter in selectedChapters, { checked ->
                                viewModel.selectedChapters.value = if (checked) selectedChapters + chapter else selectedChapters - chapter
                            })
                            Text(chapter.title)
                        }
                    }
                }
                StrictModeSwitch(strictMode) { viewModel.strictMode.value = it }
            }
            OutlinedButton(
                onClick = {
                    when {
                        // Checks run in order and only the first failing one shows; a blank title
                        // with zero time shows only "Title required!".
                        viewModel.query.value.isBlank() -> Toast.makeText(requireContext(), "Title required!", Toast.LENGTH_SHORT).show()
                        viewModel.duration.longValue <= 0L -> Toast.makeText(requireContext(), "Total time can't be negative or zero", Toast.LENGTH_SHORT).show()
                        viewModel.maxQuestions.longValue <= 0L -> Toast.makeText(requireContext(), "Max questions can't be zero", Toast.LENGTH_SHORT).show()
                        // Checks the ticked chapters as a whole, so one subject may still have
                        // none, and loadQuestions then skips it.
                        selectedChapters.isEmpty() -> Toast.makeText(requireContext(), "Please select chapters", Toast.LENGTH_SHORT).show()
                        else -> viewModel.loadQuestions()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                shape = CircleShape
            ) { Text("Start Test") }
        }
        if (chapters.isLoading()) LoadingIndicator(Modifier.fillMaxSize())
        // Its retry reloads the chapters with the current subjects, which resets the chapter
        // ticks.
        ErrorControllerCompose(Modifier.fillMaxSize(), chapters, ErrorController.ComposeConfig(actionTextResId = R.string.action_retry, actionListener = { viewModel.loadChapters() }))
        // Registered only while this page is composed, so back on the subjects page leaves the
        // fragment as usual.
        BackHandler { viewModel.page.value = ViewModel.Page.SUBJECT }
    }
}
