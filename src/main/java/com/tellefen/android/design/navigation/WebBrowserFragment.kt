/*
 * Opens the url argument in a Custom Tab tinted with the theme's colorPrimaryVariant, then pops
 * itself off the navigation back stack. Failures while building or launching the tab are
 * swallowed. A pop in onCreate that fails or returns false is retried on the next onResume.
 */
package com.tellefen.android.design.navigation

import android.os.Bundle
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.R
import com.tellefen.android.core.extensions.resolveColorAttr

class WebBrowserFragment : Fragment() {
  private var popped = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A missing url argument skips the launch. A null colour from resolveColorAttr throws at the
    // !! and is caught here.
    runCatching {
      arguments
          ?.getString("url")
          ?.toUri()
          ?.let { uri ->
            CustomTabsIntent.Builder().run {
              setShowTitle(true)

              // Force an opaque toolbar colour
              val toolbarColor =
                  requireContext()
                      .resolveColorAttr(R.attr.colorPrimaryVariant)!!
                      .let { color -> color or 0xFF000000.toInt() }

              // The OR above forces full alpha, so for example 0x80336699 becomes 0xFF336699.
              setDefaultColorSchemeParams(
                  CustomTabColorSchemeParams.Builder()
                      .apply {
                        setToolbarColor(toolbarColor)
                      }
                      .build()
              )

              build()
            }.launchUrl(requireContext(), uri)
          }
    }

    // popped is true only when popBackStack reports that it removed an entry; a false result or an
    // exception leaves it false for onResume.
    runCatching { findNavController().popBackStack() }
        .onSuccess { popped = it }
  }

  override fun onResume() {
    super.onResume()

    // Pops when resumed if the pop in onCreate did not happen. The isAdded check skips this once
    // the fragment is detached.
    if (popped) return
    if (isAdded) {
      findNavController().popBackStack()
    }
  }
}
