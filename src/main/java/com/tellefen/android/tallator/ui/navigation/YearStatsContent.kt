/*
 * Renders per-year question statistics from the fragment's view model state. It shows a bordered
 * table with a fixed green header row and a scrolling body of one row per year, followed by three
 * caption lines that explain the columns. The table and legend appear only while the state passes
 * shouldShowStateViewFor. ErrorControllerComposeWithBuilder and ErrorView are composed afterwards
 * in every case, from the same state value. When the table branch first enters composition, a
 * LaunchedEffect hands the fragment and the collected state to ChapterTitleCoroutine.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.views.ErrorControllerComposeWithBuilder
import com.tellefen.android.design.views.ErrorView
import com.tellefen.jeemainpreparation.app.R
import uistate.shouldShowStateViewFor

/**
 * Table of per-year question statistics with a legend below it, followed by the state views.
 */
@Composable
fun YearStatsContent(fragment: MetadataPYQStatsFragment) {
    // Starts at 0 and survives configuration changes through rememberSaveable; here it only serves
    // as one of the keys that rebuild the remembered year list.
    val selectedWeightage = rememberSaveable { mutableStateOf(0) }
    // collectAsState turns the view model's state into Compose state, so each new emission
    // recomposes this function with the latest value.
    val yearsData = fragment.viewModel.state.collectAsState()

    // The table, legend and title coroutine are composed only when this is true for the current
    // state, while the error views further down are composed either way.
    if (yearsData.value.shouldShowStateViewFor) {
        // remember is keyed on the whole state value and selectedWeightage, so the list is rebuilt
        // whenever either changes; missing data or pyqStats falls back to an empty list, which
        // leaves only the header row visible.
        val years by remember(yearsData.value, selectedWeightage.value) {
            derivedStateOf {
                yearsData.value.data?.pyqStats ?: emptyList()
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // weight(1f) gives the table the height left over after the legend lines, so the
            // legend stays on screen and rows scroll inside the border; clipping after the border
            // keeps the green header backgrounds inside the 4dp rounded corners.
            Column(
                Modifier
                    .fillMaxWidth(1f)
                    .weight(1f)
                    .border(
                        1.dp,
                        MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                        RoundedCornerShape(4.dp)
                    )
                    .clip(RoundedCornerShape(4.dp))
            ) {
                // Header cells use the same sizing as the data cells below: Year takes the
                // remaining width, Total and Average have an 80dp minimum and Weightage a 100dp
                // minimum, so columns line up while values fit those minimums.
                Row(modifier = Modifier.fillMaxWidth(1f)) {
                    Text(
                        "Year",
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .background(color = colorResource(R.color.md_green_500))
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        color = Color.White
                    )
                    Text(
                        "Total",
                        modifier = Modifier
                            .defaultMinSize(minWidth = 80.dp)
                            .background(color = colorResource(R.color.md_green_500))
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        color = Color.White
                    )
                    Text(
                        "Average",
                        modifier = Modifier
                            .defaultMinSize(minWidth = 80.dp)
                            .background(color = colorResource(R.color.md_green_500))
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        color = Color.White
                    )
                    Text(
                        "Weightage",
                        modifier = Modifier
                            .defaultMinSize(minWidth = 100.dp)
                            .background(color = colorResource(R.color.md_green_500))
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        color = Color.White
                    )
                }
                // Only this body scrolls, and the header row above it stays fixed while years are
                // scrolled.
                Column(
                    Modifier
                        .fillMaxWidth(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    for (metaData in years) {
                        // Keying by year ties each row's composition to its year rather than its
                        // position when the list changes.
                        key(metaData.year) {
                            Row(modifier = Modifier.fillMaxWidth(1f)) {
                                Text(
                                    text = metaData.year.toString(),
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(horizontal = 16.dp, vertical = 8.dp)
                                )
                                Text(
                                    text = metaData.total.toString(),
                                    modifier = Modifier
                                        .defaultMinSize(minWidth = 80.dp)
                                        .padding(horizontal = 16.dp, vertical = 8.dp)
                                )
                                Text(
                                    text = metaData.avg.toString(),
                                    modifier = Modifier
                                        .defaultMinSize(minWidth = 80.dp)
                                        .padding(horizontal = 16.dp, vertical = 8.dp)
                                )
                                // The value is printed as is with a percent sign appended, so a
                                // weightage of 12 shows as "12%".
                                Text(
                                    text = "${metaData.weightage}%",
                                    modifier = Modifier
                                        .defaultMinSize(minWidth = 100.dp)
                                        .padding(horizontal = 16.dp, vertical = 8.dp)
                                )
                            }
                        }
                    }
                }
            }

            // Each legend line puts a bold label before a plain description, in the same green as
            // the header.
            Text(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("Total: ")
                    }
                    append("Total number of question for that year")
                },
                color = colorResource(R.color.md_green_500),
                style = MaterialTheme.typography.caption
            )
            Text(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("Average: ")
                    }
                    append("Average number of question per paper for that year")
                },
                color = colorResource(R.color.md_green_500),
                style = MaterialTheme.typography.caption
            )
            Text(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("Weightage: ")
                    }
                    // The title comes straight from the current state; when data is null the
                    // template prints the word null in front of 's weightage.
                    append("${yearsData.value.data?.title}'s weightage for that year")
                },
                color = colorResource(R.color.md_green_500),
                style = MaterialTheme.typography.caption
            )
        }
        // With Unit as its key, the coroutine starts once when this branch enters composition and
        // is cancelled if the branch leaves; it receives the State holder, so it can read values
        // emitted later.
        LaunchedEffect(Unit) {
            ChapterTitleCoroutine(fragment, yearsData)
        }
    }
    // Gets the current state and a builder block; StatsErrorConfig(fragment) returns a function
    // that is applied to the builder receiver.
    ErrorControllerComposeWithBuilder(
        Modifier.fillMaxSize(),
        yearsData.value
    ) {
        StatsErrorConfig(fragment)(this)
    }

    // Composed with the same state value as the controller above, and also sized to fill all
    // available space.
    ErrorView(
        Modifier.fillMaxSize(),
        yearsData.value
    )
}
