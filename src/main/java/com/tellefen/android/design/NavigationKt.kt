/*
 * Extension functions that navigate a NavController by route or by URI, and every one applies
 * NavOptionsConfig.configure before any caller options. Route calls go through
 * navigateWithOptions. URI calls wrap a no-op builder in UriNavOptionsAction or
 * StringNavOptionsAction, and those apply the shared config themselves.
 */
package com.tellefen.android.design

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import navigation.NavOptionsConfig

fun NavController.navigate(route: String) {
    val emptyBuilderAction = EmptyNavOptionsBuilder

    navigateWithOptions(route, emptyBuilderAction)
}

fun NavController.navigateWithOptions(route: String, navOptionsBuilder: NavOptionsBuilder.() -> Unit) {
    // The shared config runs first, so anything the caller's builder sets is applied after it.
    val navOptionsAction = navOptions { NavOptionsConfig.configure(this) ; navOptionsBuilder(this) }
    navigate(route, navOptionsAction)
}

fun NavController.navigateToUri(uri: Uri) {
    val noOpBuilderAction = NoOpNavOptionsForUri

    val navOptionsAction = navOptions(UriNavOptionsAction(noOpBuilderAction))
    navigate(uri, navOptionsAction)
}

fun NavController.navigateToUriString(uri: String) {
    val noOpBuilderAction = NoOpNavOptionsForString

    val navOptionsAction = navOptions(StringNavOptionsAction(noOpBuilderAction))
    navigate(Uri.parse(uri), navOptionsAction)
}
