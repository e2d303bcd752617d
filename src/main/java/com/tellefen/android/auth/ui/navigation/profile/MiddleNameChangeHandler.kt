/*
 * Handles each edit of the middle-name field: stores the text, and for a non-empty value checks
 * four rules, leaving out the PatternRule(1) that first and last names add, before setting a
 * requirements message or null as the error.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.runtime.MutableState
import com.tellefen.jeemainpreparation.app.R
import rules.NumericRule
import rules.PatternRule
import rules.SymbolRule
import rules.WhitespaceRule
import validators.createValidator

internal class MiddleNameChangeHandler(
    private val middleName: MutableState<String>,
    private val middleNameError: MutableState<String?>,
    private val fragment: UserProfileChangeNameFragment,
) : (String) -> Unit {

    override fun invoke(value: String) {
        middleName.value = value
        // The middle name is optional, so an empty value is never an error.
        val error = if (value.isNotEmpty()) {
            val validator = createValidator(value)
            validator.rules.add(WhitespaceRule(1))
            validator.rules.add(PatternRule(0))
            validator.rules.add(NumericRule())
            validator.rules.add(SymbolRule())
            
            if (!validator.isValid)
                fragment.getString(R.string.auth_middle_name_requirements)
            else
                null
        } else {
            // Clearing the field therefore also clears any earlier error.
            null
        }
        middleNameError.value = error
    }
}
