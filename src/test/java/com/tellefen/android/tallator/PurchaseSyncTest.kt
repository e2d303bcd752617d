/*
 * Checks that after sign-in one PurchaseSyncWorker job is tagged with the worker's class name.
 * Once its constraints are marked met through WorkManager's test driver, the job reaches SUCCEEDED
 * and the user stays unpaid.
 */
package com.tellefen.android.tallator

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.tellefen.android.auth.LoginScreen
import com.tellefen.android.core.services.subscription.SubscriptionClient
import com.tellefen.android.core.services.subscription.googlePlay.PurchaseSyncWorker
import com.tellefen.testing.App
import org.junit.Assert.assertTrue
import org.junit.Test

class PurchaseSyncTest : PastQuestionsTest() {
    /** The signed-in user's Play purchases are synced once online; with no Play Store there are none to acknowledge. */
    @Test
    fun theSyncWorkerFindsNothingToAcknowledge() {
        App.useStandIn()
        // The test WorkManager is initialised before sign-in so that work enqueued from then on
        // lands where getTestDriver can drive it.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext<Context>())
        LoginScreen.signIn()
        SubscriptionClient.isSubscribed
        val workManager = WorkManager.getInstance(App.current!!)
        // single() fails the test if no job, or more than one job, carries the tag.
        fun work() = workManager.getWorkInfosByTag(PurchaseSyncWorker::class.java.name).get().single()
        WorkManagerTestInitHelper.getTestDriver(App.current!!)!!.setAllConstraintsMet(work().id)
        assertTrue(work().toString(), App.runUntil { work().state == WorkInfo.State.SUCCEEDED })
        SubscriptionScreen.assertUnpaid()
    }
}
