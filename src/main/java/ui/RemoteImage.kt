package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

/** An image loaded from [url] into the space of [modifier]. */
@Composable
fun RemoteImage(url: String, modifier: Modifier, contentDescription: String? = null) {
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier)
}
