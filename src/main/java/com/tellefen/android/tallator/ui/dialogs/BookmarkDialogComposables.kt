/*
 * Top-level composable lambdas, each forwarding to the shared instance of one content class. Those
 * with a LazyItemScope or RowScope receiver pass that receiver on as their argument, so they fit
 * lazy-list item and button-row slots.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Each value wraps a shared singleton content, so no new instance is created per use.
 */
val bookmarkQuestionTitle: @Composable () -> Unit = { BookmarkQuestionTitle.instance() }

val navigateUpIcon: @Composable () -> Unit = { NavigateUpIcon.instance() }

val noGroupsFoundText: @Composable LazyItemScope.() -> Unit = { NoGroupsFoundText.instance(this) }

val myBookmarkGroupsHeader: @Composable LazyItemScope.() -> Unit =
    { MyBookmarkGroupsHeader.instance(this) }

val createGroupLabel: @Composable RowScope.() -> Unit = { CreateGroupButtonLabel.instance(this) }

val groupLimitDescription: @Composable () -> Unit = { GroupLimitDescription.instance() }

/**
 * Renders BookmarkItemContent, which wraps groupLimitDescription in ThemedContent, so this item
 * shows the group limit text.
 */
val bookmarkItemContent: @Composable LazyItemScope.() -> Unit = { BookmarkItemContent.instance(this) }

val saveToChapterLabel: @Composable RowScope.() -> Unit =
    { SaveToChapterButtonLabel.instance(this) }
