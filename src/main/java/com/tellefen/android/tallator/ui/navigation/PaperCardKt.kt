/*
 * Renders one exam paper as a card whose content depends on whether the paper is live yet. A paper
 * is treated as not live when its liveAt time is later than the view model's lastUpdate time,
 * compared in milliseconds. While it is not live, a red banner shows when it becomes available.
 * Once it is live, two buttons appear that pass navController and the paper to action objects for
 * taking a test or practising. The same live check is written out three times (banner, top
 * padding, buttons), and all three must stay in agreement so these parts switch together.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.tellefen.android.core.extensions.languageName
import com.tellefen.jeemainpreparation.app.R
import app.exam.catalog.Paper
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The parameter named it is the paper being shown. paperId marks which paper gets highlighted, and
 * the viewModel is read only for lastUpdate. The navController is passed on unchanged to the
 * button actions.
 */
@Composable
fun PaperCard(
    it: Paper,
    paperId: String?,
    viewModel: PapersFragment.PapersViewModel,
    navController: NavHostController
) {
    // The card gets a 2dp blue border only when the paper's metaId equals paperId. Because the
    // check uses ==, a null paperId never matches a non-null metaId.
    Card(
        Modifier.fillMaxWidth(),
        border = if (it.metaId == paperId) BorderStroke(2.dp, Color.Blue) else null,
        elevation = 1.dp,
    ) {
        Column(
            Modifier
                .fillMaxWidth(),
            verticalArrangement = spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Paper is not live yet: show when it becomes available
            if (it.liveAt != null && it.liveAt!!.time > viewModel.lastUpdate.time) {
                // Locale.US keeps month names and the AM/PM marker in English whatever the device
                // locale is. The pattern gives a two-digit day, the full month name, a four-digit
                // year, then a 12-hour time.
                val date = SimpleDateFormat("dd, MMMM yyyy 'at' hh:mm aa", Locale.US).format(
                    it.liveAt!!
                )
                // The formatted date fills the format argument of the string resource. The text is
                // red, drawn over the same red at 12% alpha and stretched to the full card width.
                Text(
                    stringResource(R.string.past_year_question_ui_available_from_paper, date),
                    color = colorResource(id = R.color.md_red_500),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            colorResource(id = R.color.md_red_500).copy(alpha = 0.12f),
                            shape = RectangleShape
                        )
                        .padding(16.dp, 8.dp),
                    style = MaterialTheme.typography.body2
                )
            }
            // The top padding drops to 0dp when the banner is shown, because the banner already
            // has its own 8dp vertical padding. With no banner it is 16dp, matching the other
            // sides.
            Column(
                Modifier
                    .padding(
                        start = 16.dp,
                        top = if (it.liveAt != null && it.liveAt!!.time > viewModel.lastUpdate.time) 0.dp else 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                verticalArrangement = spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    it.title,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.body1
                )
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // remember formats the date once and reuses the string on later
                    // recompositions. A null date gives null, and then no date text is drawn.
                    val date = remember {
                        it.date?.let { paperDate -> SimpleDateFormat("dd, MMMM yyyy 'at' hh:mm aa", Locale.US).format(paperDate) }
                    }
                    // Medium content alpha dims the date caption relative to the title.
                    date?.let { date ->
                        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                            Text(date, style = MaterialTheme.typography.caption)
                        }
                    }
                    // A null or empty language list draws nothing. Chip colours alternate by
                    // position: even indexes are green and odd ones red, so three languages come
                    // out green, red, green. Chip text uses 0.8 times the caption font size.
                    it.languages?.takeIf { languages -> languages.isNotEmpty() }?.forEachIndexed { index, p ->
                        Text(
                            p.languageName,
                            Modifier
                                .background(
                                    color = colorResource(
                                        id = if (index % 2 == 0) R.color.md_green_500 else R.color.md_red_500
                                    ).copy(alpha = 0.12f),
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .padding(6.dp, 2.dp),
                            fontWeight = FontWeight.Bold,
                            color = colorResource(
                                id = if (index % 2 == 0) R.color.md_green_500 else R.color.md_red_500
                            ),
                            style = MaterialTheme.typography.caption.copy(
                                fontSize = MaterialTheme.typography.caption.fontSize * 0.8
                            )
                        )
                    }
                    // Memory-based papers get a bullet separator, then a pink chip styled like the
                    // language chips.
                    if (it.isMemoryBased) {
                        Text(
                            "•",
                            style = MaterialTheme.typography.caption
                        )
                        Text(
                            "Memory Based",
                            Modifier
                                .background(
                                    color = colorResource(
                                        id = R.color.md_pink_500
                                    ).copy(alpha = 0.12f),
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .padding(6.dp, 2.dp),
                            fontWeight = FontWeight.Bold,
                            color = colorResource(
                                id = R.color.md_pink_500
                            ),
                            style = MaterialTheme.typography.caption.copy(
                                fontSize = MaterialTheme.typography.caption.fontSize * 0.8
                            )
                        )
                    }
                }
                // This is the exact complement of the banner condition. A liveAt equal to
                // lastUpdate counts as live, so the buttons show and the banner does not.
                if (it.liveAt == null || it.liveAt!!.time <= viewModel.lastUpdate.time) {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = spacedBy(8.dp)
                    ) {
                        // Each button has weight 1f, so the two split the row's width equally. The
                        // action object is passed directly as onClick, so it serves as the click
                        // callback.
                        Button(
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(20.dp),
                            colors = ButtonDefaults.outlinedButtonColors(
                                contentColor = colorResource(id = R.color.md_green_500)
                            ),
                            onClick = TakeTestNavigationAction(navController, it),
                            content = ComposableSingletons.takeTestButton
                        )
                        // This matches the take-test button but uses a deep orange content colour
                        // and an OpenPracticeAction built from the same navController and paper.
                        Button(
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(20.dp),
                            colors = ButtonDefaults.outlinedButtonColors(
                                contentColor = colorResource(id = R.color.md_deep_orange_500)
                            ),
                            onClick = OpenPracticeAction(navController, it),
                            content = ComposableSingletons.practiceButton
                        )
                    }
                }
            }
        }
    }
}
