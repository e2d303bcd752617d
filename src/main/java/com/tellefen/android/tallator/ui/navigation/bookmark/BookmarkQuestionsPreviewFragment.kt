/*
 * Shows a group's bookmarked questions one per page in a ViewPager2, drawing each page's question
 * into a WebView. The host fragment copies its arguments into a ViewModel, observes the question
 * state and calls loadData, which fetches on the IO dispatcher and posts a UiState; on success the
 * pager gets one SingleQuestionFragment per question. Each page gets only its index and reads its
 * question and the language from the same ViewModel, found through the parent fragment. While the
 * host is resumed, a StopWatch posts tick events over EventBus; resumed pages add time to their
 * question and push an update into the page.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ApiClient
import databinding.QuestionContainer
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.mixed.StopWatch
import com.tellefen.android.core.ui.TestTimeUpdateEvent
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.html.QuestionHTMLBuilder as QuestionHtmlBuilder
import com.tellefen.android.design.html.QuestionJSInterface
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.android.design.views.errorController as createErrorControllerForFragment
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.impl.BookmarkGroupImpl
import com.tellefen.android.tallator.models.Question
import androidx.fragment.app.DialogFragment as ChangeLanguageDialog
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewutils.disableOverscroll as configurePager
import status.StatusChecks.isLoading
import com.tellefen.android.core.ui.RequestState
import quiz.question.typeLabel

/**
 * Requires the layout to contain progress and viewPager views, and requires groupId and questionId
 * arguments; type is optional.
 */
