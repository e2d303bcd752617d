/*
 * Starts the Room database in the background during application start-up. onCreate starts a
 * Firebase performance trace, runs the superclass set-up, then launches an IO coroutine that gets
 * or builds the shared AppDatabase, opens it for writing and then releases it. The trace stops
 * once the coroutine is launched, so it does not time the database work.
 */
package com.tellefen.android.jeemainquestions

import androidx.room.Room

import com.tellefen.android.jeemainquestions.database.AppDatabase
import com.tellefen.app.common.TelleFenApplication
import com.google.firebase.perf.metrics.Trace

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import provider.ContextProvider

open class Application : TelleFenApplication() {

    override fun onCreate() {
        val trace = Trace.create("Application onCreate")
        trace.start()
        super.onCreate()
        GlobalScope.launch(Dispatchers.IO) {
            // The check is repeated under the AppDatabase lock, so two threads cannot build two
            // instances.
            val db = AppDatabase.INSTANCE ?: synchronized(AppDatabase) {
                AppDatabase.INSTANCE ?: Room.databaseBuilder(ContextProvider.getContext(), AppDatabase::class.java, "appDB")
                    .addMigrations(
                        AppDatabase.MIGRATION_7_9,
                        AppDatabase.MIGRATION_8_9,
                        AppDatabase.MIGRATION_9_10,
                        AppDatabase.MIGRATION_10_11,
                        AppDatabase.MIGRATION_11_12,
                        AppDatabase.MIGRATION_12_13
                    )
                    .build()
                    .also { AppDatabase.INSTANCE = it }
            }
            // Open the database once so it gets created and migrated, then close it again
            db.openHelper.writableDatabase
            db.close()
            // A closed database is no one's to use: the next user builds it anew.
            AppDatabase.INSTANCE = null
        }
        trace.stop()
    }
}
