/*
 * Handles each edit of the last-name field: saves the text to shared state, checks it against the
 * same five rules the first name uses, and sets the error state to a last-name requirements
 * message or to null.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.runtime.MutableState
import com.tellefen.jeemainpreparation.app.R
import rules.NumericRule
import rules.PatternRule
import rules.SymbolRule
import rules.WhitespaceRule
import validators.createValidator

internal class LastNameChangeHandler(
    private val lastName: MutableState<String>,
    private val lastNameError: MutableState<String?>,
    private val fragment: UserProfileChangeNameFragment,
) : (String) -> Unit {

    override fun invoke(value: String) {
        lastName.value = value
        val validator = createValidator(value)
        validator.rules.add(PatternRule(1))
        validator.rules.add(WhitespaceRule(1))
        validator.rules.add(PatternRule(0))
        validator.rules.add(NumericRule())
        validator.rules.add(SymbolRule())
        
        // Recomputed on every edit, so the error clears as soon as the text passes.
        val error = if (!validator.isValid)
            fragment.getString(R.string.auth_last_name_requirements)
        else
            null
        lastNameError.value = error
    }
}
