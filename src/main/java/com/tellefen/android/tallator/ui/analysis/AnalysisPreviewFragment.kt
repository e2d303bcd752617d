/*
 * Shows a set of questions as swipeable pages, one per question, with tabs that group them.
 * Subclasses supply the questions, the grouping, the current language and a shared position flow
 * by overriding the open properties. The parent builds the ViewPager2 adapter and tabs, picks the
 * starting page from the arguments or the position flow, and keeps tab and page in step through
 * two listeners. Each page is a nested QuestionFragment that looks up its question by index in the
 * parent's allQuestions and renders it as HTML in a new web view. When currentLang changes, every
 * page rebuilds its web view, either at once or on its next resume.
 */
package com.tellefen.android.tallator.ui.analysis

import app.ApiClient
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import androidx.core.os.bundleOf
import com.tellefen.android.core.extensions.resolveColorAttr
import com.tellefen.android.core.extensions.runWhenStarted
import com.tellefen.android.core.extensions.setupFragment
import com.tellefen.android.design.html.QuestionHTMLBuilder as QuestionHtmlBuilder
import com.tellefen.android.design.html.QuestionJSInterface
import com.tellefen.android.design.views.TemplateWebView
import quiz.question.Question
import quiz.question.typeLabel
import com.tellefen.android.tallator.ui.dialogs.AddQuestionToBookmarkGroupDialog
import androidx.fragment.app.DialogFragment as ChangeLanguageDialog
import com.tellefen.android.tallator.ui.dialogs.ReportQuestionDialog
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import databinding.AnalysisPreviewBinding
import databinding.QuestionContainer
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable as BackArrowDrawable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import quiz.question.Question as QuizQuestion
import analytics.AnalyticsProvider
import viewfinder.ViewFinder
import viewutils.disableOverscroll

@Suppress("UNSUSED_PARAMETER", "unused")
open class AnalysisPreviewFragment : Fragment(R.layout.past_year_question_test_analysis_questions_preview) {

    /**
     * Set in onViewCreated and nulled in onDestroyView, so every use goes through safe calls and
     * does nothing once the view is gone.
     */
    var binding: AnalysisPreviewBinding? = null
    /**
     * Dismissed whenever currentLang emits, if it is showing at that moment.
     */
    var languageDialog: ChangeLanguageDialog? = null

    /**
     * The four throwing properties must be overridden, because reading any of them on the base
     * class throws IllegalStateException. Keys are tab titles and values are that tab's questions,
     * and tabs are added in the map's iteration order.
     */
    open val groupedQuestions: Map<String, List<Question>>
        get() = throw IllegalStateException("Questions fun is not implemented")

    /**
     * Page index equals index in this list, and tabs find their page through indexOf on it.
     */
    open val allQuestions: List<Question>
        get() = throw IllegalStateException("allQuestions fun is not implemented")

    open val currentLang: StateFlow<String>
        get() = throw IllegalStateException("currentLang fun is not implemented")

    /**
     * Read once after layout to choose the starting page, and written on every page selection.
     */
    open val viewPagerPosition: MutableStateFlow<Int>
        get() = throw IllegalStateException("viewPagerPosition fun is not implemented")

    open val isExplanationEnabled: Boolean
        get() = false

    /**
     * Having more than one language is one of the two conditions for showing the preview menu.
     */
    open val languages: Set<String>
        get() = emptySet()

