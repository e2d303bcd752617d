/*
 * Shows a caption with the pass-expired message and fills the user's name from the supplied state.
 * Reading authState.value during composition ties the text to that state, so the text redraws when
 * the profile changes.
 */
package com.tellefen.app.common.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R
import user.UserProfile

/**
 * Pass expired message addressed to the signed-in user, or without a name when signed out.
 */
class PassExpiredText(
    private val authState: State<UserProfile?>,
) {

    @Composable
    operator fun invoke() {

        // When there is no profile or no name, an empty string fills the name slot so the format
        // call still gets its argument.
        Text(
                text = stringResource(
                        R.string.pass_expired_message_with_user_name,
                        authState.value?.name ?: "",
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                style = MaterialTheme.typography.caption,
        )
    }
}
