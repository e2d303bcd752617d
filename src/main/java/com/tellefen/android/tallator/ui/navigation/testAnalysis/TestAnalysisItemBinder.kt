/*
 * Binds rows of the test analysis list, choosing what to draw from both the item type and the
 * binding type. A String placed in a TestPerformancePlaceholder becomes its text. A
 * TestAttemptResult is drawn either as an expanded card with a three-bar chart or as a compact
 * card with labelled counts. Both card kinds attach a new SummarizeClickListener, carrying the
 * fragment and the item, on every bind, which replaces any listener left from an earlier bind of a
 * recycled binding.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.tellefen.android.tallator.ui.navigation.testAnalysis.SummarizeClickListener as r_2
import com.tellefen.android.tallator.ui.navigation.testAnalysis.SummarizeClickListener as u_2
import com.tellefen.android.core.extensions.format
import com.tellefen.android.core.extensions.formatTime
import com.tellefen.android.core.extensions.resolveColorAttr
import com.tellefen.android.tallator.models.TestAttemptResult
import com.tellefen.jeemainpreparation.app.R
import com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT
import com.github.mikephil.charting.components.YAxis.AxisDependency.RIGHT
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import databinding.TestItemHolder
import databinding.TestItemImportantViewHolder
import databinding.TestPerformancePlaceholder

/**
 * Implements the three-argument function type itself, so an instance can be passed anywhere a
 * (ViewBinding, Int, Any?) -> Unit binder is expected; the fragment is kept only to hand to the
 * click listeners.
 */