    /**
     * Lifecycle methods are final, so subclasses cannot change this setup order.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFragment()
    }

    final override fun onDestroyView() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Builds the exception without throwing it, and its message names the missing resource.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val appbar = ViewFinder.findChildView(view, R.id.appbar) as AppBarLayout?
            ?: throw missingView(R.id.appbar)
        val progress = ViewFinder.findChildView(view, R.id.progress) as CircularProgressIndicator?
            ?: throw missingView(R.id.progress)
        val tabLayout = ViewFinder.findChildView(view, R.id.tabLayout) as TabLayout?
            ?: throw missingView(R.id.tabLayout)
        val toolbar = ViewFinder.findChildView(view, R.id.toolbar) as Toolbar?
            ?: throw missingView(R.id.toolbar)
        val viewPager = ViewFinder.findChildView(view, R.id.viewPager) as ViewPager2?
            ?: throw missingView(R.id.viewPager)

        binding = AnalysisPreviewBinding(view as ConstraintLayout, appbar, progress, tabLayout, toolbar, viewPager, 1)
        // Keeps one page on each side alive, so neighbouring web views are already built when the
        // user swipes.
        viewPager.offscreenPageLimit = 1
        binding?.viewPager?.disableOverscroll()

        binding?.toolbar?.navigationIcon = BackArrowDrawable(requireContext()).apply {
            setProgress(1f)
            setColor(Color.WHITE)
        }

        // Back closes the whole activity rather than popping this fragment.
        binding?.toolbar?.setNavigationOnClickListener {
            requireActivity().finish()
        }

        // StateFlow emits its current value on collection, so this also runs once at start. Later
        // changes refresh the pages and close the language dialog.
        viewLifecycleOwner.runWhenStarted {
            launch {
                currentLang.collectLatest {
                    binding?.viewPager?.adapter?.notifyDataSetChanged()
                    if (languageDialog?.isVisible == true) languageDialog?.dismiss()
                }
            }
        }

        // With no groups there is nothing to show, so the fragment navigates up, and neither the
        // adapter nor the listeners are set.
        if (groupedQuestions.isEmpty()) {
            findNavController().navigateUp()
        } else {
            binding?.toolbar?.menu?.clear()
            // The menu is shown only to premium users or when there is a choice of languages.
            if (ApiClient.isPremium() || languages.size > 1) {
                binding?.toolbar?.inflateMenu(R.menu.past_year_question_preview_menu)
                binding?.toolbar?.setOnMenuItemClickListener(PreviewMenuClickListener(this, 0))
            }

            // The page count is fixed at allQuestions.size when the adapter is created.
            binding?.viewPager?.adapter = QuestionPagerAdapter(this@AnalysisPreviewFragment, allQuestions.size)

            // addTab(tab, tabCount == 0) selects only the first tab added. The selection listener
            // is not registered yet, so this does not move the pager.
            binding?.tabLayout?.apply {
                for ((tabText, tabQuestions) in groupedQuestions) {
                    newTab()
                        .setTag(tabQuestions)
                        .setText(tabText)
                        .also { tab ->
                            addTab(tab, tabCount == 0)
                        }
                }
            }

            // Runs only on a fresh start. After a restore, the value already held in
            // viewPagerPosition is used. "questionId" takes precedence over "lastQuestion". An id
            // not in the list gives indexOfFirst -1, and max(-1, 0) opens page 0.
            if (savedInstanceState == null) {
                // check question id in bundle
                val questionId = arguments?.getString("questionId") ?: arguments?.getString("lastQuestion")
                questionId?.let { id ->
                    viewPagerPosition.value = Math.max(allQuestions.indexOfFirst { it.questionId == id }, DEFAULT_POSITION)
                }
            }

            // Deferred until after layout. Listeners are registered after the jump, so the initial
            // setCurrentItem is not routed through them.
            binding?.viewPager?.post {
                binding?.viewPager?.setCurrentItem(viewPagerPosition.value, false)
                binding?.viewPager?.registerOnPageChangeCallback(pageChangeListener)
                binding?.tabLayout?.addOnTabSelectedListener(tabSelectedListener)
            }

            // Hidden once setup is done, because each page shows its own loading indicator.
            binding?.progress?.visibility = View.GONE
        }
    }

    /**
     * Jumps the pager to the first question of the selected tab. A tab with a null or empty list
     * does nothing.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            @Suppress("UNCHECKED_CAST")
            val tabQuestions = tab?.tag as List<Question>?
            if (!tabQuestions.isNullOrEmpty()) {
                binding?.viewPager?.currentItem = allQuestions.indexOf(tabQuestions.first())
            }
        }
        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    /**
     * Each page receives only its index under "pos", and the question is resolved from the parent
     * when the page renders.
     */
    inner class QuestionPagerAdapter(fm: Fragment, private val pageCount: Int) : FragmentStateAdapter(fm) {
        override fun getItemCount() = pageCount
        override fun createFragment(position: Int): Fragment = QuestionFragment().apply {
            arguments = bundleOf("pos" to position)
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        // Stores the page in the shared flow, then scrolls the tab strip to the tab holding that
        // question.
        override fun onPageSelected(position: Int) {
            viewPagerPosition.value = position
            // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // highlight the tab that holds the selected question
                val question = allQuestions.getOrNull(position) ?: return@launch
                val tabs = binding?.tabLayout ?: return@launch
                for (index in 0 until tabs.tabCount) {
                    // The first tab whose list contains the question wins, and the match uses the
                    // question's equals.
                    if ((tabs.getTabAt(index)?.tag as? List<*>)?.contains(question) == true) {
                        tabs.setScrollPosition(index, 0f, true)
                        break
                    }
                }
            }
        }
        override fun onPageScrollStateChanged(state: Int) {}
    }

    class QuestionFragment : Fragment(R.layout.past_year_question_fragment_question) {

        private var binding: QuestionContainer? = null
        /**
         * Index into the parent's allQuestions, read from "pos" and defaulting to 0.
         */
        private var position: Int = 0
        /**
         * Set when the language changes while the page is not resumed, and consumed by the next
         * onResume.
         */
        private var needsReload: Boolean = false

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            position = requireArguments().getInt("pos", 0)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            binding = QuestionContainer.bind(inflater.inflate(R.layout.past_year_question_fragment_question, container, false))
            return binding?.root!!
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Web views are destroyed before binding is nulled, because clearWebViews reaches them
            // through binding.
            clearWebViews()
            binding = null
        }

