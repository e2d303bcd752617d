/*
 * Shows a chapter's practice questions one at a time, with next and previous navigation and a
 * language menu. PracticeFragment reads the chapter id from its arguments and asks
 * PracticeViewModel to load the questions through a UiResource. It reacts to that resource's state
 * flow by showing a loading indicator, an error with retry, or the current question. The position
 * lives in the view model's currentIndex: button taps move it, and its observer swaps in a new
 * QuestionFragment for that position. Each QuestionFragment shares the parent's view model and
 * renders its question again whenever the language LiveData changes.
 */
package com.tellefen.android.practice.ui.navigation

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import com.tellefen.android.core.extensions.launchInLifecycle
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.design.html.QuestionHtmlBuilder
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerBuilderConsumer
import com.tellefen.android.design.views.createErrorController
import com.tellefen.android.practice.PracticeService
import com.tellefen.android.practice.ui.dialogs.ChooseLanguageDialog
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.ui.binding.SheetLayoutBinding
import model.Question
import uistate.isError
import uistate.isLoading
import uistate.isSuccess
import viewutils.ErrorUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

internal class PracticeFragment : Fragment() {
    companion object {
        /**
         * Used as the fallback whenever currentIndex holds null, and as the position every fresh
         * load resets to.
         */
        private const val DEFAULT_POSITION = 0;
    }
    private val viewModel: PracticeViewModel by viewModels()

    /**
     * Retry reads the same "id" argument again. The host lambda dereferences binding with !!, so
     * the controller may only resolve its host while the view exists.
     */
    private val errorController = createErrorController(ErrorController.Config(
        actionTextResId = R.string.action_retry,
        actionListener = { viewModel.fetchQuestions(requireArguments().getString("id")!!) }
    )) { binding!!.root as CoordinatorLayout }

    /**
     * Non-null only between onCreateView and onDestroyView, which is why the view callbacks below
     * reach it with safe calls.
     */
    private var binding: SheetLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation of the fragment, but fetchQuestions returns early once a load has
        // succeeded, so a retained view model is not reloaded.
        viewModel.fetchQuestions(requireArguments().getString("id")!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.practice_v1, container, false)

        // Binds the layout by hand; the first view that is missing is reported by its id
        var missingId = R.id.nextButton
        val nextButton = ErrorUtils.findChildViewById(view, R.id.nextButton) as MaterialButton?
        if (nextButton != null) {
            missingId = R.id.previousButton
            val previousButton = ErrorUtils.findChildViewById(view, R.id.previousButton) as MaterialButton?
            if (previousButton != null) {
                missingId = R.id.progress
                val progress = ErrorUtils.findChildViewById(view, R.id.progress) as ProgressBar?
                if (progress != null) {
                    missingId = R.id.rootLayout
                    val rootLayout = ErrorUtils.findChildViewById(view, R.id.rootLayout) as LinearLayout?
                    if (rootLayout != null) {
                        // The root must be a CoordinatorLayout, and the error controller's host
                        // lambda casts it the same way.
                        val root = view as CoordinatorLayout
                        binding = SheetLayoutBinding(root, nextButton, previousButton, progress, rootLayout)

                        return root
                    }
                }
            }
        }

