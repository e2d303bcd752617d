/*
 * Builds the country-code picker for phone verification from the view model's countryCodes
 * LiveData. The observed value decides what draws. A null or loading value shows a centered
 * spinner. A success value shows a search field above a lazy list filled by SupportsListContent.
 * ErrorControllerCompose is called with the value on every pass. The showSupports flag is shared
 * with the list and with the back handler, which resets it through HideSupportsAction.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.ui.isLoading
import com.tellefen.android.core.ui.isSuccess
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R

/**
 * Content with three parts: progress while countries load, the search card and supports list
 * once loaded, and error content with a retry action.
 */
internal class PhoneVerificationContent2(
        private val fragment: PhoneVerificationFragment,
        private val showSupports: MutableState<Boolean>,
    ) : @Composable (AnimatedVisibilityScope) -> Unit {

        @Composable
        override fun invoke(
            scope: AnimatedVisibilityScope,
        ) {
            // observeAsState yields null until the LiveData delivers a value, which is why null
            // counts as loading below.
            val countriesState = fragment.phoneViewModel.countryCodes.observeAsState().value
            // The search text is kept through rememberSaveable and shared by the card and the
            // list, so both see the same value.
            val snippets = rememberSaveable(init = EmptyStringStateFactory)
            if (countriesState == null || countriesState.state.isLoading) {
                // Column holding the progress indicator while loading
                Column(
                    Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    CircularProgressIndicator()
                }
            }
            // The safe call hands a possibly null state to isSuccess, an extension that accepts
            // null. This block draws only when it reports success.
            if (countriesState?.state.isSuccess) {
                // This single 8 dp value sets the outer padding, the gap between card and list,
                // the field padding and the gap between list items.
                val spacing = 8.dp
                Column(
                    Modifier.fillMaxSize().padding(spacing),
                    verticalArrangement = Arrangement.spacedBy(spacing)
                ) {
                    Card(Modifier.fillMaxWidth()) {
                        OutlinedTextField(
                            snippets.value, { snippets.value = it },
                            Modifier.fillMaxWidth().padding(spacing),
                            label = searchLabel, singleLine = true
                        )
                    }
                    // weight(1.0f) gives the list the height left after the card, so it scrolls
                    // within the screen rather than being measured unbounded.
                    LazyColumn(
                        Modifier.fillMaxWidth().weight(1.0f),
                        verticalArrangement = Arrangement.spacedBy(spacing),
                        content = { SupportsListContent(countriesState, snippets, fragment, showSupports)(this) }
                    )
                }
            }
            // Back closes the list while it shows.
            val backAction = remember(showSupports) { HideSupportsAction(showSupports) }
            BackHandler(showSupports.value, backAction)
            // This is called on every composition with the raw state, including null.
            // ErrorControllerCompose itself decides whether any error content appears.
            ErrorControllerCompose(
                Modifier.fillMaxSize(),
                countriesState,
                ErrorController.ComposeConfig(
                    actionTextResId = R.string.action_retry,
                    actionListener = RetryPhoneLambda(fragment),
                ),
            )
        }
    }
