/*
 * Shows the navigation grid when invoked by setting its Boolean state to true.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.runtime.MutableState

internal class ShowNavGridLambda(private val navGrid: MutableState<Boolean>) : Function0<Unit> {
    override operator fun invoke() {
        navGrid.value = true
    }
}
