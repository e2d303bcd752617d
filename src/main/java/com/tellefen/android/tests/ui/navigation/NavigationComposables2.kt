/*
 * Exposes an untracked composable lambda, keyed by a fixed number, whose body draws nothing, so
 * callers can pass it as empty content.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal val contentLambda = composableLambdaInstance(
    key = -1858674133, // Unique key for this call site
    tracked = false,
    block = EmptyContentLambda,
)

private object EmptyContentLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() = Unit
}
