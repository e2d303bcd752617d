/*
 * Labels bars with each entry's y truncated toward zero, so 4.9 shows as "4"; a null entry yields
 * the text "null".
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

internal class IntegerLabelFormatter : ValueFormatter() {
    override fun getBarLabel(barEntry: BarEntry?) = barEntry?.y?.toInt().toString()
}
