/*
 * Emits the support message as a row of sibling elements: an intro text in body2, then five lines.
 * Line two is a classic caption TextView hosted through AndroidView, and the others come from
 * DialogComposables with medium content alpha. The function draws no container of its own, so the
 * caller's layout decides how the pieces are placed, for example the spaced column in
 * WhyChargeContent.
 */
package com.tellefen.app.common.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.tellefen.jeemainpreparation.app.R

@Composable
fun showSupportMessage() {

        val value = stringResource(R.string.please_try_to_understand_our_message)
        val modifier = Modifier
        val horizontalPadding = modifier.padding(horizontal = 16.dp)
        val textStyle = MaterialTheme.typography.body2

        // The intro is not wrapped in an alpha provider, so it keeps whatever content alpha the
        // caller supplies.
        Text(
            value, horizontalPadding,
            style = textStyle,
        )
        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.medium,
            content = DialogComposables.SupportMessageLine1Composable,
        )
        // AndroidView calls the factory to create the view, then applies SupportLineTextSetter as
        // its update step.
        AndroidView(CaptionTextViewFactory, modifier.padding(horizontal = 16.dp), SupportLineTextSetter)

        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.medium,
            content = DialogComposables.SupportMessageLine3Composable,
        )
        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.medium,
            content = DialogComposables.SupportMessageLine4Composable,
        )
        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.medium,
            content = DialogComposables.SupportMessageLine5Composable,
        )
}