class TestAnalysisItemBinder(
    private val fragment: TestAnalysisGroupFragment.SingleGroupFragment,
) :
    (ViewBinding, Int, Any?) -> Unit {
    override fun invoke(
        holder: ViewBinding,
        bindingPosition: Int,
        item: Any?
    ) {
        // Branches are tried in order; a String with any other binding, a TestAttemptResult with a
        // binding that is neither card type, and a null or unknown item all fall through and leave
        // the binding unchanged.
        when {
            item is String  && holder is TestPerformancePlaceholder -> holder.text.text = item
            item is TestAttemptResult ->       {
                // The root view's context supplies every string, colour and theme attribute lookup
                // below, so the colours follow the theme of the inflated row.
                val context = holder.root.context
                when {
                    holder is TestItemImportantViewHolder -> {
                        val test = item
                        // The expanded card shows percentage, attempted over total questions, net
                        // score and times, but no title, unlike the compact card.
                        holder.percentageLabel.text = "${test.percentage}%"
                        holder.questionStatistics.text = "${test.attempted}/${test.totalQuestions}"
                        // The score is net of negative marks: positiveMarks 40 and negativeMarks 8
                        // give 32, passed through format(), then shown over maxMarks.
                        holder.totalScore.text =
                            "${(test.positiveMarks - test.negativeMarks).format()}/${test.maxMarks}"
                        // Start and end times are each passed through formatTime and joined with a
                        // slash; no elapsed time is computed.
                        holder.duration.text =
                            "${test.startTime.formatTime()}/${test.endTime.formatTime()}"
                        // A new listener per bind ties the button to the item currently shown, not
                        // to one from an earlier bind.
                        holder.summarize.setOnClickListener(
                            u_2(fragment, 5, item)
                        )
                        // One bar each for correct, wrong and unattempted questions.
                        holder.statistics.data =
                            BarData(
                                listOf(
                                    BarDataSet(
                                        arrayListOf(
                                            BarEntry(0F, test.correct.toFloat())
                                        ),
                                        context.getString(R.string.test_correct)
                                    ).apply {
                                        valueTextSize = 14F
                                        // Falls back to md_white_1000 when resolveColorAttr yields
                                        // null for colorOnSurface; the same fallback is used for
                                        // every bar set and for the legend.
                                        valueTextColor =
                                            context.resolveColorAttr(com.google.android.material.R.attr.colorOnSurface)
                                                ?: ContextCompat.getColor(
                                                    context,
                                                    R.color.md_white_1000
                                                )
                                        // Each set gets its own colour and x position (0, 1, 2),
                                        // so the three counts appear as three separate, distinctly
                                        // coloured bars with one legend entry each.
                                        color =
                                            ContextCompat.getColor(
                                                context,
                                                R.color.question_state_correct
                                            )
                                    },
                                    BarDataSet(
                                        arrayListOf(
                                            BarEntry(1F, test.wrong.toFloat())
                                        ),
                                        context.getString(R.string.test_wrong)
                                    ).apply {
                                        valueTextSize = 14F
                                        valueTextColor =
                                            context.resolveColorAttr(com.google.android.material.R.attr.colorOnSurface)
                                                ?: ContextCompat.getColor(
                                                    context,
                                                    R.color.md_white_1000
                                                )
                                        color =
                                            ContextCompat.getColor(
                                                context,
                                                R.color.question_state_wrong
                                            )
                                    },
                                    BarDataSet(
                                        arrayListOf(
                                            BarEntry(2F, test.unattempted.toFloat())
                                        ),
                                        context.getString(R.string.test_unattempted)
                                    ).apply {
                                        // Same value styling as the other two sets; only the x
                                        // position 2, the unattempted count, the label and the
                                        // not-seen colour differ.
                                        valueTextSize = 14F
                                        valueTextColor =
                                            context.resolveColorAttr(com.google.android.material.R.attr.colorOnSurface)
                                                ?: ContextCompat.getColor(
                                                    context,
                                                    R.color.md_white_1000
                                                )
                                        color =
                                            ContextCompat.getColor(
                                                context,
                                                R.color.question_state_not_seen
                                            )
                                    }
                                )
                            ).apply {
                                // Set on the whole BarData after it is built, so the formatter
                                // covers the value labels of all three sets at once.
                                setValueFormatter(IntegerLabelFormatter())
                            }
                        // Chart styling is reapplied on every bind rather than once, so a recycled
                        // chart always ends up in the same state.
                        holder.statistics.apply {
                            description?.apply {
                                isEnabled = false
                            }
                            // Axis lines, grid lines and labels are turned off on the left axis,
                            // the right axis and the x axis, leaving only the bars, their values
                            // and the legend visible.
                            getAxis(LEFT)?.apply {
                                setDrawAxisLine(false)
                                setDrawGridLines(false)
                                setDrawLabels(false)
                            }
                            // The right axis additionally has its zero line turned off.
                            getAxis(RIGHT)?.apply {
                                setDrawAxisLine(false)
                                setDrawZeroLine(false)
                                setDrawLabels(false)
                                setDrawGridLines(false)
                            }
                            xAxis?.apply {
                                setDrawGridLines(false)
                                setDrawAxisLine(false)
                                setDrawLabels(false)
                            }
                            // The legend text uses the same colorOnSurface colour as the bar
                            // values, with the same white fallback.
                            legend?.apply {
                                textColor =
                                    context.resolveColorAttr(com.google.android.material.R.attr.colorOnSurface)
                                        ?: ContextCompat.getColor(context, R.color.md_white_1000)
                            }
                            // Called after the data and styling are replaced, so the chart
                            // recomputes its ranges and legend from the new BarData.
                            notifyDataSetChanged()
                        }
                    }

                    // The compact card draws no chart; the same counts are shown as text instead.
                    holder is TestItemHolder -> {
                        val test = item
                        holder.title.text = test.title
                        // Each count is appended after its string resource with one space, e.g.
                        // the correct label followed by " 12" when correct is 12.
                        holder.correct.text =
                            context.getString(R.string.test_correct) + " ${test.correct}"
                        holder.wrong.text =
                            context.getString(R.string.test_wrong) + " ${test.wrong}"
                        holder.unattempted.text =
                            context.getString(R.string.test_unattempted) + " ${test.unattempted}"
                        holder.percentageLabel.text = "${test.percentage}%"
                        holder.questionStatistics.text =
                            "${test.attempted}/${test.totalQuestions}"
                        holder.totalScore.text =
                            "${(test.positiveMarks - test.negativeMarks).format()}/${test.maxMarks}"
                        holder.duration.text =
                            "${test.startTime.formatTime()}/${test.endTime.formatTime()}"
                        // Built exactly as on the expanded card, so the summarize button acts the
                        // same on both card kinds.
                        holder.summarize.setOnClickListener(
                            r_2(fragment, 5, item)
                        )
                    }
                }
            }
        }
    }
}