        override fun onResume() {
            super.onResume()
            // Without a pending reload, prepare(false) only builds the page when its container is
            // still empty.
            prepare(needsReload)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            viewLifecycleOwner.runWhenStarted {
                launch {
                    // The cast throws if this page is hosted under any other parent type.
                    val parent = requireParentFragment() as AnalysisPreviewFragment
                    parent.currentLang.collectLatest {
                        // If the page is not resumed, it is marked stale and shows loading until
                        // onResume rebuilds it. If it is resumed, it rebuilds immediately.
                        needsReload = !isResumed
                        if (isResumed) prepare(true)
                        binding?.loading?.visibility = if (!isResumed) View.VISIBLE else View.GONE
                    }
                }
            }

        }

        /**
         * Removes the "Android" bridge and destroys each WebView in the container. Other children
         * are left in place.
         */
        fun clearWebViews() {
            binding?.container?.let { container ->
                for (i in 0 until container.childCount) {
                    val child = container.getChildAt(i)
                    if (child is WebView) {
                        container.removeView(child)
                        child.removeJavascriptInterface("Android")
                        child.destroy()
                    }
                }
            }
        }

        /**
         * Builds only when the container is empty or the call is forced. It returns early if the
         * fragment is not added, has no parent, or its position is out of range.
         */
        fun prepare(force: Boolean) {
            if (!this@QuestionFragment.isAdded) return
            if ((binding?.container?.childCount ?: 0) == 0 || force) {
                val parent = parentFragment as AnalysisPreviewFragment? ?: return
                val question = parent.allQuestions.getOrNull(position) ?: return
                // Cleared before building, so a later onResume does not rebuild again.
                needsReload = false
                clearWebViews()
                binding?.loading?.visibility = View.VISIBLE
                // Checks that the job is still active before touching any views, so a cancelled
                // build leaves the container alone.
                viewLifecycleOwner.lifecycleScope.launch {
                    val htmlBuilder = QuestionHtmlBuilder(question, (requireParentFragment() as AnalysisPreviewFragment).currentLang.value).apply {
                        // The type label is added only when the parent enables explanations.
                        if (parent.isExplanationEnabled) typeLabel = question.typeLabel()
                        showMarkIcon = false
                        showSubmitButton = false
                    }
                    val html = htmlBuilder.build()
                    if (isActive) {
                        binding?.container?.let {
                            // Created with the application context rather than the activity.
                            TemplateWebView.newInstance(requireContext().applicationContext).also { webView ->
                                val isDarkMode = requireContext().resources.getBoolean(R.bool.isDarkTheme)
                                webView.template.styleSheets.add("file:///android_asset/css/question.css")
                                webView.template.scripts.add("file:///android_asset/js/question.js")
                                webView.template.dark = isDarkMode
                                webView.template.apply {
                                    // In dark mode the page colour comes from a theme attribute,
                                    // with a fixed colour as fallback.
                                    backgroundColor = if (isDarkMode) webView.context.resolveColorAttr(com.google.android.material.R.attr.colorSurface) ?: Color.parseColor("#121212") else Color.parseColor("#f1f1f1")
                                }
                                // The view itself is transparent, so the colour set on the
                                // template is what shows.
                                webView.setBackgroundColor(Color.TRANSPARENT)
                                if (isDarkMode) webView.template.textColor = Color.WHITE

                                val language = parent.currentLang.value

                                // Both callbacks open dialogs in this page's childFragmentManager,
                                // keyed by the question id.
                                val reportQuestionCallback: (QuizQuestion) -> Unit = {
                                    ReportQuestionDialog().apply {
                                        arguments = bundleOf("id" to it.questionId)
                                    }.show(childFragmentManager, "report_dialog")
                                }

                                // Logs an event before opening the bookmark dialog.
                                val addQuestionCallback: (QuizQuestion) -> Unit = {
                                    AnalyticsProvider.get().logEvent("pq_question_add_bookmark_dialog", bundleOf("questionId" to it.questionId))
                                    AddQuestionToBookmarkGroupDialog().apply {
                                        arguments = bundleOf("id" to it.questionId)
                                    }.show(childFragmentManager, "addDialog")
                                }

                                val jsInterface = QuestionJSInterface(this@QuestionFragment, webView, question, language, null, htmlBuilder, reportQuestionCallback, addQuestionCallback)
                                jsInterface.preview = true
                                // Registered under "Android", the same name that clearWebViews
                                // removes.
                                webView.addJavascriptInterface(jsInterface, "Android")
                                webView.template.setBody(html)
                                webView.loadTemplate()
                                // Inserted at index 0, behind any other children of the container.
                                it.addView(webView, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                            }
                        }
                        binding?.loading?.visibility = View.GONE
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Used as the lower bound when looking up the starting page.
         */
        const val DEFAULT_POSITION = 0
    }

}
