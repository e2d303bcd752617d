/*
 * Click handler for a language row: saves the choice to preferences, then publishes it so the open
 * list moves its check, while the dialog stays open.
 */
package com.tellefen.android.tests.ui.dialogs

class SelectLanguageAction(
    private val dialog: ChangeLanguageDialog,
    private val language: String,
) : () -> Unit {
    override fun invoke() {
        val viewModel = dialog.viewModel
        viewModel.preferences.setLanguage(language)
        viewModel.mutableLanguageState.value = language
    }
}
