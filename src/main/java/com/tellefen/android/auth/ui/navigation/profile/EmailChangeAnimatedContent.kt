/*
 * Content for an AnimatedVisibility on the change-email screen: a full-width round button that
 * runs LaunchEmailVerificationAction when tapped. Its label comes from
 * VerifyNewEmailButtonContent, which reads the verify-new-email request state.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState

internal class EmailChangeAnimatedContent(
    private val fragment: UserProfileChangeEmailFragment,
    private val verifyNewEmailRequestState: State<UiState<Unit, ServiceException?>>
) {

    @Composable
    operator fun invoke(visibilityScope: AnimatedVisibilityScope) {
        Button(LaunchEmailVerificationAction(fragment), Modifier.fillMaxWidth(1.0f), shape = CircleShape) {
            // The State itself is passed rather than its value, so the label reads the latest
            // request state each time it recomposes.
            VerifyNewEmailButtonContent(verifyNewEmailRequestState)(this)
        }
    }
}
