/*
 * Renders a single underlined green caption inside PassRequiredDialog that, when tapped, opens a
 * WhyChargeEveryOne dialog as a child of that dialog. The instance holds the dialog so the click
 * handler can reach its child fragment manager.
 */
package com.tellefen.app.common.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R

/**
 * Composable for [PassRequiredDialog].
 */

class PassRequiredContent(
    private val dialog: PassRequiredDialog,
) {

    @Composable
    operator fun invoke() {

        Text(
                text = stringResource(R.string.why_we_are_charging_everyone_a_fee_learn_more),

                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable {

                        // Showing the dialog may fail once the state is saved; that is ignored.
                        runCatching {
                            // Each tap builds a new WhyChargeEveryOne instance. The child fragment
                            // manager attaches it to PassRequiredDialog's lifecycle, and the fixed
                            // tag names it within that manager.
                            WhyChargeEveryOne().show(
                                dialog.childFragmentManager,
                                "why_charge_dialog"
                            )
                        }
                    },

                color = colorResource(R.color.md_green_600),

                textDecoration = TextDecoration.Underline,

                style = MaterialTheme.typography.caption,
        )
    }
}
