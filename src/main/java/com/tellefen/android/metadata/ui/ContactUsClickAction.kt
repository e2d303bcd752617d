/*
 * Click handler object that opens the fixed contact-us address whenever it is invoked.
 */
package com.tellefen.android.metadata.ui

import android.net.Uri
import com.tellefen.android.core.extensions.openUri

class ContactUsClickAction(private val drawerNavigationFragment: DrawerNavigationFragment) :
    () -> Unit {
    override fun invoke() {
        // The context is resolved from the held fragment at click time, not at construction.
        drawerNavigationFragment.requireContext()
            .openUri(Uri.parse("https://www.studyportal.example/contact-us"))
    }
}
