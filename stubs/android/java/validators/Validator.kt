// Stand-in for the form-validation library the name form uses (not served by any registry here):
// only what the app calls. A validator holds a text and its rules; the text is valid when every
// rule accepts it.
package validators

import rules.Rule

class Validator(private val text: String) {
    val rules: MutableList<Rule> = ArrayList()

    val isValid: Boolean
        get() = rules.all { it.accepts(text) }
}

/** A validator for [text], with no rules yet. */
fun createValidator(text: String): Validator = Validator(text)
