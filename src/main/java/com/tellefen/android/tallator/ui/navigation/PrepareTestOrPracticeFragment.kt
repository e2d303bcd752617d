/*
 * Builds a screen where the user prepares a test or a practice session from past questions for one
 * content id. The fragment reads its arguments from its own bundle or from the hosting activity's
 * intent. It passes the test flag and title to its view model and hosts a Compose view whose
 * content is given the fragment itself. Once background question work is done, the view model
 * fetches metadata and question groups off the main thread, prunes them, derives chapter and
 * language lists and PersonalizeSettings, and publishes loading, success or error through
 * questionsResult. Most properties at the end of the view model are aliases over the same few
 * state holders.
 */
package com.tellefen.android.tallator.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import com.tellefen.android.core.ui.RequestState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.models.QuestionType
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.metadata.EGMetadata
import com.tellefen.android.core.ui.isLoading
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.models.flattenGroupQuestions
import com.tellefen.android.tallator.EGPastQuestion
import com.google.accompanist.themeadapter.material.MdcTheme
import app.ApiClient
import app.exam.catalog.PyqItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File

class PrepareTestOrPracticeFragment : Fragment() {
    /**
     * The flag arrives as a string; toBoolean is true only for "true" in any case, so any other
     * value or a missing key (default "false") means practice.
     */
    val isTest by lazy { fragmentArguments.getString("isTest", "false").toBoolean() }
    /**
     * Read through .value. "id" wins over "metaId", and when neither is present the !! throws on
     * first read.
     */
    val contentId = lazy { fragmentArguments.getString("id") ?: fragmentArguments.getString("metaId")!! }
    /**
     * viewModels scopes the view model to this fragment, so loaded questions survive configuration
     * changes.
     */
    val viewModel by viewModels<ViewModel>()
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // findNavController throws unless the fragment sits inside a navigation host.
        navController = findNavController()

