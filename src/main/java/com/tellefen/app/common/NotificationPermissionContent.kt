/*
 * Shows the notification permission prompt: a message chosen by whether a rationale should be
 * shown, then a row with a skip button and an accept button. Accept either launches the system
 * request or, when the user was asked before and no rationale applies, shows a toast and opens
 * this app's settings page. In both cases it stores the current time under "last_perm_time" in the
 * given preferences. The fragment must be attached when accept is tapped, because requireContext
 * and requireActivity throw otherwise.
 */
package com.tellefen.app.common

import android.content.Intent
import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.shouldShowRationale

/**
 * prefTime is zero when no earlier request was recorded. It is not refreshed by the write below,
 * only when the caller passes a new value.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationPermissionContent(
    permissionState: PermissionState,
    prefTime: Long,
    fragment: HomeFragment,
    preferences: SharedPreferences
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // On Android, shouldShowRationale is true after an earlier denial that did not block
        // further prompts.
        if (permissionState.status.shouldShowRationale) {
            Text(
                text = stringResource(R.string.notification_permission_rationale_message),
            )
        } else {
            Text(
                text = stringResource(R.string.notification_permission_message),
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Skip hands the same preferences instance to SavePermissionTimeAction.
            TextButton(
                onClick = SavePermissionTimeAction(preferences),
                content = CommonComposables.skipButton
            )
            // For example, a first tap with prefTime 0 takes the request branch, while a later tap
            // with prefTime set and no rationale goes to settings.
            Button(
                onClick = {
                    // Asked before and no rationale to show: the request dialog won't appear, so open the app settings
                    if (!permissionState.status.shouldShowRationale && prefTime != 0L) {
                        Toast.makeText(
                            fragment.requireContext(),
                            R.string.enable_notification_from_settings,
                            Toast.LENGTH_SHORT
                        ).show()
                        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // Builds a package:<app package> URI so the settings page opens for this
                        // app.
                        val uri = android.net.Uri.fromParts(
                            "package",
                            fragment.requireActivity().packageName,
                            null
                        )
                        intent.data = uri
                        fragment.startActivity(intent)
                    } else {
                        // The result updates permissionState.status, which recomposes this content
                        // with the matching message and branch.
                        permissionState.launchPermissionRequest()
                    }
                    val editor = preferences.edit()
                    editor.putLong("last_perm_time", System.currentTimeMillis())
                    editor.apply()
                },
                modifier = Modifier.widthIn(min = 120.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(
                        id = R.color.md_green_500
                    ),
                    contentColor = Color.White
                ),
                content = CommonComposables.imInButton,
            )
        }
    }
}
