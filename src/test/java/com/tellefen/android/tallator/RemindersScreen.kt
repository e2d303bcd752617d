package com.tellefen.android.tallator

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.tellefen.android.auth.LoginScreen
import com.tellefen.android.tools.reminder.Reminder
import com.tellefen.android.tools.reminder.RemindingManager
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** The reminders as the tests reach them: the home's Reminders card, the "add reminder" link. */
object RemindersScreen {
    val context: Context get() = ApplicationProvider.getApplicationContext()
    val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))
    val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    private fun nav() = (App.current as HomeActivity).navController

    /** Asha signs in (the device lets the app set exact alarms) and opens the list from the home's card. */
    fun open() {
        App.useStandIn()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        LoginScreen.signIn()
        nav().navigateUp()
        assertTrue(App.texts().toString(), App.runUntil { "Reminders" in App.texts() })
        App.click("Reminders")
        assertTrue(App.runUntil { nav().currentDestination?.route == "tools/reminder" })
    }

    /** Follows the link other screens write for [title] and [text], picks how it [ends] ("Never", "After") and creates it. */
    fun create(title: String, text: String, ends: String) {
        openCreate(title, text)
        select(ends)
        // The form takes the choice on its next frame.
        App.runUntil(Duration.ofSeconds(1))
        App.click("Create")
        assertTrue(App.texts().toString(), App.runUntil { nav().currentDestination?.route == "tools/reminder" && title in App.texts() })
    }

    fun openCreate(title: String, text: String) {
        nav().navigate("tools/reminder/create?text=${Uri.encode(text)}&title=${Uri.encode(title)}")
        assertTrue(App.runUntil { "Create" in App.texts() })
    }

    /** The reminders kept on the device. */
    fun stored(): List<Reminder> = runBlocking { RemindingManager.Database.getDatabase().reminderDao().getAllReminders() }

    /** The line a card shows for the next occurrence at [date]. */
    fun nextLine(date: Date) = "Next Occurrence " + SimpleDateFormat("E, dd MMM yyyy 'at' hh:mm a", Locale.US).format(date)

    private fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) { out += node; node.children.forEach { walk(it) } }
        fun find(view: View) {
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(App.current!!.window.decorView)
        return out
    }

    /** Taps the radio button of the Ends option [label] ("Never", "On", "After"). */
    fun select(label: String) {
        val radios = nodes().filter { SemanticsProperties.Selected in it.config }
        radios[listOf("Never", "On", "After").indexOf(label)].config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The unlabelled fields' texts, in order on screen. */
    fun fields(): List<String> = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    /** Types [value] into the first field that shows [current]. */
    fun typeInto(current: String, value: String) {
        nodes().first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == current && SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }
}
