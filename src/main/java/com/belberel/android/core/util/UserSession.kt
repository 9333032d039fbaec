/*
 * Holds one process-wide login session: activate fills every field from a login result and marks
 * it logged in, the update methods then change only the location-sharing switch and custom
 * interval, and deactivate returns each field to its starting value. Fields are readable anywhere
 * but writable only through these methods. Login status sits in Compose state, so UI reading
 * isLoggedIn recomposes when activate or deactivate runs, while the other fields are plain
 * properties whose changes trigger no recomposition by themselves.
 */
package com.belberel.android.core.util

import androidx.compose.runtime.mutableStateOf

object UserSession {

    /**
     * Private setters keep writes inside this object; the initial values here match what
     * deactivate writes back.
     */
    var dealer = ""
        private set
    var userName = ""
        private set
    var password = ""
        private set
    var locationSharingAllowed = false
        private set
    var locationSharingEnabled = false
        private set
    var showEquipmentAllowed = false
        private set
    /**
     * Not a parameter of activate; it is derived there from the two allowed flags and cleared by
     * deactivate.
     */
    var backgroundServiceRequired = false
        private set

    var isFixedLocationSharingIntervalFeature = true
        private set

    var fixedLocationSharingInterval = 0L
        private set

    var customLocationSharingInterval = 0L
        private set

    var minCustomLocationSharingInterval = 0L
        private set

    var maxCustomLocationSharingInterval = 0L
        private set

    /**
     * Backed by mutableStateOf so composables reading isLoggedIn recompose when login changes; the
     * public view is read-only.
     */
    private var loggedInState = mutableStateOf(false)
    val isLoggedIn: Boolean
        get() = loggedInState.value

    /**
     * Survives a later activate, which never touches it; only deactivate sets it and
     * resetDeactivatedReason clears it.
     */
    var deactivatedReason: TextResource? = null
        private set

    var autoLogin = false
        private set

    var itemGroupCount = 0L
        private set

    /**
     * Optional settings default to the same values deactivate writes, so omitted arguments leave
     * them at logged-out values.
     */
    fun activate(
        dealer: String,
        userName: String,
        password: String,
        locationSharingAllowed: Boolean = false,
        locationSharingEnabled: Boolean = false,
        showEquipmentAllowed: Boolean = false,
        isFixedLocationSharingIntervalFeature: Boolean = true,
        fixedLocationSharingInterval: Long = 0L,
        customLocationSharingInterval: Long = 0L,
        minCustomLocationSharingInterval: Long = 0L,
        maxCustomLocationSharingInterval: Long = 0L,
        autoLogin: Boolean = false,
        itemGroupCount: Long = 0L
    ) {
        this.dealer = dealer
        this.userName = userName
        this.password = password
        this.locationSharingAllowed = locationSharingAllowed
        this.locationSharingEnabled = locationSharingEnabled
        this.showEquipmentAllowed = showEquipmentAllowed
        this.isFixedLocationSharingIntervalFeature = isFixedLocationSharingIntervalFeature
        this.fixedLocationSharingInterval = fixedLocationSharingInterval
        this.customLocationSharingInterval = customLocationSharingInterval
        this.minCustomLocationSharingInterval = minCustomLocationSharingInterval
        this.maxCustomLocationSharingInterval = maxCustomLocationSharingInterval
        this.loggedInState.value = true
        this.autoLogin = autoLogin
        // Computed from the fields just assigned above, so it must stay after them; allowed
        // location sharing with no equipment still gives true.
        this.backgroundServiceRequired =
            this.locationSharingAllowed || this.showEquipmentAllowed
        this.itemGroupCount = itemGroupCount
    }

    fun updateLocationSharingEnabled(locationSharingEnabled: Boolean) {
        this.locationSharingEnabled = locationSharingEnabled
    }

    fun updateLocationSharingInterval(interval: Long) {
        this.customLocationSharingInterval = interval
    }

    /**
     * A null interval keeps the current custom interval while the enabled flag is always
     * overwritten, so (null, false) only turns sharing off.
     */
    fun updateLocationSharingIntervalAndEnabled(interval: Long?, locationSharingEnabled: Boolean) {
        if (interval != null) {
            this.customLocationSharingInterval = interval
        }
        this.locationSharingEnabled = locationSharingEnabled
    }

    /**
     * Passing no reason writes null, wiping any reason left by an earlier deactivate.
     */
    fun deactivate(deactivatedReason: TextResource? = null) {
        this.dealer = ""
        this.userName = ""
        this.password = ""
        this.locationSharingAllowed = false
        this.locationSharingEnabled = false
        this.showEquipmentAllowed = false
        this.isFixedLocationSharingIntervalFeature = true
        this.fixedLocationSharingInterval = 0L
        this.customLocationSharingInterval = 0L
        this.minCustomLocationSharingInterval = 0L
        this.maxCustomLocationSharingInterval = 0L
        this.loggedInState.value = false
        this.deactivatedReason = deactivatedReason
        this.autoLogin = false
        this.backgroundServiceRequired = false
        itemGroupCount = 0L
    }

    /**
     * Lists every field including isLoggedIn; autoLogin is printed under the label autoLogon.
     */
    override fun toString(): String {
        return "[dealer=$dealer, userName=$userName, password=$password, locationSharingAllowed=$locationSharingAllowed, " +
                "locationSharingEnabled=$locationSharingEnabled, showEquipmentAllowed=$showEquipmentAllowed, " +
                "isFixedLocationSharingIntervalFeature=$isFixedLocationSharingIntervalFeature, " +
                "fixedLocationSharingInterval=$fixedLocationSharingInterval, " +
                "customLocationSharingInterval=$customLocationSharingInterval, " +
                "minCustomLocationSharingInterval=$minCustomLocationSharingInterval, " +
                "maxCustomLocationSharingInterval=$maxCustomLocationSharingInterval, isLoggedIn=$isLoggedIn, " +
                "deactivatedReason=$deactivatedReason, autoLogon=$autoLogin, itemGroupCount=$itemGroupCount]"
    }

    /**
     * Clears only the reason, leaving the session logged in or out as it was.
     */
    fun resetDeactivatedReason() {
        deactivatedReason = null
    }
}
