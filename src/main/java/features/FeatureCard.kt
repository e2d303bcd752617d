package features

import androidx.navigation.NavController

/** One home card: a feature's title, description and picture; a tap hands the NavController to [onClick]. */
class FeatureCard(
    val title: String,
    val description: String,
    val imageUrl: String,
    val onClick: (NavController) -> Unit,
)
