package bundle

/** Bundles from key-value pairs, as the tracking client names them. */
typealias BundleUtils = bundles.BundleUtils
