/*
 * Shows the subscription card, which has three states driven by
 * SubscriptionClient.subscriptionState: a spinner while the state is null or loading, a pass
 * summary when it succeeds or reports "not-subscribed", and a retry error view otherwise. In the
 * summary state an active "tellefen_pass_trial" product adds a green banner whose link opens an
 * explanatory dialog, and caller-supplied content is drawn beneath. A lifecycle observer calls
 * SubscriptionClient.checkForSubscription(true) on every resume, and the retry button makes the
 * same call. Each call feeds back into the observed state, which recomposes the card.
 */
package com.tellefen.android.subscription.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope

import com.tellefen.android.core.services.subscription.SubscriptionClient
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import uistate.isError
import uistate.isLoading
import uistate.isSuccess
import subscription.isCurrentlySubscribed

import com.tellefen.jeemainpreparation.app.R

/**
 * The opt-in is needed because the clickable Card overload with onClick is experimental in
 * Material. When no callback is passed, navigateToPurchase defaults to a NoOpLambda, so a tap then
 * does nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubscriptionCard(
    modifier: Modifier = Modifier,
    cardElevation: Float = 1f,
    isClickAble: Boolean = true,
    navigateToPurchase: () -> Unit = NoOpLambda(),
    content: @Composable () -> Unit = {},
) {
    // observeAsState recomposes this card on every emission of subscriptionState. A null value is
    // handled the same way as loading.
    val subscriptionState = SubscriptionClient.subscriptionState.observeAsState().value
    // This scope is tied to the composition. A retry launched from the error view is cancelled if
    // the card leaves the composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // One font family is shared by the two banner texts and the expiry text.
    val customFont = FontFamily(Font(R.font.averia_sans_libre))
    // The whole card always reacts to taps through navigateToPurchase. isClickAble only decides
    // whether the manage label is drawn.
    Card(
        onClick = navigateToPurchase,
        modifier = modifier.fillMaxWidth(),
        elevation = cardElevation.dp,
    ) {
        // Both a null value and a loading state go to the spinner branch at the bottom. Only a
        // settled state reaches the when below.
        if (subscriptionState != null && !subscriptionState.state.isLoading()) {
            // A success or a "not-subscribed" error gets the summary. Any other error code, or an
            // error with no code, falls to the retry view.
            when {
                // A user without a subscription still sees the card instead of an error
                subscriptionState.state.isSuccess() ||
                    (subscriptionState.state.isError() && subscriptionState.error?.code == "not-subscribed") -> {
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth(),
                    ) {
                        // The top padding is 0dp when the trial banner is shown, so the banner
                        // sits flush with the card edge. Otherwise it is 16dp. This condition
                        // repeats the banner check below, and the two must stay in step.
                        Column(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        top = if (subscriptionState.isCurrentlySubscribed && subscriptionState.data?.productId == "tellefen_pass_trial") 0.dp else 16.dp,
                                        bottom = 16.dp,
                                    ),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            // rememberSaveable keeps the dialog open across configuration changes
                            // and activity recreation. A plain remember would close it.
                            var freeTrialDialog by rememberSaveable { mutableStateOf(false) }

                            // The banner appears only for an active subscription whose product id
                            // is exactly "tellefen_pass_trial".
                            if (subscriptionState.isCurrentlySubscribed &&
                                subscriptionState.data?.productId == "tellefen_pass_trial"
                            ) {
                                // The strip uses the same green as its text at 12% alpha. That
                                // gives a pale tint with full-strength lettering on top.
                                Row(
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .background(
                                                colorResource(R.color.md_green_500).copy(
                                                    alpha = 0.12f,
                                                ),
                                                shape = RectangleShape,
                                            ).padding(horizontal = 16.dp, vertical = 8.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // weight(1f) takes up the spare width, so the link is pushed
                                    // to the right end of the strip.
                                    Text(
                                        text = "Free Trial",
                                        modifier = Modifier.weight(1f),
                                        color = colorResource(R.color.md_green_500),
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = customFont,
                                        style = MaterialTheme.typography.body2,
                                    )
                                    Text(
                                        text = "What is Free Trial?",
                                        modifier =
                                            Modifier.clickable {
                                                // This only sets the flag. The resulting
                                                // recomposition shows the AlertDialog declared
                                                // below.
                                                freeTrialDialog = true
                                            },
                                        color = colorResource(R.color.md_green_500),
                                        fontFamily = customFont,
                                        textDecoration = TextDecoration.Underline,
                                        style = MaterialTheme.typography.caption,
                                    )

                                    // The dialog opens in its own window, so its place inside the
                                    // Row does not affect the banner layout.
                                    if (freeTrialDialog) {
                                        AlertDialog(
                                            onDismissRequest = { freeTrialDialog = false },
                                            buttons = {
                                                Row(
                                                    modifier =
                                                        Modifier
                                                            .fillMaxWidth()
                                                            .padding(8.dp),
                                                    horizontalArrangement = Arrangement.End,
                                                ) {
                                                    // Both the OK button and onDismissRequest (back
                                                    // press or outside tap) clear the same flag, so
                                                    // either one closes the dialog.
                                                    TextButton(onClick = { freeTrialDialog = false }) {
                                                        Text(text = "OK")
                                                    }
                                                }
                                            },
                                            title = {
                                                Text(
                                                    text = "What is Free Trial?",
                                                    fontWeight = FontWeight.Bold,
                                                )
                                            },
                                            text = {
                                                Text(
                                                    text = "The free trial gives you full access for a limited period.",
                                                )
                                            },
                                        )
                                    }
                                }
                            }

                            // This row holds the pass title and expiry on the left. When
                            // isClickAble is true, it also holds the manage label on the right.
                            Row(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // weight(1f) gives this column all width not used by the manage
                                // label, so long expiry text wraps instead of overlapping the
                                // label.
                                Column(
                                    modifier = Modifier.weight(1f),
                                    verticalArrangement = Arrangement.spacedBy(4.dp),
                                ) {
                                    Text(
                                        text = stringResource(R.string.subscription_tellefen_pass),
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.body2,
                                    )
                                    // ContentAlpha.medium dims the expiry line relative to the
                                    // bold title, unless SubscriptionExpiryText sets its own
                                    // colour.
                                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                        // The full subscription state is passed along, so the
                                        // expiry text can read whatever fields it needs.
                                        SubscriptionExpiryText(subscriptionState, customFont)
                                    }
                                }

                                // The label has no click handler of its own. A tap on it reaches
                                // the Card's onClick.
                                if (isClickAble) {
                                    Text(
                                        text =
                                            stringResource(
                                                R.string.subscription_manage,
                                            ),
                                        color = colorResource(R.color.md_green_600),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold,
                                        textDecoration = TextDecoration.Underline,
                                    )
                                }
                            }
                        }

                        // Caller content appears only in the summary branch. It is not composed
                        // while loading or when the retry view is shown.
                        content()
                    }
                }

                else -> {
                    // Only the retry action label is configured here. The main text and subtext
                    // are left null, and the error's presentation comes from subscriptionState
                    // itself.
                    ErrorControllerCompose(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                        state = subscriptionState,
                        mConfig =
                            ErrorController.ComposeConfig(
                                textResId = null,
                                text = null,
                                actionTextResId = R.string.action_retry,
                                subText = null,
                                actionListener = {
                                    coroutineScope.launch {
                                        // After this refresh, the observed state changes:
                                        // typically first to loading, which shows the spinner, and
                                        // then to a settled value.
                                        SubscriptionClient.checkForSubscription(true)
                                    }
                                },
                            ),
                    )
                }
            }
        } else {
            // The 80dp minimum height keeps the card from collapsing to the spinner's size, so the
            // layout shifts less when the summary replaces it.
            Column(
                modifier =
                    Modifier
                        .defaultMinSize(minHeight = 80.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The spinner is indeterminate. It stays until subscriptionState leaves the null
                // or loading condition.
                CircularProgressIndicator()
            }
        }

        // Refresh the subscription whenever the screen is resumed
        val lifecycleOwner = LocalLifecycleOwner.current
        // This effect sits outside the state branches, so it is registered in every state,
        // including loading. It is keyed on lifecycleOwner, so a new owner gets a fresh observer
        // and the old one is removed.
        DisposableEffect(lifecycleOwner) {
            val observer =
                LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        // lifecycleScope is used instead of the composition scope. The refresh can
                        // finish even if the card leaves composition, and it is cancelled when the
                        // lifecycle is destroyed.
                        lifecycleOwner.lifecycleScope.launch {
                            SubscriptionClient.checkForSubscription(true)
                        }
                    }
                }
            // A newly added observer is brought up to the lifecycle's current state. If the screen
            // is already resumed, ON_RESUME is delivered at once, so a check runs on first
            // composition.
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                // Removing the observer on dispose stops a card that has left the composition, or
                // an outdated owner, from starting more checks on later resumes.
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
