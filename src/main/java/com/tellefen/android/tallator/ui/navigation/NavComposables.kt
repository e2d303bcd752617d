package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R
import ui.RemoteImage

/**
 * The stateless contents the past-question rows and menus share: the more icon, the two menu
 * entries with their icons, and the two button labels.
 */
object NavComposables {
    @Composable
    fun MoreIcon() = Icon(Icons.Default.MoreVert, "More")

    @Composable
    fun RowScope.StatisticsItem() = MenuEntry("https://app-assets.cdn.example/fly/24/image/monitoring.png", R.string.statistics)

    @Composable
    fun RowScope.PerformanceItem() = MenuEntry("https://app-assets.cdn.example/fly/24/image/performance.png", R.string.practice_performance)

    @Composable
    fun TakeTestButton() = Text(stringResource(R.string.past_year_question_action_take_test))

    @Composable
    fun PracticeButton() = Text(stringResource(R.string.past_year_question_action_practice))

    // The 24dp icon, an 8dp gap, then the label.
    @Composable
    private fun MenuEntry(icon: String, label: Int) {
        RemoteImage(icon, Modifier.size(24.dp))
        Spacer(Modifier.width(8.dp))
        Text(stringResource(label))
    }
}
