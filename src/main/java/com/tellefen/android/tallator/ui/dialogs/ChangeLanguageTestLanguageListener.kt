/*
 * Callback that stores a chosen language string in the dialog's test view model LiveData.
 */
package com.tellefen.android.tallator.ui.dialogs

class ChangeLanguageTestLanguageListener(private val dialog: ChangeLanguageDialog) :
    (String) -> Unit {
    override fun invoke(lang: String) {
        with(dialog) { testViewModel.languageLiveData.value = lang }
    }
}
