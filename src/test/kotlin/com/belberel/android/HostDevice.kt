package com.belberel.android

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import timber.log.Timber

/**
 * The host's part that a phone gives before any app starts: its Android ID, and a log. Robolectric
 * runs this before it creates the application.
 */
class HostDevice : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID)
        // the device's log: the app plants no tree of its own
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }

    companion object {
        const val ANDROID_ID = "3b1e5c0a9d7f2e41"
    }
}
