/*
 * Fills a pie-style chart from a test analysis, with one slice each for correct, wrong and
 * not-attempted counts. It then sets the slice colours, hides value text, adds a gap between
 * slices, assigns the data and refreshes the chart.
 */
package com.tellefen.android.tests.ui.navigation

import chart.ChartView
import chartdata.ChartData
import chartdata.ChartDataSet
import chartdata.ChartEntry
import chartutil.ChartUtils
import colors.ResourceColors
import com.tellefen.android.tests.models.TestAnalysis
import com.tellefen.jeemainpreparation.app.R
import util.DeviceUtils

class ResultChartSetupLambda(
    private val test: TestAnalysis,
    private val isDarkTheme: Boolean
) : Function1<ChartView, Unit> {
    override fun invoke(chart: ChartView) {
        val entries = ArrayList<ChartEntry>()
        val colors = ArrayList<Int>()

        // Entries and colours are appended in step, so the nth colour belongs to the nth slice. A
        // count of zero or less adds neither, so with 0 wrong the chart has only two slices.
        if (test.model.correct > 0) {
            entries.add(ChartEntry("Correct", test.model.correct))
            colors.add(ResourceColors.get(chart.getContext(), R.color.md_green_300))
        }
        if (test.model.wrong > 0) {
            entries.add(ChartEntry("Wrong", test.model.wrong))
            colors.add(ResourceColors.get(chart.getContext(), R.color.md_red_300))
        }
        if (test.model.notAttempted > 0) {
            entries.add(ChartEntry("Not Attempt", test.model.notAttempted))
            val color = ResourceColors.get(chart.getContext(), R.color.md_grey_500)
            // In dark theme the grey not-attempted colour gets alpha 0.6; in light theme it stays
            // fully opaque.
            val alpha = if (isDarkTheme) 0.6f else 1.0f
            colors.add(DeviceUtils.toArgb(androidx.compose.ui.graphics.w_2.c(DeviceUtils.toColor(color), alpha)))
        }

        val dataSet = ChartDataSet(entries)
        dataSet.colors = colors
        dataSet.drawValues = false
        // The gap between slices is 2 dp, converted to pixels for the device.
        dataSet.sliceSpace = ChartUtils.dpToPx(2.0f)
        chart.setData(ChartData(dataSet))
        chart.refresh()
    }
}
