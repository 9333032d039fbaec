/*
 * Runs a caller's callback on a private single-thread executor, either repeatedly at a fixed rate
 * or once after a delay, with times in seconds. Every method is synchronized on the instance, so
 * all of them see one executor reference. A non-null reference is what counts as running, so a
 * finished one-shot task still reads as running until stop clears it.
 */
package com.belberel.android.core.util

import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Each schedule call makes a new single-thread executor and replaces the reference, shutting the
 * old one down first, so stop reaches whatever is scheduled.
 */
class Scheduler(private val initiator: String) {
    private var executor: ScheduledThreadPoolExecutor? = null

    @Synchronized
    fun scheduleAtFixedRate(initialDelay: Long, period: Long, callback: () -> Unit) {
        Timber.tag(LOG_TAG).i("scheduleAtFixedRate() called, initiator: $initiator")
        executor?.shutdownNow()
        ScheduledThreadPoolExecutor(1).let {
            executor = it
            it.scheduleAtFixedRate(
                {
                    Timber.tag(LOG_TAG)
                        .i("executor scheduleAtFixedRate() for '$initiator', ${it.taskCount} tasks")

                    callback()
                }, initialDelay, period, TimeUnit.SECONDS
            )
        }
    }

    @Synchronized
    fun schedule(initiator: String, delay: Long, callback: () -> Unit) {
        Timber.tag(LOG_TAG).i("schedule() called, initiator: $initiator")
        executor?.shutdownNow()
        ScheduledThreadPoolExecutor(1).let {
            executor = it
            it.schedule(
                {
                    Timber.tag(LOG_TAG).i("executor schedule() for '$initiator', ${it.taskCount} tasks")

                    callback()
                }, delay, TimeUnit.SECONDS
            )
        }
    }


    @Synchronized
    fun stop(callback: () -> Unit) {
        Timber.tag(LOG_TAG).i("stop() called for '$initiator'.")

        if (executor != null) {
            executor?.let {
                try {
                    // shutdown refuses new tasks and lets a running callback finish;
                    // awaitTermination waits up to 5 seconds before shutdownNow interrupts what
                    // remains.
                    it.shutdown()
                    it.awaitTermination(5, TimeUnit.SECONDS)
                    it.shutdownNow()
                    executor = null
                    callback()
                } catch (e: InterruptedException) {
                    Timber.tag(LOG_TAG).e(e)
                }
            }
        } else {
            callback()
        }

    }


    @Synchronized
    fun isRunning(): Boolean {
        return executor != null
    }

    @Synchronized
    fun isNotRunning(): Boolean {
        return executor == null
    }

    companion object {
        private val LOG_TAG = com.belberel.android.core.util.Log.tag(Scheduler::class.java.simpleName)
    }
}
