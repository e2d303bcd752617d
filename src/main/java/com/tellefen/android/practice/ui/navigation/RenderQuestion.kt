package com.tellefen.android.practice.ui.navigation

import kotlinx.coroutines.CoroutineScope

/** Draws [fragment]'s question in [language], replacing the page it shows. */
internal suspend fun CoroutineScope.renderQuestion(fragment: PracticeFragment.QuestionFragment, language: String) =
    QuestionPageLoadCoroutine(fragment, language).invoke(this)
