package com.tellefen.android.tallator

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import com.tellefen.android.auth.LoginScreen
import com.tellefen.android.core.services.subscription.SubscriptionClient
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertTrue

/** The plans page as the tests reach it: the home's subscription card's link. */
object SubscriptionScreen {
    /** Signs in (an unpaid user) when [signedIn], then opens the plans and waits for the stand-in's passes. */
    fun open(signedIn: Boolean = true) {
        App.useStandIn()
        if (signedIn) {
            LoginScreen.signIn()
            (App.current as HomeActivity).navController.navigateUp()
        } else App.launch()
        assertTrue(App.runUntil { App.current is HomeActivity })
        PastQuestionsScreen.follow("studyapp://subscription/plans")
        assertTrue(App.texts().toString(), App.runUntil { "Pass for 6 months" in App.texts() })
    }

    /** The user is still not subscribed, and every order the stand-in holds is still unpaid. */
    fun assertUnpaid() {
        assertTrue(App.runUntil { SubscriptionClient.isSubscribed.value == false })
        val orders = JsonParser.parseString(App.admin("orders", method = "GET")).asJsonObject.getAsJsonArray("results")
        assertTrue(orders.toString(), orders.all { it.asJsonObject["status"].asString == "created" })
    }

    /** Taps the last element that shows [text] (e.g. the last plan's Buy). */
    fun clickLast(text: String) {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        fun roots(v: View): List<SemanticsNode> = (if (v is ViewRootForTest) listOf(v.semanticsOwner.unmergedRootSemanticsNode) else listOf()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else listOf())
        fun able(n: SemanticsNode?): SemanticsNode? = if (n == null || SemanticsActions.OnClick in n.config) n else able(n.parent)
        val node = roots(App.current!!.window.decorView).flatMap { all(it) }
            .last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        able(node)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The stand-in's orders. */
    fun orders() = JsonParser.parseString(App.admin("orders", method = "GET")).asJsonObject.getAsJsonArray("results")
}
