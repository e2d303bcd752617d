package com.tellefen.app.common.dialogs

import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.tellefen.jeemainpreparation.app.R
import resources.StringResources

/**
 * Holds the composable lambda, created once and reused on every composition.
 */
public object LoginRequiredComposables {
    // Login-required message text with horizontal padding.
    @JvmField
    public val loginRequiredMessage: androidx.compose.runtime.internal.a_2 = androidx.compose.runtime.internal.b_2.c(-1114227525, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the text and modifier are set; every other Text parameter keeps its default.
            Text(StringResources.stringResource(R.string.login_required_message, composer),
                y1_2.h(Modifier, 16f, 0.0f, 2), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 48, 0, 131068)
        }
    }, false)
}
