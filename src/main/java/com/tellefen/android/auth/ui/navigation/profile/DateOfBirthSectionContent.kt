/*
 * Draws the date-of-birth screen body for the signed-in user from EGAuth.userLiveData: a title,
 * the current or newly picked date, a button that opens the date picker, and a save button that
 * slides in once a date is picked. State moves one way through fragment.dateOfBirthState: the
 * picker writes it, the date text and the AnimatedVisibility read it, and the save action sends it
 * on.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellefen.android.auth.EGAuth
import com.tellefen.jeemainpreparation.app.R

internal class DateOfBirthSectionContent(
    private val fragment: UserProfileUpdateDateOfBirthFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // observeAsState starts from the LiveData's current value and recomposes on each change;
        // while the user is null nothing at all is drawn.
        val userState = EGAuth.userLiveData.observeAsState()
        if (userState.value != null) {
            Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.auth_date_of_birth))
                // The current value, at medium emphasis.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    UserProfileDateOfBirthText(fragment, userState)()
                }
                // Keyed on the State object rather than its value, so the same action is kept as
                // the user changes; the action reads the State only when clicked.
                val showDatePicker = remember(fragment, userState) { ShowDatePickerAction(fragment, userState) }
                TextButton(showDatePicker, Modifier.align(Alignment.End), content = DateButtonComposables.chooseDobButtonLambda)
                // The save button stays hidden until a date has been picked.
                AnimatedVisibility(fragment.dateOfBirthState.value != null) { DateOfBirthPickerContent(fragment)(this) }
            }
        }
    }
}
