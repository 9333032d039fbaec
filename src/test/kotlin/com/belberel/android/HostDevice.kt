package com.belberel.android

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's part that a phone gives before any app starts: its Android ID. Robolectric runs this
 * before it creates the application.
 */
class HostDevice : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID)
    }

    companion object {
        const val ANDROID_ID = "3b1e5c0a9d7f2e41"
    }
}
