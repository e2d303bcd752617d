/*
 * Builds error displays for fragments and for Compose screens. The fragment extensions wrap a
 * config, a view supplier and the fragment's view lifecycle owner into a LazyErrorController,
 * passing the view and owner as lambdas so they are read only when called. ErrorControllerCompose
 * draws nothing for a present, non-error state. Otherwise it writes missing heading, subtext and
 * icon defaults into the given ComposeConfig, based on the error message and NetworkState. It then
 * lays out the icon, heading, subtext and optional action button in a centered column, and for
 * network errors it calls the action listener once connectivity returns after a loss.
 */
@file:JvmName("ErrorControllerKt")

package com.tellefen.android.design.views

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.tellefen.android.core.ui.UiState
import com.tellefen.jeemainpreparation.app.R
import utils.DeviceUtils
import ui.RemoteImage
import images.rememberImageUrl
import network.NetworkState
import uistate.isError

/**
 * The supplier calls requireView(), so invoking it while the fragment has no view throws.
 */
fun Fragment.errorController(config: ErrorController.Config): LazyErrorController {
    return errorController(config) { requireView() }
}

/**
 * viewLifecycleOwner is read only when the lambda runs; reading it before the view exists or after
 * it is destroyed throws.
 */
fun Fragment.errorController(config: ErrorController.Config, view: () -> View) =
    LazyErrorController(view, { viewLifecycleOwner }, config)

/** The same, under the name the bookmark groups screen uses. */
fun Fragment.lazyErrorController(config: ErrorController.Config, view: () -> View) = errorController(config, view)

/** The same, under the name the practice screen uses. */
fun Fragment.createErrorController(config: ErrorController.Config, view: () -> View) = errorController(config, view)

/**
 * The passed mConfig is mutated: text, subText and drawableRes defaults are written into it, so a
 * config object reused across calls keeps the values written on earlier passes, including a
 * subText cleared to null.
 */
@Composable
fun ErrorControllerCompose(
    modifier: Modifier = Modifier,
    state: UiState<*, *>? = null,
    mConfig: ErrorController.ComposeConfig = ErrorController.ComposeConfig(),
) {
    // Nothing is shown while the state is present and not an error
    if (state != null && !state.isError()) return
    // With a null state the error is null, so the text falls back to the generic unknown or
    // connection strings.
    val error = state?.error
    val config = mConfig
    if (config.text == null && config.textResId == null) {
        // Online, the error message is preferred over the generic string; offline, the connection
        // string is used even when the error carries a message.
        config.text = if (NetworkState.isConnected()) {
            error?.message
                ?: stringResource(R.string.http_unknown_error)
        } else {
            stringResource(R.string.http_connection_error)
        }
    }
    if (config.subText == null && config.subTextResId == null) {
        // Online, the subtext takes the same error message as the heading. For example, an error
        // with message "Timeout" gives text "Timeout" and subText "Timeout", and the equality
        // check below then clears the subtext, so only the heading shows.
        config.subText = if (NetworkState.isConnected()) {
            error?.message
                ?: stringResource(R.string.http_unknown_error_description)
        } else {
            stringResource(R.string.http_connection_error_description)
        }
    }
    //If its same we don't need to show
    if (config.subText == config.text) {
        config.subText = null
    }
    val iconUrl = config.imageUrl
    // The default icon is set only when no URL is given. Offline, the disconnected icon overrides
    // even a caller-set drawableRes.
    if (iconUrl == null) {
        config.drawableRes = if (NetworkState.isConnected()) {
            config.drawableRes ?: R.drawable.ic_error_24px_outlined
        } else {
            R.drawable.ic_signal_disconnected_24px
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A shared 80 by 80 dp size for both the drawable icon and the remote image.
        val tintModifier =
            Modifier.width(80.dp).height(80.dp)

        // drawableRes takes precedence, so the URL is loaded only when drawableRes is null.
        if (config.drawableRes != null) {
            Image(
                painterResource(id = config.drawableRes!!),
                null,
                modifier = tintModifier,
                colorFilter = config.imageTintColor?.let { ColorFilter.tint(Color(it)) }
            )
        } else {
            if (iconUrl != null) {
                RemoteImage(rememberImageUrl(iconUrl, 80.dp), tintModifier)
            }
        }
        val textModifier = Modifier.fillMaxWidth()
        val headingStringRes = config.textResId
        val heading = config.text
        // textResId wins over text, and the guard ensures heading is non-null whenever the !! is
        // reached.
        if (headingStringRes != null || heading != null) {
            Text(
                text = if (headingStringRes != null) stringResource(id = headingStringRes) else heading!!,
                modifier = textModifier,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }
        // The subtext is drawn at medium content alpha, so it appears dimmer than the heading.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            val messageStringRes = config.subTextResId
            // subTextResId wins over subText, following the same precedence as the heading.
            if (messageStringRes != null) {
                Text(
                    text = stringResource(id = messageStringRes),
                    modifier = textModifier,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2,
                )
            } else {
                val message = config.subText
                if (message != null) {
                    Text(
                        text = message,
                        modifier = textModifier,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2,
                    )
                }
            }
        }
        if (config.actionTextResId != null || config.actionText != null) {
            // The resource label wins over actionText, and the guard ensures one of them is
            // non-null.
            val text = config.actionTextResId?.let { stringResource(id = it) }
                ?: config.actionText
            OutlinedButton(
                onClick = config.actionListener,
                modifier = Modifier.padding(top = 8.dp),
            ) {
                Text(
                    text = text!!,
                )
            }
        }
        // Connectivity is observed only for network errors; other error states get no automatic
        // retry.
        if (DeviceUtils.isNetworkError(state)) {
            // observeAsState starts from the LiveData's current value, which can be null before
            // any value is set.
            val connected by NetworkState.connected.observeAsState()
            // rememberSaveable keeps the armed flag across configuration changes, so a disconnect
            // seen before a rotation still triggers the retry after it.
            var autoRetry by rememberSaveable {
                mutableStateOf(false)
            }
            // Retries once connectivity comes back after having been lost
            LaunchedEffect(connected, autoRetry) {
                // For example, connected=false sets autoRetry=true, and a later connected=true
                // calls actionListener once and clears the flag. If connected is null or true at first,
                // no retry is armed.
                if (autoRetry && connected == true) {
                    // Clearing the flag restarts the effect with autoRetry false and connected
                    // true, which takes the else branch and keeps the flag false.
                    autoRetry = false
                    config.actionListener()
                } else {
                    autoRetry = connected == false
                }
            }
        }
    }
}

@Composable
fun ErrorControllerComposeWithBuilder(
    modifier: Modifier = Modifier,
    state: UiState<*, *>? = null,
    configBuilder: ErrorController.ComposeConfig.() -> Unit = { },
) {
    // A new ComposeConfig is built on each recomposition, so the defaults written by
    // ErrorControllerCompose are recomputed each time and not carried over.
    ErrorControllerCompose(
        modifier = modifier,
        state = state, mConfig = ErrorController.ComposeConfig().apply(configBuilder)
    )
}
