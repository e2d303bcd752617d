/*
 * Builds view holders for the test-analysis group list from a type code: 1 inflates a subtitle
 * whose root is the text view itself, 3 inflates a sub-item card, and every other code inflates a
 * group card with a bar chart. These codes match the ones ItemTypeResolver produces. Each layout
 * is inflated against the parent without attaching to it. Its child views are fetched through
 * requireView, and the needed ones are passed by position to the matching holder.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import binding.GroupViewHolder
import binding.SubItemViewHolder
import binding.SubTitleViewHolder
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.tellefen.jeemainpreparation.app.R
import views.layoutInflater

/**
 * Returns Any, so the caller has to cast the result to SubTitleViewHolder, SubItemViewHolder or
 * GroupViewHolder according to the type it passed in.
 */
object GroupViewHolderFactory : (ViewGroup, Int) -> Any {
    override fun invoke(parent: ViewGroup, type: Int): Any {
        return when(type) {
            1 -> with(parent) {
                val view = layoutInflater
                    .inflate(R.layout.past_year_question_adapter_test_analysis_group_sub_title, this, false)
                    ?: throw NullPointerException("rootView")
                // The cast requires the subtitle layout's root to be an AppCompatTextView; any
                // other root throws ClassCastException.
                SubTitleViewHolder(view as AppCompatTextView)
            }
            3 -> with(parent) {
                val view = layoutInflater
                    .inflate(R.layout.past_year_question_adapter_test_analysis_group_sub_item, this, false)
                // Views are checked in layout order; the first missing one is reported
                view.requireView<AppCompatTextView>(R.id.accuracyHeadline)
                val accuracyTextView = view.requireView<AppCompatTextView>(R.id.accuracyTextView)
                view.requireView<AppCompatTextView>(R.id.attemptedHeadline)
                val attemptedTextView = view.requireView<AppCompatTextView>(R.id.attemptedTextView)
                val correctTextView = view.requireView<AppCompatTextView>(R.id.correctTextView)
                // Headlines and dividers are fetched only to prove they exist, and the results are
                // dropped, so deleting one from the layout makes inflation throw instead of
                // quietly passing.
                view.requireView<View>(R.id.divider1)
                view.requireView<View>(R.id.divider2)
                view.requireView<View>(R.id.divider3)
                val noneTextView = view.requireView<AppCompatTextView>(R.id.noneTextView)
                view.requireView<AppCompatTextView>(R.id.scoreTextHeadline)
                val scoreTextView = view.requireView<AppCompatTextView>(R.id.scoreTextView)
                view.requireView<AppCompatTextView>(R.id.timeHeadline)
                val timeTextView = view.requireView<AppCompatTextView>(R.id.timeTextView)
                val titleTextView = view.requireView<AppCompatTextView>(R.id.titleTextView)
                val viewQuestionsButton = view.requireView<MaterialButton>(R.id.viewQuestionsButton)
                val wrongTextView = view.requireView<AppCompatTextView>(R.id.wrongTextView)
                // Arguments are positional and mostly AppCompatTextView, so swapping two still
                // compiles but binds data to the wrong field; the root must be a MaterialCardView.
                SubItemViewHolder(
                    view as MaterialCardView,
                    accuracyTextView,
                    attemptedTextView,
                    correctTextView,
                    noneTextView,
                    scoreTextView,
                    timeTextView,
                    titleTextView,
                    viewQuestionsButton,
                    wrongTextView
                )
            }
            else -> with(parent) {
                // Reached for 2 and for any unexpected code, so a bad type yields a group card
                // rather than an error.
                val view = layoutInflater
                    .inflate(R.layout.past_year_question_adapter_test_analysis_group, this, false)
                view.requireView<AppCompatTextView>(R.id.accuracyHeadline)
                val accuracyTextView = view.requireView<AppCompatTextView>(R.id.accuracyTextView)
                view.requireView<AppCompatTextView>(R.id.attemptedHeadline)
                val attemptedTextView = view.requireView<AppCompatTextView>(R.id.attemptedTextView)
                val barChart = view.requireView<BarChart>(R.id.barChart)
                view.requireView<View>(R.id.divider1)
                view.requireView<View>(R.id.divider2)
                view.requireView<View>(R.id.divider3)
                view.requireView<AppCompatTextView>(R.id.scoreTextHeadline)
                val scoreTextView = view.requireView<AppCompatTextView>(R.id.scoreTextView)
                view.requireView<AppCompatTextView>(R.id.timeHeadline)
                val timeTextView = view.requireView<AppCompatTextView>(R.id.timeTextView)
                val viewQuestionsButton = view.requireView<MaterialButton>(R.id.viewQuestionsButton)
                GroupViewHolder(
                    view as MaterialCardView,
                    accuracyTextView,
                    attemptedTextView,
                    barChart,
                    scoreTextView,
                    timeTextView,
                    viewQuestionsButton
                )
            }
        }
    }

    /**
     * findViewById searches this view's subtree and returns null when the id is absent; the
     * message then names the resource, for example the package-qualified id/barChart entry.
     */
    private fun <T : View> View.requireView(id: Int): T =
        findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
