/*
 * Tracks whether the app's process is in the foreground and keeps the CPU awake while it is not.
 * onCreate registers an observer on the process lifecycle. When the app starts, the observer sets
 * the shared Profile foreground flag true and releases any wake lock it holds. When the app stops,
 * it sets the flag false and acquires one partial wake lock. The wakeLock field is the only state
 * passed between the two callbacks.
 */
package com.belberel.android

import android.app.Application
import android.content.Context
import android.os.PowerManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.Profile
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

@HiltAndroidApp(Application::class)
class MainApp : Hilt_MainApp() {
    companion object {
        private var LOG_TAG = Log.tag("MainApp")
    }

    @Inject lateinit var profile: Profile

    private var wakeLock: PowerManager.WakeLock? = null

    override fun onCreate() {
        super.onCreate()
        Timber.tag(LOG_TAG).i("onCreate() called.")

        val lifecycleOwner = ProcessLifecycleOwner.get()
        // This runs after super.onCreate(), where Hilt injects fields, so profile is set before
        // the observer's first callback reads it.
        lifecycleOwner.lifecycle.addObserver(defaultLifecycleObserver)
    }

    private val defaultLifecycleObserver = object: DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            Timber.tag(LOG_TAG).i("DefaultLifecycleObserver onStart() called.")

            profile.foreground.value = true
            if (wakeLock != null) {
                wakeLock!!.release()
                wakeLock = null
            }
        }
        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            Timber.tag(LOG_TAG).i("DefaultLifecycleObserver onStop() called.")
            profile.foreground.value = false

            if (wakeLock == null) {  // Only ever want to acquire one wake-lock
                val powerManager =
                    getSystemService(Context.POWER_SERVICE) as PowerManager
                wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    getString(R.string.gpsft_partial_wake_lock_tag)
                )
                // The lock is acquired with no timeout, so it stays held until the next onStart
                // releases it.
                wakeLock?.acquire()
            }
        }
    }
}
