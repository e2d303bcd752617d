package com.tellefen.android.tallator

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.get
import com.google.android.material.appbar.MaterialToolbar
import com.tellefen.android.design.html.QuestionJSInterface
import com.tellefen.android.tests.models.TestSession
import com.tellefen.android.tests.ui.navigation.TestFragment
import com.tellefen.android.tests.ui.navigation.test.QuestionFragment
import com.tellefen.app.common.HomeActivity
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import app.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import repository.AnalysisRepository
import utils.DeviceUtils

/** A mock test being taken (test-layout), as the tests reach it. */
object MockTestScreen {
    /** Prepares test [id] as the prepare screen does (the test stored, a new session) and opens it. */
    fun start(id: String) {
        val test = runBlocking { AnalysisRepository.getTest(id, false) }
        DeviceUtils.getPreferences("eg-test-storage-v1").edit()
            .putString("_test", ApiClient.gson.toJson(test)).putString("_session", ApiClient.gson.toJson(TestSession(testId = id))).commit()
        open()
    }

    /** Opens the stored test. */
    fun open() {
        (App.current as HomeActivity).navController.navigate("test-layout")
    }

    /** The test screen, once it shows its questions. */
    fun screen(): TestFragment {
        fun shown() = (App.current as? HomeActivity)?.supportFragmentManager?.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.firstOrNull { it is TestFragment && it.viewPager?.adapter != null } as TestFragment?
        assertTrue(App.texts().toString(), App.runUntil { shown() != null })
        return shown()!!
    }

    /** The page of question [index] (counted across the sections), once it is drawn and on screen. */
    fun page(index: Int): QuestionFragment {
        screen().viewPager!!.currentItem = index
        fun page() = screen().childFragmentManager.findFragmentByTag("f$index") as? QuestionFragment
        assertTrue(App.runUntil { page()?.questionView != null && page()!!.isResumed })
        App.runUntil(java.time.Duration.ofSeconds(1))
        return page()!!
    }

    /** The page bridge of question [index], as the page's script calls it. */
    fun bridge(index: Int): QuestionJSInterface = page(index).questionView!!

    /** Taps the toolbar's action [id]. */
    fun action(id: Int) {
        screen().requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
    }

    /** Until the analysis screen (test-analysis/{id}) is in, a blank page stands at its route. */
    fun analysisRoute() {
        val controller = (App.current as HomeActivity).navController
        if (controller.graph.findNode("test-analysis/{id}") == null) {
            controller.graph.addDestination(FragmentNavigator.Destination(controller.navigatorProvider[FragmentNavigator::class]).apply {
                setClassName(Fragment::class.java.name)
                route = "test-analysis/{id}"
            })
        }
    }
}
