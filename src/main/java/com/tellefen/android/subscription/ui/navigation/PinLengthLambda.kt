/*
 * Writes typed text into pin only up to six characters; a seventh character is ignored and the
 * previous value stays.
 */
package com.tellefen.android.subscription.ui.navigation

private class PinLengthLambda(
    private val pin: androidx.compose.runtime.u1_2<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        if (value.length <= 6) pin.value = value
    }
}
