/*
 * Builds the pill-shaped green update button shown inside an animated visibility block. A click
 * hands the install status, the update info and the fragment to AppUpdatePromptLambda. The label
 * is drawn by InstallStatusTextContent from the same status state.
 */
package com.tellefen.app.common

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R
import com.google.android.play.core.appupdate.AppUpdateInfo as UpdateInfo

/**
 * Holds state handles rather than values and passes them on unread, so the click action and the
 * label read the values themselves.
 */
class UpdateBannerContent(
    private val homeFragment: HomeFragment,
    private val installStatusState: State<Int?>,
    private val updateInfoState: State<UpdateInfo?>,
    private val context: Context
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * The click action and the label read the same install status state, so they stay in step.
     * The button is emitted on every invoke.
     */
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // The 110 dp minimum width keeps the pill from shrinking with a short label, and the 4 dp
        // vertical padding keeps it thin; the green colour comes from a colour resource, so it
        // follows resource overrides.
        Button(
            onClick = AppUpdatePromptLambda(installStatusState, updateInfoState, homeFragment),
            modifier = Modifier.defaultMinSize(minWidth = 110.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 1.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.md_green_500),
                contentColor = Color.White
            ),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 4.dp),
            content = { InstallStatusTextContent(context, installStatusState)(this) }
        )
    }
}
