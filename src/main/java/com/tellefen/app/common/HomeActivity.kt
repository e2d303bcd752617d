package com.tellefen.app.common

import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.ui.binding.ActivityHomeBinding
import com.tellefen.android.design.navigation.BaseNavigationActivity
import com.tellefen.android.design.navigation.ToolbarDestinationListener
import com.tellefen.android.design.navigation.WebBrowserFragment
import com.tellefen.jeemainpreparation.app.R

/**
 * The app's shell, opened once the start's checks pass: the toolbar, the drawer, and the
 * navigation graph of every screen, built in code. Each area adds its destinations and deep links
 * here.
 */
open class HomeActivity : BaseNavigationActivity() {

    lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        drawerLayout = binding.drawerLayout
        binding.drawerLayout.addDrawerListener(drawerListener)

        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        navController.graph = navController.createGraph(startDestination = "home") {
            fragment<HomeFragment>("home")
            fragment<WebBrowserFragment>("web-browser?url={url}") {
                argument("url") { type = NavType.StringType; nullable = true }
            }
        }
        navController.addOnDestinationChangedListener(
            ToolbarDestinationListener(this, drawerLayout, host.navController as NavHostController, binding.toolbar, emptySet<Int>())
        )
    }

    /** The drawer's items are set when the activity is created; opening it loads nothing more. */
    override fun onDrawerOpen() {
    }
}
