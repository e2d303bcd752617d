/*
 * Wraps selectAll in a new lambda that calls it once per invocation.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

fun MultipleSubjectsFragment.invokeSelectAll(selectAll: () -> Unit): () -> Unit = {
    selectAll()
}
