/*
 * Builds a PieChart for AndroidView with entry labels, description and legend turned off, and a
 * transparent hole.
 */
package com.tellefen.android.tallator.ui.components

import android.content.Context
import android.graphics.Color
import com.github.mikephil.charting.charts.PieChart

object PieChartFactory : (Context) -> PieChart {
	override operator fun invoke(context: Context) = PieChart(context).apply {
		setDrawEntryLabels(false)
		description?.isEnabled = false
		setHoleColor(Color.TRANSPARENT)
		legend.isEnabled = false
	}
}
