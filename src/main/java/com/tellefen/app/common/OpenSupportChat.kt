/*
 * Opens the support chat link through the fragment's context. requireContext throws if the
 * fragment is not attached when this is invoked.
 */
package com.tellefen.app.common

import android.net.Uri
import com.tellefen.android.core.extensions.openUri

internal class OpenSupportChat(private val fragment: HomeFragment): () -> Unit {
    override fun invoke() {
        fragment.requireContext().openUri(Uri.parse("https://t.me/example_support"))
    }
}
