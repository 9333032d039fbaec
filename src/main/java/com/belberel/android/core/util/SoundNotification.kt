/*
 * Plays the system default notification sound once through a new MediaPlayer. If creating or
 * starting the player fails, the error is logged instead of thrown.
 */
package com.belberel.android.core.util

import android.content.Context
import android.media.MediaPlayer
import android.provider.Settings
import timber.log.Timber

fun playDefaultSound(context: Context) {
    try {
        val player = MediaPlayer.create(
            context,
            Settings.System.DEFAULT_NOTIFICATION_URI
        )
        // The player is released once the sound has played.
        player.setOnCompletionListener { it.release() }
        player.start()
    } catch (e: Exception) {
        Timber.e(e)
    }
}
