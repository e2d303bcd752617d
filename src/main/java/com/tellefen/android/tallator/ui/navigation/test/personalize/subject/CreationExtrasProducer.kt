/*
 * Builds a lambda that, when called, resolves the lazy owner and returns its default creation
 * extras, or CreationExtras.Empty when the owner has no default factory.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

fun MultipleSubjectsFragment.creationExtrasProducer(
    ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras = {
    (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
