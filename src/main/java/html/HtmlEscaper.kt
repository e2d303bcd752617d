package html

import common.escape

/** Text made safe to place in a page (as the formulas do it). */
object HtmlEscaper {
    fun escape(text: String): String = text.escape()
}
