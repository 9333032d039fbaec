/*
 * Lists the commands the service can be told to run, and gives each one a fixed text form so it
 * can be passed as a string and compared later.
 */
package com.belberel.android.service

enum class ActionCommand(private val command: String) {
    ACTION_START_SERVICE("ACTION_START_SERVICE"),
    ACTION_START_SERVICE_WITH_LOCATION_SHARING_ON(
        "ACTION_START_SERVICE_WITH_LOCATION_SHARING_ON"
    ),
    ACTION_START_SERVICE_WITH_UPDATE_LOCATION_SHARING_ON(
        "ACTION_START_SERVICE_WITH_UPDATE_LOCATION_SHARING_ON"
    ),
    ACTION_STOP_SERVICE("ACTION_STOP_SERVICE"),
    ACTION_START_LOCATION_SHARING("ACTION_START_LOCATION_SHARING"),
    ACTION_STOP_LOCATION_SHARING("ACTION_STOP_LOCATION_SHARING"),
    ACTION_CHANGE_LOCATION_SHARING_INTERVAL("ACTION_CHANGE_LOCATION_SHARING_INTERVAL"),
    ACTION_SCAN_TAG("ACTION_SCAN_TAG"),
    ACTION_AUDIT("ACTION_AUDIT"),
    ACTION_LOGOUT("ACTION_LOGOUT");

    /**
     * Returns the stored text rather than the constant's name, so renaming a constant leaves its
     * string form unchanged.
     */
    override fun toString(): String {
        return command
    }
}
