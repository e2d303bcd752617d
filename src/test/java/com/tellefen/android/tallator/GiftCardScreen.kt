package com.tellefen.android.tallator

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.auth.LoginScreen
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import org.junit.Assert.assertTrue

/** The gift-card screens as the tests reach them, signed in as Neha (two unpaid seed cards). */
object GiftCardScreen {
    const val CODE = "NEHA6MPASS000001"
    const val PIN = "482913"

    /** Signs Neha in, then opens [link] (a deep link) or [route] (as the drawer does). */
    fun open(link: String? = null, route: String? = null) {
        App.useStandIn()
        LoginScreen.open()
        LoginScreen.logIn("neha@example.com", "exam-ready-4")
        assertTrue(App.runUntil { EGAuth.user != null && !LoginScreen.shown() })
        val nav = (App.current as HomeActivity).navController
        nav.navigateUp()
        if (link != null) PastQuestionsScreen.follow(link) else nav.navigate(route!!)
    }

    /** The stand-in's card [code], as stored. */
    fun card(code: String): JsonObject = orders().flatMap { it.asJsonObject["cards"].asJsonArray }
        .map { it.asJsonObject }.single { it["code"].asString == code }

    /** The stand-in's gift-card orders, with their cards. */
    fun orders() = JsonParser.parseString(App.admin("gift-card-orders", method = "GET")).asJsonObject.getAsJsonArray("results")
}
