/*
 * Shows a test's analysis questions one at a time, with one tab per language group and
 * next/previous buttons. The activity-scoped TestAnalysisViewModel holds the shared state. Its
 * progress is an index into allQuestions, groupedQuestions maps each language to its questions,
 * and language picks how a question is rendered. The toolbar, tabs and buttons write progress. An
 * observer of progress enables the buttons and syncs the selected tab. The nested QuestionFragment
 * observes progress and language and redraws the question in a fresh TemplateWebView, and a bottom
 * sheet lists each language group.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MediatorLiveData
import app.ApiClient
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.tellefen.android.design.html.QuestionHTMLBuilder
import com.tellefen.android.core.extensions.resolveColorAttribute
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.android.tests.databinding.QuestionBinding
import com.tellefen.android.tests.databinding.TestAnalysisPreviewBinding
import com.tellefen.android.tests.models.TestAnalysis
import com.tellefen.android.tests.ui.viewmodels.TestAnalysisViewModel
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable as ArrowDrawable
import androidx.viewbinding.ViewBindings as ViewFinder
import kotlinx.coroutines.launch

class TestAnalysisPreviewFragment : Fragment() {
    /**
     * Scoped to the activity, so this fragment, ChangeLanguageDialog and QuestionFragment all read
     * and write the same progress, language and question lists.
     */
    private val viewModel by activityViewModels<TestAnalysisViewModel>()
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        // Jumps to the first question of the tapped tab's group, found by its position in
        // allQuestions. Example: with English holding questions 0–9 and Hindi 10–19, selecting the
        // Hindi tab sets progress to 10. The tag must be the group's list, as set when the tabs
        // are built; an empty list would make first() throw.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            viewModel.progress.setValue(
                viewModel.allQuestions.indexOf(
                    (tab?.tag as List<*>).first()
                )
            )
        }
    }

    private var binding: TestAnalysisPreviewBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.test_analysis_preview, container, false)
        // Binds the layout's views; a missing required view is reported by its resource name.
        var missingId = R.id.appbar
        if (ViewFinder.findChildViewById<AppBarLayout>(view, R.id.appbar) != null) {
            // Each step records the next id before looking it up, so if a lookup fails, missingId
            // names the first absent view. The appbar and fragment container are only checked for
            // presence and are not stored in the binding.
            missingId = R.id.bottomLayout
            val bottomLayout = ViewFinder.findChildViewById<BottomNavigationView>(view, R.id.bottomLayout)
            if (bottomLayout != null) {
                missingId = R.id.fragment_container
                if (ViewFinder.findChildViewById<FragmentContainerView>(view, R.id.fragment_container) != null) {
                    missingId = R.id.nextButton
                    val nextButton = ViewFinder.findChildViewById<MaterialButton>(view, R.id.nextButton)
                    if (nextButton != null) {
                        missingId = R.id.previousButton
                        val previousButton = ViewFinder.findChildViewById<MaterialButton>(view, R.id.previousButton)
                        if (previousButton != null) {
                            missingId = R.id.tabLayout
                            val tabLayout = ViewFinder.findChildViewById<TabLayout>(view, R.id.tabLayout)
                            if (tabLayout != null) {
                                missingId = R.id.toolbar
                                val toolbar = ViewFinder.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
                                if (toolbar != null) {
                                    val root = view as ConstraintLayout
                                    binding = TestAnalysisPreviewBinding(
                                        root,
                                        bottomLayout,
                                        nextButton,
                                        previousButton,
                                        tabLayout,
                                        toolbar
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; missingId then holds that
        // view's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that callbacks running after the view is gone see null through the binding?.
        // chains instead of a stale view.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // With no question groups there is nothing to page through, so the screen leaves itself;
        // runCatching discards any exception thrown by the navigation call.
        if (viewModel.groupedQuestions.isEmpty()) {
            runCatching { findNavController().navigateUp() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        run {
            val hasMultipleLanguages = run {
                // Premium users always get the language menu; otherwise it appears only when the
                // analysis data lists more than one language.
                if (ApiClient.isPremium()) {
                    return@run true
                }
                val analysis = (viewModel.analysis.stateFlow.value as UiState<TestAnalysis, *>).data
                val info = analysis?.info()
                val languages = info?.languages()
                // Elvis binds tighter than the comparison, so this reads as (count ?: 0) > 1. A
                // missing analysis, info or language list counts as zero.
                return@run languages?.count() ?: 0 > 1
            }

            if (hasMultipleLanguages) {
                binding?.toolbar?.inflateMenu(R.menu.test_analysis_preview_with_multiple_language)
                binding?.toolbar?.setOnMenuItemClickListener(
                    { ChangeLanguageDialog().show(childFragmentManager, "language"); true }
                )
            }
        }
        // A DrawerArrowDrawable at progress 1 draws the back arrow rather than the three-line
        // icon.
        binding?.toolbar?.navigationIcon = ArrowDrawable(requireContext()).apply {
            progress = 1f
            setColor(Color.WHITE)
        }
        binding?.toolbar?.setNavigationOnClickListener { findNavController().navigateUp() }
        binding?.toolbar?.title = "Questions Preview"

        binding?.tabLayout?.removeAllTabs()
        // Adds one tab per language in groupedQuestions order and tags it with that group's
        // questions. Only the first tab added is selected, because tabCount is zero only for it.
        viewModel.groupedQuestions.forEach { (language, questions) ->
            binding?.tabLayout?.apply {
                this.newTab().let { tabItem ->
                    tabItem.setText(language)
                    tabItem.tag = questions
                    addTab(tabItem, tabCount == 0)
                }
            }
        }
        // The tab listener is added only inside the progress observer, which runs once the view
        // lifecycle is started, so this selection does not change progress.
        binding?.tabLayout?.getTabAt(0)?.select()
        // The observer below disables each button at the ends of the list, which keeps these taps
        // within the valid index range.
        binding?.nextButton?.setOnClickListener { viewModel.progress.value = viewModel.progress.value!! + 1 }
        binding?.previousButton?.setOnClickListener { viewModel.progress.value = viewModel.progress.value!! - 1 }
        // The question on screen follows the progress.
        if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            // Adds the question pane only when none exists, so a child fragment restored after
            // recreation is reused. commitNow attaches it before this method returns.
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, QuestionFragment()).commitNow()
        }
        // The tab listener is detached while the matching tab is selected in code. Otherwise
        // selecting the tab would reset progress to the start of its group. Example: at progress
        // 12 in the Hindi group, an attached listener would jump back to 10.
        viewModel.progress.observe(viewLifecycleOwner) { currentPosition ->
            binding?.tabLayout?.removeOnTabSelectedListener(tabSelectedListener)
            binding?.bottomLayout?.isVisible = viewModel.allQuestions.count() > 1
            // Holds the last valid index. Example: with 20 questions it is 19, so Next is disabled
            // at position 19.
            val nextPosition = viewModel.allQuestions.count() - 1
            binding?.nextButton?.isEnabled = nextPosition > currentPosition
            binding?.previousButton?.isEnabled = currentPosition > 0
            viewModel.allQuestions.getOrNull(currentPosition)?.let { foundQuestion ->
                var index = 0
                // Walks the groups in the same order the tabs were added, so the counter lines up
                // with the tab positions. The first group containing the question wins.
                for ((_, qns) in viewModel.groupedQuestions) {
                    val tab = binding?.tabLayout?.getTabAt(index)
                    if (qns.contains(foundQuestion)) {
                        tab?.select()
                        break
                    }
                    index++
                }
            }
            binding?.tabLayout?.addOnTabSelectedListener(tabSelectedListener)
        }
    }

    class ChangeLanguageDialog : EGBottomSheetDialogFragment() {
        private val viewModel by activityViewModels<TestAnalysisViewModel>()
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // Builds the sheet in Compose, and the composition is disposed when the view tree's
            // lifecycle is destroyed.
            return ComposeView(requireContext()).apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                // In dark theme the sheet is painted with the theme's colorBackground.
                if (requireContext().resources.getBoolean(R.bool.isDarkTheme)) {
                    setBackgroundColor(
                        requireContext().resolveColorAttribute(android.R.attr.colorBackground)!!
                    )
                }
                setContent {
                    MdcTheme {
                        Column {
                            Text(
                                text = "Select language",
                                style = MaterialTheme.typography.h3.copy(fontWeight = FontWeight.SemiBold),
                                modifier = Modifier.padding(24.dp)
                            )
                            val languages = viewModel.groupedQuestions.entries.toList()
                            // Each row shows a language and the lowest and highest section numbers
                            // among its questions. An empty group falls back to showing 0 and
                            // 1000. The rows are text only, and no click handling is attached
                            // here.
                            languages.forEach { (language, questions) ->
                                val min = questions.minOfOrNull { question ->
                                    question.section.number
                                } ?: "0"
                                val max = questions.maxOfOrNull { question ->
                                    question.section.number
                                } ?: "1000"

                                Row(Modifier.padding(horizontal = 24.dp)) {
                                    Text(
                                        text = language,
                                        modifier = Modifier
                                            .weight(1f)
                                            .alignByBaseline(),
                                        style = MaterialTheme.typography.subtitle1.copy(
                                            fontWeight = FontWeight.SemiBold
                                        )
                                    )
                                    Text(
                                        text = "Question $min to $max",
                                        modifier = Modifier
                                            .alignByBaseline(),
                                        style = MaterialTheme.typography.subtitle1
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Renders the current question in a web view and redraws whenever the shared progress or
     * language changes.
     */
    class QuestionFragment : Fragment() {
        private var binding: QuestionBinding? = null
        private val viewModel by activityViewModels<TestAnalysisViewModel>()
        /**
         * Only ever set to null here, by clearWebViews.
         */
        var listener: Any? = null
        private var webView: TemplateWebView? = null

        /**
         * Detaches each TemplateWebView child from the container, removes its "Android" JavaScript
         * interface and destroys it. It then drops the listener and web view references. It runs
         * before every redraw and when the view is destroyed.
         */
        fun clearWebViews() {
            binding?.webViewContainer?.apply {
                repeat(this.childCount) { i ->
                    getChildAt(i).takeIf { child -> child is TemplateWebView }?.also { child ->
                        removeView(child)
                        (child as? WebView)?.run {
                            removeJavascriptInterface("Android")
                            destroy()
                        }
                    }
                }
            }

            this.listener = null
            this.webView = null
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            binding = QuestionBinding.inflate(inflater, container)
            return binding?.root

        }

        override fun onDestroyView() {
            super.onDestroyView()
            // The web views are cleared while the binding still exists, because clearWebViews
            // reaches them through it.
            clearWebViews()
            binding = null
        }

        /** Draws the question at the progress in the language chosen, in a new web view. */
        private fun render() {
            // A null progress means position 0. An index outside allQuestions returns early and
            // leaves the previous web view on screen.
            val question = viewModel.allQuestions.getOrNull(viewModel.progress.value ?: 0) ?: return
            clearWebViews()
            val container = binding?.webViewContainer ?: return
            val view = TemplateWebView(container.context).also { webView = it }
            container.addView(view)
            // Runs in the view lifecycle's scope, so template setup stops if the view is destroyed
            // first. The stylesheet, script and theme are set before loadTemplate, and the loading
            // indicator is hidden only after loadTemplate is called. The language falls back to
            // "en" when none is set.
            viewLifecycleOwner.lifecycleScope.launch {
                view.template.styleSheets.add("file:///android_asset/css/question.css")
                view.template.scripts.add("file:///android_asset/js/question.js")
                view.template.dark = resources.getBoolean(R.bool.isDarkTheme)
                view.template.setBody(QuestionHTMLBuilder(question, viewModel.language.value ?: "en").build())
                view.loadTemplate()
                binding?.progress?.isVisible = false
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding?.content?.isVisible = true
            // Emits whenever the selected language or the current position changes.
            MediatorLiveData<Any>().apply {
                // The emitted value is never read, because render fetches both values from the
                // view model. When observation starts, each source delivers its current value, so
                // render can run twice; each run clears the previous web view first.
                addSource(viewModel.language) { language -> value = language }
                addSource(viewModel.progress) { position -> value = position }
            }.observe(viewLifecycleOwner) { render() }
        }
    }
}
