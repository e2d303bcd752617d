/*
 * Wraps ownerProducer in a lambda that calls it again on each invocation.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.lifecycle.ViewModelStoreOwner

fun MultipleSubjectsFragment.viewModelOwnerProducer(
    ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStoreOwner = {
    ownerProducer()
}
