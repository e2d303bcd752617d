package com.tellefen.testing

import android.net.Uri
import com.tellefen.app.common.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command, not a test: starts the app under Robolectric with the backend
 * stand-in running, from the launcher (then following the link in -Dlink inside the shell), lets it settle, prints the text
 * on screen and saves a picture of it (-Dpng, default app/target/screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        App.useStandIn()
        val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
        App.launch()
        // A link is followed inside the shell, as the app's own screens follow theirs.
        if (link != null && App.runUntil { App.current is HomeActivity }) {
            (App.current as HomeActivity).navController.navigate(Uri.parse(link))
        }
        App.runUntil(Duration.ofSeconds(System.getProperty("seconds", "8").toLong()))

        val png = File(System.getProperty("png") ?: "target/screen.png").absoluteFile
        App.savePng(png)
        println("== Screen: ${App.current?.javaClass?.name}")
        App.texts().forEach { println(it) }
        println("== Picture: $png")
    }
}
