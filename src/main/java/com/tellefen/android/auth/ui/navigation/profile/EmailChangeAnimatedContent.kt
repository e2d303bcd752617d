package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.l2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.u1_2
import androidx.compose.ui.Modifier
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import shapes.RoundedShapes

/**
 * Full-width, circle-shaped button for verifying the new email. The request state is passed to the
 * label content so the label can follow the request's progress.
 */
internal class EmailChangeAnimatedContent(
    private val fragment: UserProfileChangeEmailFragment,
    verifyNewEmailRequestState: u1_2<UiState<Unit, ServiceException>>
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    private val verifyNewEmailRequestState: State<UiState<Unit, ServiceException>> = verifyNewEmailRequestState

    override fun invoke(
        visibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        flags: Int
    ) {
        // A tap runs LaunchEmailVerificationAction. The button is never disabled here, whatever
        // the request state.
        androidx.compose.material.e0_2.b(
            LaunchEmailVerificationAction(fragment),
            l2_2.e(Modifier, 1.0f),
            false,
            RoundedShapes.circle,
            null,
            androidx.compose.runtime.internal.b_2.b(
                composer,
                -2044396625,
                VerifyNewEmailButtonContent(verifyNewEmailRequestState)
            ),
            composer,
            805306416,
            476
        )
    }
}
