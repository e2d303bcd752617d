/*
 * Callback that stores a chosen language string in the dialog's bookmark view model.
 */
package com.tellefen.android.tallator.ui.dialogs

class ChangeLanguageBookmarkLanguageListener(private val dialog: ChangeLanguageDialog) :
    (String) -> Unit {
    override fun invoke(lang: String) {
        with(dialog) { bookmarkViewModel.language.value = lang }
    }
}
