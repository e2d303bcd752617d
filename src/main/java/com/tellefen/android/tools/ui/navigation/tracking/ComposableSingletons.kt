/*
 * Keeps fixed composable lambdas for the tracking screens as properties of one object, so each
 * lambda is created once and every caller passes the same reference as icon slots, button content
 * or lazy-list items. None takes arguments beyond its receiver scope, so what each draws depends
 * only on the literals, resources and theme values it reads.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.tellefen.android.tools.ui.TrackOverview
import com.tellefen.jeemainpreparation.app.R

internal object ComposableSingletons {
    val stickyHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        TrackOverview()
    }

    /**
     * The drawable resource supplies the minus icon, and "Minus" is the text accessibility
     * services announce for it.
     */
    val removeIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_baseline_remove_circle_24),
            contentDescription = "Minus"
        )
    }

    val addIconLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, contentDescription = "Add")
    }

    /**
     * The RowScope receiver matches the content slot of row-based components such as a Material
     * Button.
     */
    val updateRevisionButtonLambda: @Composable RowScope.() -> Unit = {
        Text("Update Revision")
    }

    val topicsHeaderItemLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Topics",
            Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            style = MaterialTheme.typography.f
        )
    }

    /**
     * This label comes from a string resource, so it follows the device locale, unlike the literal
     * labels here.
     */
    val updateButtonLambda: @Composable RowScope.() -> Unit = {
        Text(androidx.compose.ui.res.stringResource(R.string.action_update))
    }

    val updateProgressLambda: @Composable () -> Unit = {
        Text("Update Progress", color = androidx.compose.ui.graphics.Color.c)
    }

    val submitButtonLambda: @Composable RowScope.() -> Unit = {
        Text("Submit")
    }

    /**
     * Draws the same text as submitButtonLambda but is a separate instance.
     */
    val submitButtonAltLambda: @Composable RowScope.() -> Unit = {
        Text("Submit")
    }
}
