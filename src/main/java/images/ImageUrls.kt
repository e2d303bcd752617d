package images

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** The CDN image URL for a box of [size]: its "@width" part becomes the width in pixels. */
/** The same, for a size in dp given as a number. */
@Composable
fun rememberImageUrl(url: String, size: Float) = rememberImageUrl(url, androidx.compose.ui.unit.Dp(size))

@Composable
fun rememberImageUrl(url: String, size: Dp): String {
    val width = with(LocalDensity.current) { size.roundToPx() }
    return remember(url, width) { url.replace("@width", width.toString()) }
}

/** The CDN image URL for [width] pixels: its "@width" part becomes the width ([height] follows from the image). */
fun String.resizedUrl(width: Int, height: Int): String = replace("@width", width.toString())
