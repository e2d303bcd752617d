// Part of the stand-in for the form-validation library (see validators/Validator.kt): the rules
// the name form adds.
package rules

/** A check on a text. */
interface Rule {
    fun accepts(text: String): Boolean
}

/** Kind 1: some text is given. Kind 0: only letters and spaces. */
class PatternRule(private val kind: Int) : Rule {
    override fun accepts(text: String): Boolean =
        if (kind == 1) text.isNotBlank() else text.all { it.isLetter() || it == ' ' }
}

/** No space at either end, and at most [maxInARow] spaces in a row. */
class WhitespaceRule(private val maxInARow: Int) : Rule {
    override fun accepts(text: String): Boolean =
        text == text.trim() && !text.contains(" ".repeat(maxInARow + 1))
}

/** No digits. */
class NumericRule : Rule {
    override fun accepts(text: String): Boolean = text.none { it.isDigit() }
}

/** No symbols or punctuation. */
class SymbolRule : Rule {
    override fun accepts(text: String): Boolean = text.all { it.isLetterOrDigit() || it.isWhitespace() }
}
