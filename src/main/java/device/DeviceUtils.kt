package device

import androidx.compose.ui.graphics.Color

/** Colour helpers for the tracker's stages. */
object DeviceUtils {
    /** An ARGB colour int as a Compose colour. */
    fun fromColorInt(color: Int): Color = Color(color)
}
