package com.tellefen.android.subscription.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initializes the state for the free trial dialog.
 *
 * @return A mutable state holding whether the free trial dialog is shown, initially false.
 */
internal fun FreeTrialDialogStateInitializer(): MutableState<Boolean> = mutableStateOf(false)
