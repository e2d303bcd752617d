package bundles

import android.os.Bundle

/** Fragment arguments from key-value pairs (androidx's bundleOf). */
object BundleUtils {
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
