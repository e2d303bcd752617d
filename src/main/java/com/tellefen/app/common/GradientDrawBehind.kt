/*
 * Fills the whole draw area with a linear gradient at a fixed 45-degree angle. The gradient ends
 * come from projecting that angle onto half the diagonal and clamping the result to the bounds.
 */
package com.tellefen.app.common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class GradientDrawBehind(private val colors: List<Color>) : (DrawScope) -> Unit {
    private val angle = 45f

    override fun invoke(draw: DrawScope) {
        // Project the angle onto half the diagonal to place the gradient ends
        val agr = (angle / 180f).toDouble() * Math.PI
        val x = cos(agr).toFloat()
        val y = sin(agr).toFloat()

        val w = draw.size.width
        val h = draw.size.height
        val r = sqrt(w.pow(2) + h.pow(2)) / 2f
        val oX = x * r
        val oY = y * r

        val offset = draw.center + Offset(oX, oY)
        val offsetX = offset.x.coerceAtLeast(0f).coerceAtMost(w)
        // Y is flipped so that a positive angle points up. For example, in a 100x100 area r is
        // about 70.7 and the offset is (100,100), so start is (100,0) and end is (0,100).
        val offsetY = h - offset.y.coerceAtLeast(0f).coerceAtMost(h)

        val start = Offset(offsetX, offsetY)
        val end = Offset(w, h) - start

        // Start and end are passed in swapped order, so the first color sits at end, which is
        // bottom-left in the square case.
        draw.drawRect(
            brush = Brush.linearGradient(colors, end, start, TileMode.Clamp),
            size = draw.size
        )
    }
}
