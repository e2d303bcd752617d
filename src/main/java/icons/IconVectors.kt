package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown

/** The app's vector icons. */
object IconVectors {
    /** The arrow of an expandable row (turned when expanded). */
    fun expandArrow() = Icons.Filled.KeyboardArrowDown
}
