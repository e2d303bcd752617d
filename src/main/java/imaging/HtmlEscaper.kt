package imaging

import android.widget.ImageView
import com.bumptech.glide.Glide
import images.resizedUrl

/** Loads CDN images into views. */
object HtmlEscaper {
    /** Loads [url] into [view], its "@width" part set to [size] pixels. */
    fun loadImage(view: ImageView, url: String, size: Int) {
        Glide.with(view).load(url.resizedUrl(size, size)).into(view)
    }
}
