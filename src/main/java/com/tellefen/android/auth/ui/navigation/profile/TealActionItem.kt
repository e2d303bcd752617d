/*
 * Draws a full-width teal button with white content as a lazy-list item. A tap runs a
 * ProfileObserverAction built with the fragment, and the label comes from
 * ChangeActionComposables.changePasswordButtonLambda.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

class TealActionItem(private val fragment: UserProfileFragment) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The teal colour is read from resources on each composition, and the content colour is
        // fixed to white.
        Button(
            ProfileObserverAction(fragment), Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(colorResource(com.tellefen.jeemainpreparation.app.R.color.md_teal_500), Color.White),
            content = ChangeActionComposables.changePasswordButtonLambda
        )
    }
}
