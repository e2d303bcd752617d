package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.runtime.internal.b_2

/**
 * Each value pairs a fixed numeric key with a shared singleton lambda, so no new instance is
 * created per use. The keys must stay distinct.
 */
val bookmarkQuestionTitle = b_2.c(-959570217, BookmarkQuestionTitle.instance, false)

val navigateUpIcon = b_2.c(-655678727, NavigateUpIcon.instance, false)

val noGroupsFoundText = b_2.c(1388341633, NoGroupsFoundText.instance, false)

val myBookmarkGroupsHeader =
    b_2.c(109211914, MyBookmarkGroupsHeader.instance, false)

val createGroupLabel = b_2.c(-963174753, CreateGroupButtonLabel.instance, false)

val groupLimitDescription = b_2.c(-639379011, GroupLimitDescription.instance, false)

val bookmarkItemContent = b_2.c(-2131529370, BookmarkItemContent.instance, false)

val saveToChapterLabel =
    b_2.c(325970713, SaveToChapterButtonLabel.instance, false)
