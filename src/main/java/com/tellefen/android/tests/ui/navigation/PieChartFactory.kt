/*
 * Creates an MPAndroidChart PieChart for the given Context, with entry labels, the description and
 * the legend turned off and a transparent center hole.
 */
package com.tellefen.android.tests.ui.navigation

import android.content.Context
import android.graphics.Color
import com.github.mikephil.charting.charts.PieChart

object PieChartFactory: (Context) -> PieChart {

    override fun invoke(context: Context): PieChart {
        return PieChart(context).also { pieChart->
            pieChart.setDrawEntryLabels(false)
            pieChart.description?.isEnabled = false
            pieChart.setHoleColor(Color.TRANSPARENT)
            pieChart.legend.isEnabled = false
        }
    }
}
