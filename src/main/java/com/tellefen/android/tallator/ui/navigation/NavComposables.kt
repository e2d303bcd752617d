package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The stateless contents the past-question rows and menus share, one object each: the more icon,
 * the two menu entries, and the two button labels.
 */
object NavComposables {
    @Composable
    fun MoreIcon() = MoreIconComposable()

    @Composable
    fun RowScope.StatisticsItem() = StatisticsItemComposable(this)

    @Composable
    fun RowScope.PerformanceItem() = PerformanceItemComposable(this)

    @Composable
    fun RowScope.TakeTestButton() = TakeTestButtonComposable(this)

    @Composable
    fun RowScope.PracticeButton() = PracticeButtonComposable(this)
}
