package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.l2_2
import androidx.compose.material.e5
import androidx.compose.material.f5_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Save button content shown inside the animated visibility block. A tap converts and saves the
 * picked date.
 */
internal class DateOfBirthPickerContent(
    private val fragment: UserProfileUpdateDateOfBirthFragment
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        visibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        flags: Int
    ) {
        // The save action is remembered and rebuilt only when the fragment instance changes, so
        // recompositions pass the same lambda to the button.
        composer.startReplaceableGroup(2099980791)
        val changed = composer.changed(fragment)
        var onClick = composer.rememberedValue()
        if (changed || onClick == Composer.Empty) {
            onClick = DateOfBirthSaveAction(fragment)
            composer.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val saveAction = onClick as () -> Unit
        composer.endReplaceableGroup()
        androidx.compose.material.e0_2.b(
            saveAction,
            l2_2.e(Modifier, 1.0f),
            false,
            (composer.consume(f5_2.a_5) as e5).a,
            null,
            DateButtonComposables.updateButtonLambda,
            composer,
            805306416,
            476
        )
    }
}
