/*
 * Each call creates a fresh nullable string state starting at "unattempted", for use as a factory.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object UnattemptedStateInitializer : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> = mutableStateOf(value = "unattempted")
}
