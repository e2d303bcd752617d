/*
 * Adds the home screen's rows to a lazy grid in a fixed order. That order is the notification
 * permission header, the subscription header, notices, the sync header, the unfinished test card,
 * the feature cards, the tools section and a help section. Each conditional row reads the
 * fragment's view model state or the passed values at the moment invoke runs, so a new call is
 * needed to reflect changed state. Full-width rows span maxLineSpan, and the three help cells take
 * one column each.
 */
package com.tellefen.app.common

import android.os.Build
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.preference.PreferenceManager
import app.ApiClient
import com.tellefen.android.design.compose.addNoticesItems
import features.FeatureCard
import notices.Notice

internal class HomeScreenContent(
    private val isNotificationEnabled: Boolean,
    private val notices: List<Notice>,
    private val fragment: HomeFragment,
    private val actions: State<List<FeatureCard>>,
    private val navController: NavController
): (LazyGridScope) -> Unit {
    override fun invoke(lazyLayoutScope: LazyGridScope): Unit = with(lazyLayoutScope) {
        // TIRAMISU is API 33, where posting notifications needs a runtime permission. Below it
        // this header is never added, whatever isNotificationEnabled says.
        if (!isNotificationEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            item(
                span = { GridItemSpan(maxLineSpan) },
                key = "page-header-notification-permission"
            ) {
                HomeFragmentItemContent(fragment = fragment)(this)
            }
        }

        item(
            span = { GridItemSpan(maxLineSpan) },
            key = "page-header-sub"
        ) {
            SubscriptionGridItem(navController = navController)(this)
        }

        addNoticesItems("notice", notices)

        // The sync header needs an active sync and local storage mode off. An unset preference
        // reads as false, so the header shows by default.
        if (fragment.pyqViewModel.value.isSyncing.value) {
            val context = ApiClient.appContext()
            // The sync header is hidden while local storage mode is on
            if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("local_storage_mode_enabled", false)) {
                item(
                    span = { GridItemSpan(maxLineSpan) },
                    key = "page-header-sync"
                ) {
                    TallaTorItemContent(homeFragment = fragment, navController = navController)(this)
                }
            }
        }

        // A card is added only when a pending pass exists, itemsState is non-empty and the pass
        // reports an unfinished test. The inner reads use safe calls, so a null at that point just
        // skips the card.
        if (fragment.uiViewModel.pendingPass.value != null && fragment.uiViewModel.itemsState.value.isNotEmpty()) {
            if (fragment.uiViewModel.pendingPass.value?.hasUnfinishedTest() == true) {
                fragment.uiViewModel.pendingPass.value?.let {
                    item(
                        span = { GridItemSpan(maxLineSpan) },
                        key = "page-header-test-unfinished-card"
                    ) {
                        PastYearItemRenderer(navController = navController, it, fragment)(this)
                    }
                }
            }
        }

        if (actions.value.isNotEmpty()) {
            // Cards are keyed by title. Lazy grids reject duplicate keys, so two cards with the
            // same title in this list or in itemList would fail.
            items(actions.value.size, { actions.value[it].title }, contentType = { null }) { index ->
                HomeGridItemContent(actions.value, fragment, navController)(this, index)
            }
        }

        // The tools title is emitted only together with at least one item, so the header never
        // appears without entries.
        if (fragment.itemList.value.isNotEmpty()) {
            item(
                span = { GridItemSpan(maxLineSpan) },
                key = "tools",
                content = CommonComposables.toolsTitle
            )

            items(fragment.itemList.value.size, { fragment.itemList.value[it].title }, contentType = { null }) { index ->
                HomeItemsContent(fragment.itemList.value, fragment, navController)(this, index)
            }
        }

        // The help section is always added: a full-width title, then three single-column cells
        // starting on a new row.
        item(
            span = { GridItemSpan(maxLineSpan) },
            key = "help-title",
            content = CommonComposables.helpOthersTitle
        )

        item(
            span = { GridItemSpan(1) },
            key = "website-link"
        ) {
            WebVersionItemRenderer(fragment = fragment)(this)
        }

        item(
            span = { GridItemSpan(1) },
            key = "help-1"
        ) {
            LazyGridItemContent(navController = navController)(this)
        }

        item(
            span = { GridItemSpan(1) },
            key = "telegram-help"
        ) {
            HomeButtonItemContent(fragment = fragment)(this)
        }
    }
}
