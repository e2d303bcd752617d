/*
 * Holds fixed composable slot contents for the quiz screens: titles, icons, section labels and a
 * results notice card. Each is a top-level lambda value typed for a plain, LazyItemScope or
 * RowScope receiver. The notice is built by nesting: SpacerItem holds GreenCardContent, which
 * holds ResultsNotice, and both colours follow the system dark theme.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tellefen.android.design.compose.ThemedContent
import com.tellefen.android.design.views.ErrorView
import com.tellefen.jeemainpreparation.app.R

val QuizTitle: @Composable () -> Unit = {
    Text(
        text = "Past Year Question Quizzes"
    )
}

/**
 * The icon vector comes from v.c_2.a(); the content description is what accessibility services
 * read out.
 */
val NavigateUpIcon: @Composable () -> Unit = {
    Icon(
        imageVector = v.c_2.a(),
        contentDescription = "Navigate up"
    )
}

val ScheduleTitle: @Composable () -> Unit = {
    Text(text = "Quiz Schedule")
}

val AddIcon: @Composable () -> Unit = {
    Icon(
        imageVector = v.b_2.a(),
        contentDescription = "Add"
    )
}

val LiveBadge: @Composable () -> Unit = {
    Text(
        text = "LIVE",
        letterSpacing = 2.5.sp
    )
}

/**
 * LiveLabel and UpcomingLabel share the h6 style, so the two section headers match.
 */
val LiveLabel: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Live",
        style = MaterialTheme.typography.h6
    )
}

/**
 * Renders an ErrorView spanning the full width with 16 dp padding on every side; ListSpacer below
 * draws exactly the same.
 */
val ListDivider: @Composable LazyItemScope.() -> Unit = {
    ErrorView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    )
}

val UpcomingLabel: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Upcoming",
        style = MaterialTheme.typography.h6
    )
}

val ListSpacer: @Composable LazyItemScope.() -> Unit = {
    ErrorView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    )
}

// White text on the solid green card in light theme, green text on the faint card in dark theme.
val ResultsNotice: @Composable () -> Unit = {
    Text(
        text = "Results are available for 6 months after submission.",
        color = if (!isSystemInDarkTheme()) Color.White
        else colorResource(R.color.md_green_500)
    )
}

/**
 * Alpha is 1.0 in light theme and 0.12 in dark theme, so one green resource gives either a solid
 * or a faint background. Background comes before padding in the chain, so the 16 dp horizontal and
 * 8 dp vertical padding sits inside the coloured area.
 */
val GreenCardContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .background(
                colorResource(R.color.md_green_500)
                    .copy(alpha = if (isSystemInDarkTheme()) 0.12f else 1.0f)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        ThemedContent(ResultsNotice)
    }
}

/**
 * A full-width card whose content is GreenCardContent, so the green notice fills the card's width.
 */
val SpacerItem: @Composable LazyItemScope.() -> Unit = {
    Card(
        modifier = Modifier.fillMaxWidth(),
        content = GreenCardContent
    )
}

/**
 * The RowScope receiver fits a button's content slot; it shows only the label text.
 */
val ViewResultButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "View Result"
    )
}
