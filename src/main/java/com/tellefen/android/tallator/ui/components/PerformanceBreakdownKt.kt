/*
 * Shows a test's correct, wrong and unattempted counts as a 180dp pie chart beside a column of
 * labelled numbers. PieChartFactory creates the chart view once. The update block rebuilds the
 * slice data from perf each time it runs, so new counts are drawn without recreating the view. The
 * text column always lists all three counts, including zeros.
 */
package com.tellefen.android.tallator.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.jeemainpreparation.app.R
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.Utils

@Composable
fun PerformanceBreakdown(
	perf: TallaTorTest.Performance
) {
	val context = LocalContext.current
	
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.padding(vertical = 8.dp),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically
	) {
		// Only counts above zero get a slice, and each slice adds its color in the same step, so
		// colors stay matched to entries by index. For correct 5, wrong 0 and unAttempt 3 there
		// are two slices, green then grey. If all three counts are zero, the data set is empty.
		AndroidView(
			factory = PieChartFactory,
			modifier = Modifier
				.width(180.dp)
				.height(180.dp)
				.padding(8.dp),
			update = { pieChart ->
				
				val pieEntryList = ArrayList<PieEntry>()
				val colors = ArrayList<Int>()
				
				if (perf.correct > 0) {
					pieEntryList.add(PieEntry(perf.correct.toFloat(), "Correct"))
					colors.add(ContextCompat.getColor(context, R.color.md_green_300))
				}
				
				if (perf.wrong > 0) {
					pieEntryList.add(PieEntry(perf.wrong.toFloat(), "Wrong"))
					colors.add(ContextCompat.getColor(context, R.color.md_red_300))
				}
				
				if (perf.unAttempt > 0) {
					pieEntryList.add(PieEntry(perf.unAttempt.toFloat(), "Not Attempt"))
					colors.add(ContextCompat.getColor(context, R.color.md_grey_300))
				}
				
				val pieDataSet = PieDataSet(pieEntryList, "")
				pieDataSet.colors = colors
				pieDataSet.setDrawValues(false)
				pieDataSet.sliceSpace = Utils.convertDpToPixel(2f)
				
				val pieData = PieData(pieDataSet)
				pieChart.data = pieData
				pieChart.invalidate()
			}
		)
		
		// The weight lets the text column take whatever width is left after the fixed 180dp chart.
		Column(
			modifier = Modifier
				.weight(1f)
				.padding(8.dp)
				.align(Alignment.CenterVertically),
		) {
			// Each label is the string resource, a space, then the raw count.
			Text(
				stringResource(R.string.test_correct) + " " + perf.correct,
				color = colorResource(R.color.md_green_400)
			)
			Text(
				modifier = Modifier
					.padding(top = 8.dp),
				text = stringResource(R.string.test_wrong) + " " + perf.wrong,
				color = colorResource(R.color.md_red_400)
			)
			Text(
				modifier = Modifier
					.padding(top = 8.dp),
				text = stringResource(R.string.test_unattempted) + " " + perf.unAttempt,
			)
		}
	}
}
