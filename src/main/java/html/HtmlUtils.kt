package html

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.jsoup.Jsoup

object HtmlUtils {
    /** What a piece of question HTML holds: the web (http, https) URLs of its images. */
    class ParsedHtml(val images: List<String>)

    // Images inline in the HTML (data: URIs) have nothing to fetch and are left out.
    fun parseHtml(html: String): ParsedHtml =
        ParsedHtml(Jsoup.parse(html).select("img").eachAttr("abs:src").filter { it.toHttpUrlOrNull() != null })
}
