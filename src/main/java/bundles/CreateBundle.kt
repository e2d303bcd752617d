package bundles

/** A Bundle of key-value pairs (androidx's bundleOf). */
fun createBundle(vararg pairs: Pair<String, Any?>) = androidx.core.os.bundleOf(*pairs)
