/*
 * Tracks the time elapsed since a start instant and sends it to a listener as an hh:mm:ss string
 * once a second. start launches a coroutine in the process lifecycle scope that runs update on
 * Dispatchers.Default and switches to Main for each tick; stop cancels that coroutine. Only
 * restart sets startTimeMillis, so calling start alone keeps counting from the last restart.
 * toString reports 00:00:00 whenever no job is active.
 */
package com.tellefen.android.core.mixed

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StopWatch {
    private var startTimeMillis: Long = 0
    private var job: Job? = null
    var listener: TimeListener? = null

    /**
     * For example, 7 becomes "07" and 42 stays "42"; hour counts above 99 are not cut.
     */
    private fun pad(l: Long): String {
        val s = "$l"
        return if (l < 10) "0$s" else s
    }

    // Reports the elapsed time to the listener once a second for as long as the job is active.
    suspend fun update() {
        while (true) {
            if (!currentCoroutineContext().isActive) return
            withContext(Dispatchers.Main) {
                listener?.onTick("${this@StopWatch}")
            }
            delay(1000)
        }
    }

    fun restart() {
        synchronized(this) {
            stop()
            startTimeMillis = System.currentTimeMillis()
            start()
        }
    }

    val isRunning: Boolean
        get() {
            // The local copy makes the null check and the isActive read use the same job even if
            // start replaces it.
            val job = job
            return job != null && job.isActive
        }

    @Synchronized
    fun start() {
        job?.cancel()
        job = ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) { update() }
    }

    @Synchronized
    fun stop() {
        job?.cancel()
    }

    override fun toString(): String {
        // For example, 3725000 ms gives 3725 s, which is 1 hour, 62 % 60 = 2 minutes and 5
        // seconds, so "01:02:05".
        val pad = pad(if (isRunning) (System.currentTimeMillis() - startTimeMillis) / 1000 / 60 / 60 else 0)
        val pad1 = pad(if (isRunning) (System.currentTimeMillis() - startTimeMillis) / 1000 / 60 % 60 else 0)
        val pad2 = pad(if (isRunning) (System.currentTimeMillis() - startTimeMillis) / 1000 % 60 else 0)
        return "$pad:$pad1:$pad2"
    }

    interface TimeListener {
        fun onTick(text: String)
    }
}
