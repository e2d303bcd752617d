package com.tellefen.app.common.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.material.j8_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.tellefen.jeemainpreparation.app.R
import resources.StringResources

/**
 * Holds composable lambdas that are created once and reused.
 */
public object SupportComposables {
    // Customer-support hint text styled from the current typography.
    @JvmField
    public val contactSupportText: androidx.compose.runtime.internal.a_2 = androidx.compose.runtime.internal.b_2.c(1397413960, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val text = StringResources.stringResource(R.string.if_need_help_contact_customer_support, composer)
            // The style comes from the Typography of the surrounding theme; the cast throws if the
            // provided value is of another type.
            val style: TextStyle = (composer.consume(j8_2.b) as Typography).l
            Text(text, y1_2.h(Modifier, 16f, 0.0f, 2), 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, style, composer, 48, 0, 65532)
        }
    }, false)

    // Label of the renew button.
    @JvmField
    public val renewButtonContent: androidx.compose.runtime.internal.a_2 = androidx.compose.runtime.internal.b_2.c(154821997, { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(StringResources.stringResource(R.string.action_renew, composer), null, 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
    }, false)
}
