/*
 * Builds the body of the create-group dialog: a single-line title field, a full-width create
 * button, and an effect that focuses the field and shows the keyboard. The title lives in one
 * saveable state made by TitleStateInitializer from the dialog. The field's change handler
 * ErrorViewScope and the button's CreateGroupAction both receive that same state object.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun GroupDialogContent(dialog: TaskGroupsFragment.GroupCreateDialog) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // rememberSaveable keeps the value across activity recreation when it can be saved, and
        // runs TitleStateInitializer only when no saved value exists.
        val composableState = rememberSaveable(init = TitleStateInitializer(dialog))
        // remember keeps one FocusRequester across recompositions, so the field's modifier and the
        // keyboard effect refer to the same object.
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        // The value is read with !!, so the state must never hold null or composition throws.
        TextField(
            value = composableState.value!!,
            onValueChange = ErrorViewScope(composableState),
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            label = `ComposableSingletons$TaskGroupsFragmentKt`.titleLabel,
            singleLine = true
        )
        Button(
            onClick = CreateGroupAction(dialog, composableState),
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            shape = CircleShape,
            content = `ComposableSingletons$TaskGroupsFragmentKt`.createButtonContent
        )
        // Keying on Unit runs the keyboard coroutine once, after the content first enters
        // composition, by which time the field's focusRequester modifier is attached.
        LaunchedEffect(Unit, ShowKeyboardCoroutine(keyboardController, focusRequester))
    }
}
