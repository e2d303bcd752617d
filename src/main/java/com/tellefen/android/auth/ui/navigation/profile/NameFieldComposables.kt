/*
 * Label lambdas for the first, middle and last name text fields, each reading its string resource
 * when composed.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

val firstNameLabelLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.auth_first_name))
}

val middleNameLabelLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.auth_middle_name))
}

val lastNameLabelLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.auth_last_name))
}
