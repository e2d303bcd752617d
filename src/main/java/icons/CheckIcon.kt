package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check

/** The mark beside the chosen entry of a list. */
fun checkIcon() = Icons.Filled.Check
