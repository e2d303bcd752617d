package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

/** Select-all callback. */
internal fun SelectAllAction(
    selectAll: () -> Unit
): () -> Unit = { selectAll.invoke() }
