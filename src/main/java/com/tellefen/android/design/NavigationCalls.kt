package com.tellefen.android.design

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/** [NavController.navigate] with the default options, called with the controller as argument. */
fun navigate(navController: NavController, route: String) = navController.navigate(route)

/** The default options and then [builder]'s, called with the controller as argument. */
fun defaultNavigation(navController: NavController, route: String, builder: NavOptionsBuilder.() -> Unit) =
    navController.navigateWithOptions(route, builder)

/** Opens the deep link [uri] with [navController]. */
fun navigateToUriString(navController: NavController, uri: String) = navController.navigate(android.net.Uri.parse(uri))
