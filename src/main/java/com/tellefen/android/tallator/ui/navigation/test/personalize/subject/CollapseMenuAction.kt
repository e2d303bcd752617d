package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.runtime.MutableState

/** Action that collapses the dropdown menu. */
internal fun CollapseMenuAction(
    expanded: MutableState<Boolean>
): () -> Unit = { expanded.value = false }
