/*
 * Builds the lazy list of selectable countries. It filters the loaded countries by the search
 * text, then emits one full-width clickable Surface per match. Clicking an item hands that
 * country, the fragment and the dropdown visibility state to CountrySelectedAction.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import app.auth.dto.PhoneCountry

/**
 * Renders the [PhoneCountry] supports filtered by [query] as a list of clickable items.
 */
class SupportsListContent(
    private val supports: UiState<List<PhoneCountry>, ServiceException>?,
    private val query: MutableState<String>,
    private val fragment: PhoneVerificationFragment,
    private val showSupports: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // When supports or its data is null, the list is empty and no items are emitted.
        val filtered = supports?.data?.filter { country ->
            val trimmedQuery = query.value.trim()
            // A blank query keeps every country; otherwise the name must contain the query,
            // ignoring case, so "ind" matches "India".
            trimmedQuery.isEmpty() || country.name.contains(trimmedQuery, ignoreCase = true)
        } ?: emptyList()
        // Key and content type come from lambdas built over the same filtered list that the index
        // reads from.
        scope.items(
            count = filtered.size,
            key = IndexedKeyLambda(filtered),
            contentType = IndexedContentTypeLambda(filtered),
        ) { index ->
            val item = filtered[index]
            @OptIn(ExperimentalMaterialApi::class)
            Surface(
                onClick = CountrySelectedAction(fragment, item, showSupports),
                Modifier
                    .fillMaxWidth(),
                content = { CountryItemContent(item) }
            )
        }
    }
}