        // Reached when any lookup above returns null, for example "…:id/progress" when the first
        // two buttons exist but the progress bar does not.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed and is
        // not added twice after the view is recreated.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(
                menu: Menu,
                menuInflater: MenuInflater
            ) {
                menuInflater.inflate(R.menu.practice_menu_languages, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
            }

            override fun onMenuItemSelected(item: MenuItem): Boolean =
                when (item.itemId) {
                    R.id.action_translate -> {
                        // Shown on childFragmentManager under the tag "change_language", so the
                        // dialog belongs to this fragment.
                        ChooseLanguageDialog().show(childFragmentManager, "change_language")

                        true
                    }

                    else -> false
                }

            override fun onMenuClosed(menu: Menu) {
                super.onMenuClosed(menu)
            }
        }, viewLifecycleOwner)

        launchInLifecycle(viewLifecycleOwner) {
            launch {
                // collectLatest cancels the handling of a state as soon as a newer one arrives.
                viewModel.questions.stateFlow.collectLatest {
                    // Cleared on every emission, so an error left over from a failed attempt
                    // disappears once a retry starts loading or succeeds.
                    errorController.value.hide()

                    binding?.titleText?.isVisible = it.isLoading()

                    when {
                        it.isSuccess() -> showCurrentQuestion()

                        it.isError() -> errorController.value.configure(ErrorControllerBuilderConsumer)
                    }
                }
            }
        }

        viewModel.currentIndex.observe(viewLifecycleOwner) {
            // Index changes are ignored until the questions have loaded; when success arrives, the
            // collector above shows the question instead.
            if (viewModel.questions.stateFlow.value.isSuccess()) {
                val count = viewModel.questions.stateFlow.value.data?.count() ?: 0

                // With 5 questions at index 4, actionButton is disabled (4 < 4 is false) and
                // inputLayout is enabled; at index 0 only actionButton is enabled.
                binding?.actionButton?.isEnabled = it < count - 1
                binding?.inputLayout?.isEnabled = it > 0

                showCurrentQuestion()
            }
        }

        binding?.actionButton?.setOnClickListener {
            // Moves one step forward; the observer above re-checks the bounds and shows the new
            // question.
            viewModel.currentIndex.value = (viewModel.currentIndex.value ?: DEFAULT_POSITION) + 1
        }

        binding?.inputLayout?.setOnClickListener {
            viewModel.currentIndex.value = (viewModel.currentIndex.value ?: DEFAULT_POSITION) - 1
        }
    }

    private fun showCurrentQuestion() {
        val currentQuestions = viewModel.questions.stateFlow.value.data

        if (currentQuestions?.isNotEmpty() == true) {
            val currentQuestion = currentQuestions.getOrNull(
                viewModel.currentIndex.value ?: DEFAULT_POSITION
            )

            if (currentQuestion == null) {
                // An index past the end, such as 5 after a reload that returned 3 questions, falls
                // back to 0. Setting the value fires the currentIndex observer, which calls this
                // method again with a valid index.
                viewModel.currentIndex.value = 0

                return
            }

            // Each call replaces whatever fragment sits in rootLayout with a fresh
            // QuestionFragment, which finds its question from the "pos" argument.
            childFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.navigation_enter,
                    R.anim.navigation_exit
                )

                replace(R.id.rootLayout, QuestionFragment().apply {
                    arguments = bundleOf(
                        "pos" to (viewModel.currentIndex.value ?: DEFAULT_POSITION)
                    )
                })
            }.commit()
        }
    }


    internal class PracticeViewModel : ViewModel() {
        internal val questions = UiResource<List<Question>> { input ->
            val chapterId = input.getString("id")!!

            PracticeService.instance.getChapterQuestions(chapterId).apply {
                // postValue can be called from any thread; the reset is delivered later on the
                // main thread, so a new chapter starts at its first question.
                currentIndex.postValue(DEFAULT_POSITION)

                visitedKeys.clear()

                // Collects every key of each question's questions map into one set, so duplicates
                // collapse: keys {en, hi} and {en} give languages [en, hi].
                forEach { question ->
                    visitedKeys.addAll(question.questions.keys)
                }
            }
        }

        internal val currentIndex = MutableLiveData(DEFAULT_POSITION)

        val language = MutableLiveData("en")

        val visitedKeys = mutableSetOf<String>()

        /** The languages the chapter's questions come in, for the language sheet. */
        val languages: List<String> get() = visitedKeys.sorted()

        /** The chapter's questions as the language sheet reads them. */
        val questionRepository = QuestionRepository()

        inner class QuestionRepository {
            // An inner class, so this reads the enclosing view model's live stateFlow rather than
            // a copy taken at construction.
            val questions get() = this@PracticeViewModel.questions.stateFlow
        }

        fun fetchQuestions(id: String) {
            // Only a non-success state triggers a load, so a retry after an error still goes
            // through.
            if (questions.stateFlow.value.isSuccess()) {
                return
            }

            questions.load(viewModelScope, bundleOf("id" to id))
        }
    }

    internal class QuestionFragment : Fragment() {
        /**
         * Scoped to the parent fragment, so this is the same PracticeViewModel instance that
         * PracticeFragment loads and navigates with.
         */
        private val viewModel: PracticeViewModel by viewModels({ requireParentFragment() })

        /**
         * Evaluated on first access and then fixed; it is null when the data is missing or "pos"
         * is out of range.
         */
        internal val question = lazy {
            viewModel.questions.stateFlow.value.data?.getOrNull(
                requireArguments().getInt("pos")
            )
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View = FrameLayout(requireContext()).apply {
            // A full-size container holding a centred, indeterminate spinner.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )

            addView(CircularProgressIndicator(requireContext(), null).apply {
                isIndeterminate = true
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            })
        }

        override fun onDestroyView() {
            super.onDestroyView()

            (requireView() as FrameLayout).children.forEach {
                if (it is WebView) {
                    it.removeJavascriptInterface("Android")
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // LiveData delivers its current value on observe, so the question renders once with
            // "en" and again on every language change. Each render runs in the view's
            // lifecycleScope and is cancelled with the view.
            viewModel.language.observe(viewLifecycleOwner) {
                if (question.value != null) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        renderQuestion(this@QuestionFragment, it)
                    }
                }
            }
        }
    }

    /** One question page's data: the question, its language, and the builder that drew it. */
    internal class PracticeTemplate(val question: Question, val id: String) {
        /**
         * Starts as null; nothing in this class sets it.
         */
        var template: QuestionHtmlBuilder? = null
    }

    /**
     * As a data class, equals, hashCode and copy use only question and id; html is declared in the
     * body, so it is left out of all three.
     */
    internal data class QuestionItem(
        val question: Question,
        val id: String
    ) {
        var html: QuestionHtmlBuilder? = null
    }
}
