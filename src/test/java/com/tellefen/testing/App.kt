package com.tellefen.testing

import android.app.Activity
import android.app.Dialog
import android.app.Instrumentation
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ApiClient
import com.tellefen.standin.BackendStandIn
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.time.Duration

/**
 * Runs the app as its host would under Robolectric: starts it from the launcher (or a link),
 * follows the activities it opens, and reads what the screen shows.
 */
object App {
    /** The backend stand-in, started once for the whole run on a free port of this machine. */
    val standIn: BackendStandIn by lazy { BackendStandIn.start(0) }

    /** Points the app at the stand-in. */
    fun useStandIn() {
        System.setProperty(ApiClient.ORIGIN_PROPERTY, standIn.baseUrl().trimEnd('/'))
        System.setProperty(socket.SocketManager.ORIGIN_PROPERTY, standIn.socketUrl())
    }

    /** Sends an admin request to the stand-in (e.g. `health/past-question-app` with a JSON body). */
    fun admin(path: String, json: String = "{}", method: String = "POST"): String {
        val url = URL(standIn.baseUrl() + "__admin/" + path)
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (method == "POST") {
            connection.doOutput = true
            connection.outputStream.use { it.write(json.toByteArray()) }
        }
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    /** Points the app at a port of this machine where nothing listens: no backend. */
    fun useNoBackend() {
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty(ApiClient.ORIGIN_PROPERTY, "http://127.0.0.1:$port")
    }

    private var scenario: ActivityScenario<Activity>? = null

    /** The activity on screen now. */
    var current: Activity? = null
        private set

    /** Starts the launcher activity, or the app with [intent] (a deep link). */
    fun launch(intent: Intent? = null): Activity {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val start = intent ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        open(start)
        return current!!
    }

    /**
     * The device's answer to an activity that the app asks a result of and doesn't hold itself
     * (e.g. Google's account chooser, the gallery); null leaves it unanswered.
     */
    var device: (Intent) -> Instrumentation.ActivityResult? = { null }

    private fun open(intent: Intent) {
        // An intent for another app (no component) or for an activity the app doesn't hold.
        if (intent.component == null || intent.resolveActivityInfo(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager, 0) == null) {
            val shadow = shadowOf(current!!)
            val asked = shadow.nextStartedActivityForResult ?: return
            device(intent)?.let { shadow.receiveResult(asked.intent, it.resultCode, it.resultData) }
            return
        }
        scenario = ActivityScenario.launch<Activity>(intent)
        scenario!!.onActivity { current = it }
    }

    /**
     * Lets the app work (main looper and background threads) for up to [timeout], following any
     * activity it starts, until [done] holds.
     */
    fun runUntil(timeout: Duration = Duration.ofSeconds(20), done: () -> Boolean = { false }): Boolean {
        val end = System.nanoTime() + timeout.toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            drawFrame()
            val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            if (next != null) open(next)
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Draws the window as the device does each frame (Robolectric draws none): animations that
     *  advance while drawn, such as the drawer's slide, go on. */
    private fun drawFrame() {
        val root = current?.window?.decorView ?: return
        if (root.width > 0 && root.height > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /** The dialog on screen, if any. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Every text on screen: the activity's views and Compose nodes, then the dialog's. */
    fun texts(): List<String> {
        val out = ArrayList<String>()
        current?.window?.decorView?.let { collect(it, out) }
        dialog()?.window?.decorView?.let { collect(it, out) }
        return out
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
        node.children.forEach { collect(it, out) }
    }

    /** Taps the Compose element that shows [text] (or the nearest clickable element around it), unless it is disabled. */
    fun click(text: String) {
        // A tap on a disabled control does nothing, as on the device.
        val node = node(text, SemanticsActions.OnClick)
        if (SemanticsProperties.Disabled !in node.config) node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the Compose icon described as [description] (or the nearest clickable element around it). */
    fun clickIcon(description: String) {
        fun able(node: SemanticsNode?): SemanticsNode? =
            if (node == null || node.config.getOrNull(SemanticsActions.OnClick) != null) node else able(node.parent)
        nodes().filter { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
            .firstNotNullOf { able(it) }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Flips the first Compose switch (or other toggle) in the dialog or on screen. */
    fun toggle() {
        nodes().first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Sends the app to the background (the device's home button) and brings it back. */
    fun leave() = scenario!!.moveToState(Lifecycle.State.CREATED)

    fun comeBack() = scenario!!.moveToState(Lifecycle.State.RESUMED)

    /** Types [value] into the Compose text field labelled [label]. */
    fun type(label: String, value: String) {
        node(label, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    /** Taps the first element that can be tapped and shows no text (a picture). */
    fun clickPicture() {
        fun unlabelled(n: SemanticsNode): Boolean = SemanticsProperties.Text !in n.config && n.children.all { unlabelled(it) }
        nodes().first { SemanticsActions.OnClick in it.config && unlabelled(it) }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The Compose elements in the dialog, then on screen, each before its children. */
    private fun nodes(): List<SemanticsNode> {
        val roots = ArrayList<SemanticsNode>()
        fun find(view: View) {
            if (view is ViewRootForTest) roots += view.semanticsOwner.unmergedRootSemanticsNode
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        dialog()?.window?.decorView?.let { find(it) }
        current?.window?.decorView?.let { find(it) }
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        return roots.flatMap { nodes(it) }
    }

    /** The element that shows [text], or the nearest around it that can do [action], in the dialog or on screen. */
    private fun node(text: String, action: SemanticsPropertyKey<*>): SemanticsNode {
        fun able(node: SemanticsNode?): SemanticsNode? =
            if (node == null || node.config.getOrNull(action) != null) node else able(node.parent)
        // The first that can: a disabled field, whose label shows, can't be typed into.
        return nodes()
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .firstNotNullOf { able(it) }
    }

    /** Saves a picture of the screen (the activity, with the dialog drawn over it) as a PNG. */
    fun savePng(file: File) {
        val root = current!!.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog()?.window?.decorView?.let { dialogView ->
            canvas.save()
            canvas.translate((root.width - dialogView.width) / 2f, (root.height - dialogView.height) / 2f)
            dialogView.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
