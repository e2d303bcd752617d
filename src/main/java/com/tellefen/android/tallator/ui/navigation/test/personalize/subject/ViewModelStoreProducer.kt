/*
 * Returns a lambda that resolves the lazy owner on its first use and hands back that owner's view
 * model store.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

fun MultipleSubjectsFragment.viewModelStoreProducer(
    ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore = {
    ownerDelegate.value.viewModelStore
}
