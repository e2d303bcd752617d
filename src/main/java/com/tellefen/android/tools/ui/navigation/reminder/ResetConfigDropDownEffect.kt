package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.runtime.MutableState

/*Closes the config drop-down by setting configDropDown to false*/
suspend fun ResetConfigDropDownEffect(
    configDropDown : MutableState<Boolean>,
){
    // This is declared suspend so it can run inside a coroutine effect, but it never suspends
    // itself.
    configDropDown.value = false
}