        // isTest and title must be set before loadQuestions runs from onViewCreated, because the
        // load reads both.
        viewModel.isTest = isTest
        viewModel.title = fragmentArguments.getString("title")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle rather than to the
        // fragment's own.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            MdcTheme {
                // The call returns a composable that is invoked at once with ().
                PrepareTestOrPracticeContent(
                    this@PrepareTestOrPracticeFragment
                )()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load the questions once no background work is left running.
        EGPastQuestion.workInfos.observe(viewLifecycleOwner) {
            // workInfos can emit many times. While a load is running, repeat calls return early
            // because forceLoad is false, but a later matching emission after a load ends starts a
            // fresh one.
            if (it.isEmpty() || it.first().state.isFinished) {
                viewModel.loadQuestions(contentId.value)
            }
        }
    }

    class ViewModel : androidx.lifecycle.ViewModel() {
        /**
         * Holds the latest inner load coroutine so that the next load can join it first.
         */
        private var loadJob: Job? = null

        /**
         * The preference is read once, on first access, with "1" as the default. Later preference
         * edits don't reach this state, but assigning its value does.
         */
        val chapterOrderLazy by lazy {val splaPref = PreferenceManager.getDefaultSharedPreferences(ApiClient.context);mutableStateOf (splaPref.getString("pq_chapter_question_order", "1")!!)  }
        val isReviewing = mutableStateOf(true)
        var isSubjective by mutableStateOf(false)


        /**
         * Starts as initialized, then goes to loading and ends as success with the pruned groups
         * or as error. Only ServiceException is mapped to error.
         */
        val questionsResult: MutableLiveData<UiState<List<QuestionGroup>, ServiceException>> =
            MutableLiveData(UiState.Factory.initialized())

        // Metadata about the content
        var metadata by mutableStateOf(PersonalizeSettings())

        /**
         * Null until getMeta returns, and it stays null if getMeta returns null.
         */
        val metaData = MutableStateFlow(null as PyqItem?)
        val isLoading = mutableStateOf(false)

        var isTest = false
        val selectedChapter = mutableStateOf<String?>(null)
        val selectedLanguage = mutableStateOf<String?>(null)

        val hasQuestions = MutableStateFlow(false)
        val includeAnswered = MutableStateFlow(false)
        val includeSkipped = MutableStateFlow(false)

        var title : String? = null

        fun loadQuestions(metaId: String, forceLoad: Boolean = false) {
            if (questionsResult.value?.state?.isLoading == true && !forceLoad) return
            // Set at once (the callers run on the main thread), so a second call before the load
            // below starts returns above.
            questionsResult.value = UiState.Factory.loading()

            // The Default dispatcher keeps fetching and file deletion off the main thread, which
            // is why the LiveData is updated with postValue inside.
            viewModelScope.launch(Dispatchers.Default) {
                // Wait for a previous load to finish before starting a new one.
                loadJob?.join()
                // Launched as a child in viewModelScope, so clearing the view model cancels it.
                loadJob = launch {
                    questionsResult.postValue(UiState.Factory.loading())
                    try {
                        val data = EGMetadata.getMeta(metaId)
                        metaData.value = data
                        // True only when the out-of-syllabus count is above zero; a null metadata,
                        // pyq or count gives false.
                        hasQuestions.value = data?.pyq?.count.let { (it?.outOfSyllabus ?: 0) > 0 }
                        // Both flags are read at this moment, so changing them later affects only
                        // the next load.
                        val result = EGPastQuestion.getMetaQuestions(metaId,includeAnswered.value,includeSkipped.value)
                        val baseDir = ApiClient.context.getNoBackupFilesDir()
                        val destinationDir = File(baseDir, "tellefen-pyq-images")
                        // Empties this image folder under the no-backup directory on every load.
                        destinationDir.deleteRecursively()
                        // Drops null groups and empty ones. For example, [A with 3 questions,
                        // null, B with 0] becomes [A].
                        val filteredTest = result.mapNotNull {
                            if (it?.questions?.isNotEmpty() == true) {
                                it
                            } else {
                                null
                            }
                        }
                        if (isTest) {
                            // In a test, fill-in-the-blank and subjective questions are removed
                            // from each group in place, and any group left without questions stays
                            // in the list.
                            filteredTest.forEach{ itt->itt.questions = itt.questions.filterNot { it.type == QuestionType.FILL_BLANKS || it.type== QuestionType.SUBJECTIVE}}
                        }
                        val languages = mutableSetOf<String>()
                        // The set keeps insertion order, so "all" is first and selectedChapter
                        // below starts as "all".
                        val chapters = mutableSetOf("all")
                        // Positions run 0, 1, 2… across all groups in flattened order.
                        flattenGroupQuestions(filteredTest).forEachIndexed { index, groupQuestion ->
                            groupQuestion.userState.position = index
                            languages.addAll(groupQuestion.languages)
                            chapters.add(groupQuestion.chapter)
                        }
                        // Both properties are lateinit, so reading subjects or languages before
                        // the first load gets this far throws
                        // UninitializedPropertyAccessException.
                        chapterCode = chapters.toList()
                        languaged = languages.toList()
                        // A title from the arguments wins over the metadata title; with neither,
                        // the title is empty.
                        val testName = title ?: data?.title.orEmpty()
                        metadata = PersonalizeSettings(
                            id = metaId,
                            title = testName,
                            isTest = isTest,
                            totalQuestions = flattenGroupQuestions(filteredTest).size,
                            // A test's time is, to begin with, the time its questions allot.
                            maxTime = if (isTest) flattenGroupQuestions(filteredTest).sumOf { it.timeAllotted } else 0,
                            type = if (data?.type == "paper") "paperWise" else if (data?.type == "chapterTopic") "topicWise" else "chapterWise",
                            language = languages.firstOrNull() ?: "en"
                        )
                        selectedChapter.value = chapters.firstOrNull()
                        selectedLanguage.value = languages.firstOrNull() ?: "en"
                        // Posted last, so when observers see success, chapters, languages and
                        // metadata are already set.
                        questionsResult.postValue(UiState.Factory.success(filteredTest))
                    } catch (e: ServiceException) {
                        questionsResult.postValue(UiState.Factory.error(e))
                    }
                }
            }
        }
        var includeAll: Boolean = false
        lateinit var languaged: List<String>
        lateinit var chapterCode: List<String>

        // The names the screen's content and its start job read these values under.
        val uiState get() = questionsResult
        var isBusy by mutableStateOf(false)
        val params get() = metaData
        val paperFlow get() = metaData
        val showSyllabusOptions get() = hasQuestions
        /**
         * includeOutOfSyllabus reads the same flow as includeAnswered, and replaceOutOfSyllabus
         * and includeFlagged both read includeSkipped. Writing through any alias therefore changes
         * the filter used by the next load.
         */
        val includeOutOfSyllabus get() = includeAnswered
        val replaceOutOfSyllabus get() = includeSkipped
        val includeFlagged get() = includeSkipped
        val subjects get() = chapterCode
        val languages get() = languaged
        val selectedSubject get() = selectedChapter
        /**
         * Both return the current boolean of isReviewing, not the state holder.
         */
        val isPortraitLayout get() = isReviewing.value
        val isReviewingValue get() = isReviewing.value
        /**
         * These four all return the single chapterOrderLazy holder; the first one touched triggers
         * the preference read.
         */
        val questionOrder get() = chapterOrderLazy
        val chapterOrder get() = chapterOrderLazy
        val sortBy get() = chapterOrderLazy
        fun statusState() = chapterOrderLazy
        val strictMode get() = isLoading
        fun currentMetadata() = metadata
        /** Per mille of the questions loaded: the start buttons open at 1000. */
        fun progressState() = mutableLongStateOf(if (questionsResult.value?.state == RequestState.SUCCESS) 1000L else 0L)
        /**
         * Passes straight to loadQuestions with forceLoad given explicitly.
         */
        fun loadSelectedPaper(metaId: String, forceLoad: Boolean) = loadQuestions(metaId, forceLoad)

    }

    val fragmentArguments: Bundle
        get() {
            // Throws only when the fragment has no arguments and the activity intent has no extras
            // as well. Otherwise the fragment's arguments take precedence.
            if (arguments == null && requireActivity().intent.extras == null) {
                throw IllegalStateException("Fragment couldn't find any extras data")
            }

            return arguments ?: requireActivity().intent.extras ?: Bundle(0)
        }
}
