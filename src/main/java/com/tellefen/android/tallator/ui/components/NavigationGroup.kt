/*
 * Holds observable state for a grouped question navigator. Each group keeps per-status counts, its
 * question rows and an expanded flag, all as Compose state, so UI that reads them recomposes when
 * they are set. Counts are strings that start at "0", so they can be shown as text directly.
 */
package com.tellefen.android.tallator.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.tellefen.android.core.models.QuestionState

/**
 * Being a data class, copy() reuses the same MutableState objects, so a copy and its source change
 * together. The questions list is replaced as a whole, since only the state holder is observed.
 */
data class NavigationGroup(
    val title: String,
    val correct: MutableState<String> = mutableStateOf("0"),
    val wrong: MutableState<String> = mutableStateOf("0"),
    val seen: MutableState<String> = mutableStateOf("0"),
    val marked: MutableState<String> = mutableStateOf("0"),
    val attempted: MutableState<String> = mutableStateOf("0"),
    val attemptedMarked: MutableState<String> = mutableStateOf("0"),
    val none: MutableState<String> = mutableStateOf("0"),
    val questions: MutableState<List<NavigationGroup.NavigationQuestion>> = mutableStateOf(emptyList()),
    val isExpanded: MutableState<Boolean> = mutableStateOf(false)
) {
    /**
     * By default a question starts NOT_SEEN, not right and with an empty excerpt. question holds the
     * model the row was built from.
     */
    data class NavigationQuestion(
        val position: String,
        val excerpt: MutableState<String> = mutableStateOf(""),
        val state: MutableState<QuestionState> = mutableStateOf(QuestionState.NOT_SEEN),
        val isRight: MutableState<Boolean> = mutableStateOf(false),
        val question: quiz.question.Question
    )
}
