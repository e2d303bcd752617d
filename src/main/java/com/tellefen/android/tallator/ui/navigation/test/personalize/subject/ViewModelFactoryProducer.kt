/*
 * Builds a lambda that returns the owner's default factory when the lazily resolved owner provides
 * one, and otherwise the fragment's own default factory.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

fun MultipleSubjectsFragment.viewModelFactoryProducer(
    ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory = {
    (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: defaultViewModelProviderFactory
}
