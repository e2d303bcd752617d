/*
 * Shows a bottom sheet that lists languages and lets the user pick one for the screen that opened
 * it. onCreateView binds the layout by hand, and onViewCreated picks a language list and a
 * current-language source by the parent fragment's type. Each time that LiveData or Flow emits, a
 * new LanguageAdapter is built with the current language, so the matching row is drawn as
 * selected. A tap either writes the language into the view model's state or goes to a listener
 * given this dialog. The list redraws only when the observed source emits again.
 */
package com.tellefen.android.tallator.ui.dialogs

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tellefen.android.core.extensions.languageName
import com.tellefen.android.core.extensions.launchOnLifecycle
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.tallator.ui.navigation.bookmark.BookmarkQuestionsPreviewFragment
import com.tellefen.android.tallator.ui.navigation.quiz.analysis.QuestionsPreviewFragment
import com.tellefen.android.tallator.ui.navigation.quiz.analysis.QuizAnalysisFragment
import com.tellefen.android.tallator.ui.navigation.test.LiteTestFragment
import com.tellefen.android.tallator.ui.navigation.test.TestFragment
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisFragment
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisPreviewFragment
import com.tellefen.jeemainpreparation.app.R
import databinding.AdapterTestLanguageBinding
import databinding.SingleGroupBinding

class ChangeLanguageDialog : EGBottomSheetDialogFragment() {

    /**
     * Holds the bound views only while the view exists; the observers use safe calls on it, so
     * emissions after onDestroyView do nothing.
     */
    private var binding: SingleGroupBinding? = null

    /**
     * Scoped to the parent fragment, so it is the same instance the parent uses. Being lazy, it is
     * only created if the matching branch in onViewCreated touches it; requireParentFragment
     * throws if the dialog has no parent fragment.
     */
    val testViewModel: TestFragment.TestViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    val bookmarkViewModel: BookmarkQuestionsPreviewFragment.ViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Scoped to the activity, so it is shared with any fragment in the same activity that asks for
     * this type.
     */
    private val testAnalysisViewModel: TestAnalysisFragment.TestAnalysisViewModel by activityViewModels()

    private val quizAnalysisViewModel: QuizAnalysisFragment.ViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        val view = inflater.inflate(
            R.layout.past_year_question_dialog_change_language,
            container,
            false
        )
        // Bind the required child views; the id of the first missing one is reported.
        var missingId = R.id.closeIcon
        val closeIcon: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.closeIcon)
        if (closeIcon != null) {
            missingId = R.id.recyclerView
            val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.recyclerView)
            if (recyclerView != null) {
                // The layout root must be a LinearLayout, otherwise this cast throws
                // ClassCastException.
                val root = view as LinearLayout
                binding = SingleGroupBinding(root, closeIcon, recyclerView)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reaching here means closeIcon or recyclerView was not found; missingId names whichever
        // lookup failed first.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the bindings so the dialog does not keep the destroyed view alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The checks run in order and the first match wins. If the parent matches none of them, no
        // adapter is set and only the close icon is wired.
        if (requireParentFragment() is TestFragment || requireParentFragment() is LiteTestFragment) {
            // Each emission replaces the whole adapter, which rebuilds every row with the new
            // current language. The !! throws if the LiveData holds null. The language list is
            // every question's languages flattened, with duplicates removed.
            testViewModel.languageLiveData.observe(viewLifecycleOwner) {
                binding?.recyclerView?.let { recyclerView ->
                    val adapter = LanguageAdapter(
                        testViewModel.questionList.flatMap { it.languages }.distinct(),
                        it!!,
                        ChangeLanguageTestLanguageListener(this)
                    )
                    recyclerView.adapter = adapter
                }
            }
        } else if (requireParentFragment() is TestAnalysisPreviewFragment) {
            // Collection runs inside a coroutine tied to the view lifecycle. Each collected value
            // is taken as the current language, and a tap writes to languageState.
            viewLifecycleOwner.launchOnLifecycle {
                testAnalysisViewModel.languageStateAlias.collect {
                    binding?.recyclerView?.let { recyclerView ->
                        val adapter = LanguageAdapter(
                            testAnalysisViewModel.groupKeys.toList(),
                            it,
                            onLanguageSelected = { lang ->
                                testAnalysisViewModel.languageState.value = lang
                            }
                        )
                        recyclerView.adapter = adapter
                    }
                }
            }
        } else if (requireParentFragment() is QuestionsPreviewFragment) {
            // This branch works like the test-analysis one, but uses quizAnalysisViewModel's
            // languageFlow, allKeys and languageState.
            viewLifecycleOwner.launchOnLifecycle {
                quizAnalysisViewModel.languageFlow.collect {
                    binding?.recyclerView?.let { recyclerView ->
                        val adapter = LanguageAdapter(
                            quizAnalysisViewModel.allKeys.toList(),
                            it,
                            onLanguageSelected = { lang ->
                                quizAnalysisViewModel.languageState.value = lang
                            }
                        )
                        recyclerView.adapter = adapter
                    }
                }
            }
        } else if (requireParentFragment() is BookmarkQuestionsPreviewFragment) {
            // The list comes from bookmarkedIds, and the !! throws if the LiveData holds null.
            bookmarkViewModel.language.observe(viewLifecycleOwner) {
                binding?.recyclerView?.let { recyclerView ->
                    val adapter = LanguageAdapter(
                        bookmarkViewModel.bookmarkedIds.toList(),
                        it!!,
                        ChangeLanguageBookmarkLanguageListener(this)
                    )
                    recyclerView.adapter = adapter
                }
            }
        }
        binding?.closeIcon?.setOnClickListener { dismiss() }
    }

    /**
     * Rows are matched to the selection by string equality with currentLang, so the strings in
     * languages must match it exactly.
     */
    private class LanguageAdapter(
        val languages: List<String>,
        val currentLang: String,
        val onLanguageSelected: (String) -> Unit
    ) :
        RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

        inner class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The row layout's root must be an AppCompatTextView, otherwise this cast throws.
             */
            val binding = AdapterTestLanguageBinding(view as AppCompatTextView)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.past_year_question_adapter_test_language, parent, false)
            return LanguageViewHolder(view)
        }

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            val language = languages[position]

            holder.binding.textView.let { textView ->
                textView.text = language.languageName
                // The listener is set again on every bind because holders are reused for other
                // positions.
                holder.itemView.setOnClickListener { onLanguageSelected(language) }

                // The selected language's drawable is tinted green, the others are cleared.
                val iconTint = ColorStateList.valueOf(
                    if (language == currentLang) ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.md_green_500
                    ) else 0
                )
                // On API 24 and above the tint goes through TextViewCompat. Below that, the
                // AppCompat property on the text view is set instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    TextViewCompat.setCompoundDrawableTintList(textView, iconTint)
                } else {
                    textView.supportCompoundDrawablesTintList = iconTint
                }
            }
        }

        /**
         * One row per entry, duplicates included; an empty list shows no rows.
         */
        override fun getItemCount(): Int = languages.size
    }

    companion object {
        const val ZERO = 0
    }
}
