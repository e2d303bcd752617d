/*
 * Holds the suspending animation behind the flashing exam border; the grid reads the shared
 * Animatable's value as a border width in dp.
 */
package com.tellefen.android.metadata.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

// Resets the border width, then pulses it up to 3 over and over.
internal suspend fun borderFlash(animateBorder: Animatable<Float, AnimationVector1D>) {
    animateBorder.snapTo(targetValue = 0f)
    // Never returns normally, since the repeat is endless; each 150 ms cycle runs 0 to 3, then
    // Restart jumps back to 0 until the coroutine is cancelled.
    animateBorder.animateTo(
        targetValue = 3f,
        animationSpec = infiniteRepeatable(
            animation = tween(delayMillis = 0, durationMillis = 150),
            repeatMode = RepeatMode.Restart,
        ),
    )
}
