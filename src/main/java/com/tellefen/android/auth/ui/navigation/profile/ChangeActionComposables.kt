/*
 * Holds shared composable slot lambdas for the profile screen: edit icons for the name, gender and
 * date of birth rows, plus button contents for changing the password and signing out.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R

object ChangeActionComposables {
    val changeNameTitleLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Edit, "Change Name")
    }

    val changeGenderTitleLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Edit, "Change Gender")
    }

    val changeDobTitleLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Edit, "Change Date of Birth")
    }

    val changePasswordButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.auth_action_change_password))
    }

    /**
     * The icon, the 8 dp gap and the label sit side by side because the RowScope receiver lays
     * them out in a row.
     */
    val signOutButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.ExitToApp, "Sign Out")
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.action_sign_out))
    }

    /**
     * Renders nothing, for slots that must be filled but should show no content.
     */
    val emptyLambda: @Composable () -> Unit = {}
}
