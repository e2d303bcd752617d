package com.tellefen.android.tallator

import app.ApiClient
import com.tellefen.android.auth.LoginScreen
import com.tellefen.android.tests.models.TestSession
import com.tellefen.app.common.HomeActivity
import com.tellefen.testing.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import preferences.AppPreferences
import repository.AnalysisRepository
import utils.DeviceUtils

class MockTestPrepareTest : PastQuestionsTest() {
    @Test
    fun thePrepareScreenSubmitsThePendingSessionFirstAndStartsTheTest() {
        App.useStandIn()
        LoginScreen.signIn()
        // A session of the test left stored, not submitted.
        DeviceUtils.getPreferences("eg-test-storage-v1").edit().putString("_session", ApiClient.gson.toJson(TestSession(testId = "mt-free-1"))).commit()
        (App.current as HomeActivity).navController.navigateUp()
        assertTrue(App.texts().toString(), App.runUntil { "Test series" in App.texts() })
        // The status sheet's Start (tellefen://tests/{id}) opens this link.
        PastQuestionsScreen.follow("sampleapp://tests/prepare/mt-free-1/JEE%20Main%20Mock%20Test%201?resume=false")
        // The prepare screen: the test's header, its instructions and syllabus, Start.
        assertTrue(App.texts().toString(), App.runUntil { "Instructions" in App.texts() && "Start" in App.texts() })
        assertTrue(App.texts().toString(), "JEE Main Mock Test 1" in App.texts() && "Syllabus" in App.texts())
        // The pending session was submitted first: the server holds its analysis, and the store no longer holds it.
        val attempts = runBlocking { AnalysisRepository.testRepository.loadList(AppPreferences.token ?: "").results.orEmpty() }.filter { it.testId == "mt-free-1" }
        assertEquals(1, attempts.size)
        assertEquals("mt-free-1", runBlocking { AnalysisRepository.instance.service().getAnalysis(attempts[0].id).data!!.test.id })
        assertEquals(null, DeviceUtils.getPreferences("eg-test-storage-v1").getString("_session", null))
        App.click("Start")
        // The test opens at its first question.
        assertTrue(App.runUntil { (App.current as HomeActivity).navController.currentDestination?.route == "test-layout" })
        assertTrue(MockTestScreen.page(0).questionView != null)
        assertTrue(App.texts().toString(), "Physics" in App.texts() && "Mathematics" in App.texts())
    }
}
