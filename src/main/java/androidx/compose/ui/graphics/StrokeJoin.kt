/*
 * Wraps an Int code for a stroke join style, with three named values (0, 1, 2); toString gives
 * "Unknown" for any other code.
 */
package androidx.compose.ui.graphics

/**
 * Style options for the join of two line segments.
 */
@kotlin.jvm.JvmInline
value class StrokeJoin internal constructor(private val value: Int) {
    override fun toString() =
        when (this) {
            Miter -> "Miter"
            Round -> "Round"
            Bevel -> "Bevel"
            else -> "Unknown"
        }

    companion object {
        val Miter = StrokeJoin(0)

        val Round = StrokeJoin(1)

        val Bevel = StrokeJoin(2)
    }
}
