package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight

/** The arrow after a quiz card's action (start, resume, view analysis). */
val startQuizIcon = Icons.Filled.KeyboardArrowRight
