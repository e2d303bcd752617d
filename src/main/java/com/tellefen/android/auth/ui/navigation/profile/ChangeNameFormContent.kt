/*
 * Builds the change-name form: three single-line fields for first, middle and last name above a
 * submit button pinned to the bottom. Each field's text and error are held in rememberSaveable
 * states, and the fragment view model's resultLiveData is observed to tell when a request is
 * running. While one is running, every field and the button are disabled, and SubmitButtonContent
 * draws the button's inside from that same request state. Submitting is also allowed only when all
 * three error states are null.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.auth.ui.navigation.loginSignup.EmptyStringStateFactory
import com.tellefen.android.core.ui.isLoading

class ChangeNameFormContent(private val fragment: UserProfileChangeNameFragment) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The first name starts as the user's name, the other parts empty; no error at first.
        val firstName = rememberSaveable(init = NameStateProvider)
        val firstNameError = rememberSaveable(init = NullStateFactory)
        val middleName = rememberSaveable(init = EmptyStringStateFactory)
        val middleNameError = rememberSaveable(init = NullStateFactoryAlt)
        val lastName = rememberSaveable(init = EmptyStringStateFactory)
        val lastNameError = rememberSaveable(init = MutableStateInitializer)
        // This can be null until the LiveData holds a value, so state is read with a safe call
        // before isLoading.
        val requestState = fragment.viewModel.resultLiveData.observeAsState().value
        val busy = requestState?.state.isLoading
        val spacing = 8.dp
        Column(Modifier.fillMaxSize().padding(spacing)) {
            // weight(1f) gives the scrolling fields all the height the button leaves, so the
            // button stays on screen while the fields scroll.
            Column(Modifier.fillMaxWidth().weight(1.0f).verticalScroll(rememberScrollState())) {
                // Each change handler gets both the value state and the error state of its field,
                // and the field is drawn from their current values.
                NameField(firstName.value, FirstNameChangeHandler(firstName, firstNameError, fragment), firstNameLabelLambda, firstNameError.value, busy)
                NameField(middleName.value, MiddleNameChangeHandler(middleName, middleNameError, fragment), middleNameLabelLambda, middleNameError.value, busy)
                NameField(lastName.value, LastNameChangeHandler(lastName, lastNameError, fragment), lastNameLabelLambda, lastNameError.value, busy)
            }
            // Submitting waits for every field to be free of errors.
            val submitEnabled = !busy && firstNameError.value == null &&
                lastNameError.value == null && middleNameError.value == null
            // The click handler gets the name states in first, last, middle order, which differs
            // from the order the fields are drawn.
            Button(
                SubmitNameClickHandler(fragment, firstName, lastName, middleName),
                Modifier.fillMaxWidth().padding(spacing, spacing, spacing, 0.dp),
                enabled = submitEnabled,
                shape = RoundedCornerShape(4.dp),
                content = { SubmitButtonContent(requestState)(this) }
            )
        }
    }

    /** One name part's field, with its error below it while there is one. */
    @Composable
    private fun NameField(value: String, onChange: (String) -> Unit, label: @Composable () -> Unit, error: String?, busy: Boolean) {
        OutlinedTextField(
            value, onChange, Modifier.fillMaxWidth().padding(top = 8.dp),
            enabled = !busy, label = label, singleLine = true
        )
        // The caption appears only while the message is non-null, so clearing the error removes
        // the line.
        if (error != null) {
            Text(error, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.caption)
        }
    }
}
