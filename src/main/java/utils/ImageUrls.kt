package utils

/** The app's CDN image addresses. */
object ImageUrls {
    /** [url] with its "@width" part asking for an image of this size in pixels. */
    fun sized(url: String, width: Int, height: Int): String = url.replace("@width", "${width}x$height")
}