class BookmarkQuestionsPreviewFragment :
    Fragment(R.layout.past_year_question_bookmark_questions_preview) {

    /**
     * Holds the root view only between onViewCreated and onDestroyView, so the fragment keeps no
     * destroyed view.
     */
    private var binding: FrameLayout? = null
    /**
     * Scoped to this fragment; the page fragments get this same instance through
     * requireParentFragment.
     */
    private val viewModel: ViewModel by viewModels()

    private var languageDialog: ChangeLanguageDialog? = null
    private var menuResId = R.menu.past_year_question_preview_menu

    /**
     * The retry action just calls loadData again; loadData's own loading check ignores the tap
     * while a fetch is already marked as loading.
     */
    private val errorView by createErrorControllerForFragment(
        ErrorController.Config(
            actionTextResId = R.string.action_retry,
            actionListener = {
                viewModel.loadData()
            }
        )
    )

    /**
     * groupId must be set before loadData runs, because reading an unset lateinit property throws.
     */
    class ViewModel : androidx.lifecycle.ViewModel() {
        var type: String? = null
        lateinit var groupId: String
        lateinit var questionId: String
        val bookmarkedIds = mutableSetOf<String>()

        // Starts as "en"; pages rebuild their HTML whenever it changes, and also fall back to "en"
        // when it is null.
        val language = MutableLiveData("en")
        val questions = MutableLiveData<UiState<List<Question>, ServiceException>>(UiState.initialized())

        // Returns at once when the current state counts as loading, so repeated calls don't stack
        // extra fetches on top of a running one.
        fun loadData(){
            val currentState = questions.value?.state

            if(isLoading(currentState))
                return

            viewModelScope.launch(Dispatchers.IO) {
                questions.postValue(UiState.loading())

                bookmarkedIds.clear()
                val list = ArrayList<Question>()
                try {
                    
                    // Only the exact value "chapter" picks the chapter source; any other type,
                    // null included, reads the bookmark group with false.
                    val ql = if (type == "chapter") {
                        EGPastQuestion.fetchChapterBookmarkQuestions(groupId)
                    } else {
                        BookmarkGroupImpl.getQuestions(groupId, false)
                    }
                    // Stamps each question with its list index, so the third question gets
                    // position 2.
                    for ((index, question) in ql.withIndex()) {
                        question.userState.position = index
                    }
                    list += ql

                    withContext(Dispatchers.Default) {
                        list.forEach {
                            it.languages.forEach { language ->
                                bookmarkedIds.addAll(it.languages)
                            }
                        }
                    }

                    // postValue is needed because this runs on a background thread.
                    questions.postValue(UiState.success(list))
                } catch (e: ServiceException) {
                    // The stack trace is printed only in debug builds; the error state is posted
                    // either way.
                    if (ApiClient.isDebug) e.printStackTrace()

                    questions.postValue(UiState.error(e))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs only while the fragment is resumed: onResume restarts it and onPause stops it. Each
     * tick posts a TestTimeUpdateEvent with a null payload and ignores the time string.
     */
    private val timeTicker = StopWatch().apply {
        listener = TimeTickListener()
    }

    private class TimeTickListener : StopWatch.TimeListener {
        override fun onTick(time: String) {
            EventBus.getDefault().post(TestTimeUpdateEvent(null))
        }
    }

    override fun onPause() {
        super.onPause()
        timeTicker.stop()
    }

    override fun onResume() {
        super.onResume()

        timeTicker.restart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // missingId tracks the view being checked, so the exception names the first absent one: if
        // progress exists but viewPager doesn't, the message names viewPager.
        var missingId = R.id.progress
        val progress: CircularProgressIndicator? = ViewBindings.findChildViewById(view, R.id.progress)
        if (progress != null) {
            missingId = R.id.viewPager
            val pager: ViewPager2? = ViewBindings.findChildViewById(view, R.id.viewPager)
            if (pager != null) {
                this.binding = view as FrameLayout

                // Setup ViewModel
                viewModel.type = requireArguments().getString("type")
                // The !! throws when the argument is absent.
                viewModel.groupId = requireArguments().getString("groupId")!!
                viewModel.questionId = requireArguments().getString("questionId")!!

                viewModel.questions.observe(viewLifecycleOwner){ result ->
                    val questions = result.data
                    val isLoading = isLoading(result.state)

                    // The spinner shows only while loading with no data yet, so a list that is
                    // already shown stays visible during a reload.
                    progress.isVisible = questions == null && isLoading

                    // With no data or while loading the pager is left alone; an error state also
                    // sets up the error view before returning.
                    if(questions == null || isLoading) {
                        if (result.state == RequestState.ERROR)
                            errorView.configure { }

                        return@observe
                    }

                    // Every successful result gets a new adapter, which rebuilds the pages and
                    // jumps to the first one without animation.
                    pager.adapter = QuestionPagerAdapter(this@BookmarkQuestionsPreviewFragment, questions)
                    val defaultIndex = 0
                    pager.setCurrentItem(defaultIndex, false)
                }

                // Nothing happens until a list exists; after that the adapter is told its data
                // changed.
                viewModel.language.observe(viewLifecycleOwner) {
                    val listData = viewModel.questions.value?.data
                    if(listData == null)
                        return@observe

                    pager.adapter?.notifyDataSetChanged()
                }

                // Setup ViewPager
                pager.configurePager()

                // Load data
                viewModel.loadData()
                return
            }
        }
        // Reached only when one of the required views is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Pages are created by position as the pager needs them; each page's bundle carries only its
     * index.
     */
    class QuestionPagerAdapter(
        fragment: BookmarkQuestionsPreviewFragment,
        private val questions: List<Question>
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = questions.size

        override fun createFragment(position: Int): Fragment {
            return SingleQuestionFragment().apply {
                arguments = Bundle().apply {
                    putInt("pos", position)
                }
            }
        }
    }

    class SingleQuestionFragment : Fragment(R.layout.past_year_question_fragment_question) {

        private var position = 0
        private var binding: QuestionContainer? = null
        private val viewModel: ViewModel by viewModels({ requireParentFragment() })
        private var webView: TemplateWebView? = null
        private var htmlView: QuestionJSInterface? = null
        /**
         * loading is set while a render is in progress and rendered once its template is loaded;
         * together they stop a second render from starting mid-way.
         */
        private var rendered = false
        private var loading = false

        companion object {
            private const val defaultPosition = 0
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Falls back to 0 when arguments or the key are missing.
            position = arguments?.getInt("pos", defaultPosition) ?: defaultPosition
        }

        override fun onDestroyView() {
            // The WebView is detached and its JS bridge removed before destroy, then both
            // references are cleared so later calls see null.
            binding?.container?.let { container ->
                webView?.let { container.removeView(it) }
            }
            webView?.removeJavascriptInterface("Android")
            webView?.destroy()
            webView = null
            htmlView = null
            super.onDestroyView()
        }

        override fun onPause() {
            super.onPause()
            // Paired with the registration in onResume, so only resumed pages receive ticks.
            EventBus.getDefault().unregister(this)
        }

        override fun onResume() {
            super.onResume()
            EventBus.getDefault().register(this)
            // The page is drawn again every time it resumes.
            renderQuestion()
        }

        private fun renderQuestion() {
            
            // Skips rendering when detached or when the activity is finishing.
            if (activity == null || requireActivity().isFinishing) return
            
            // Returns while an earlier render has started but not finished; at first both flags
            // are false, so the first call goes ahead.
            if (loading && !rendered) return

            loading = true
            rendered = false

            // Does nothing when the list hasn't loaded yet.
            viewModel.questions.value?.data?.get(position)?.let { question ->
                // Remove existing WebView if present
                binding?.container?.let { container ->
                    if (container.childCount > 0) {
                        for (i in 0 until container.childCount) {
                            val child = container.getChildAt(i)
                            if (child is TemplateWebView) {
                                child.removeJavascriptInterface("Android")
                                container.removeView(child)
                                child.destroy()
                            }
                        }
                    }
                }

                // The dark flag comes from resources, so it follows the current theme
                // configuration.
                val isDarkTheme = requireActivity().resources.getBoolean(R.bool.isDarkTheme)

                // Build question HTML
                val questionBuilder = QuestionHtmlBuilder(
                    question, 
                    viewModel.language.value ?: "en"
                ).apply {
                    this.typeLabel = question.typeLabel()
                    this.showMarkIcon = false
                    this.showAddIcon = false
                }

                // Tied to the view's lifecycle scope, so the work is cancelled with the view and
                // stops early if binding is gone.
                viewLifecycleOwner.lifecycleScope.launch {
                    val container = binding?.container ?: return@launch
                    val newWebView = TemplateWebView(container.context)
                    container.addView(newWebView)
                    webView = newWebView

                    // Set up the JavaScript interface and load the question
                    htmlView = QuestionJSInterface(
                        this@SingleQuestionFragment,
                        newWebView,
                        question, viewModel.language.value ?: "en", null,
                        questionBuilder
                    ).apply { preview = true }
                    // Uses the same name "Android" that onDestroyView and renderQuestion remove.
                    newWebView.addJavascriptInterface(htmlView!!, "Android")
                    newWebView.template.styleSheets.add("file:///android_asset/css/question.css")
                    newWebView.template.scripts.add("file:///android_asset/js/question.js")
                    newWebView.template.dark = isDarkTheme
                    // The body is set after the stylesheet, script and dark settings and just
                    // before loadTemplate.
                    newWebView.template.setBody(questionBuilder.build())
                    newWebView.loadTemplate()
                                // Clearing loading lets the next call render again.
                                rendered = true
                                loading = false
                }
            }
        }

        /**
         * MAIN_ORDERED delivers on the main thread through a queue, even when the post comes from
         * the main thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
        fun onTimeUpdateEvent(event: TestTimeUpdateEvent) {
            if (!isAdded || !isResumed || requireActivity().isFinishing) return

            // Time is counted only for a loaded question that isn't being checked or already
            // answered; any failed check returns with no change.
            val question = htmlView?.let { htmlView ->
                if (!htmlView.isLoaded || htmlView.isCheckingAnswer() || htmlView.isAnswered())
                    return

                viewModel.questions.value?.data?.getOrNull(position)
            } ?: return

            question.userState.apply {
                // Adds 1000 ms for every event, so 30 events add 30000 ms. The shared Question
                // object is changed in place, so the total stays in the ViewModel's list when the
                // page is recreated.
                timeSpent += 1000L
            }

            // Send the update to the web view
            webView?.post {
                htmlView?.postUpdate(false)
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding = QuestionContainer.bind(view)
            
            // LiveData also delivers the current value once the view is started, so a render can
            // come from here as well as from onResume.
            viewModel.language.observe(viewLifecycleOwner){
                renderQuestion()
            }
        }
    }
}
