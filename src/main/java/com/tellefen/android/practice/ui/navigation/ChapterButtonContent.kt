package com.tellefen.android.practice.ui.navigation

/** The subject card's button label (View chapters). */
object ChapterButtonContent {
    val content = ViewChaptersButtonComposables.viewChaptersButton
}
