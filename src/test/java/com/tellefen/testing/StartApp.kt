package com.tellefen.testing

import android.content.Intent
import android.net.Uri
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command, not a test: starts the app under Robolectric with the backend
 * stand-in running, from the launcher or from the link in -Dlink, lets it settle, prints the text
 * on screen and saves a picture of it (-Dpng, default app/target/screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        App.useStandIn()
        val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
        App.launch(link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) })
        App.runUntil(Duration.ofSeconds(System.getProperty("seconds", "8").toLong()))

        val png = File(System.getProperty("png") ?: "target/screen.png").absoluteFile
        App.savePng(png)
        println("== Screen: ${App.current?.javaClass?.name}")
        App.texts().forEach { println(it) }
        println("== Picture: $png")
    }
}
