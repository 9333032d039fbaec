/*
 * Drives Bluetooth LE scanning through one stored callback. registerScanCallback must run first.
 * After that, startScan and stopScan pass the callback to the platform scanner, and if none is set
 * they only log an error.
 */
package com.belberel.android.feature_nearby_tag.domain

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanSettings
import android.content.Context
import com.belberel.android.core.util.Log
import javax.inject.Inject
import timber.log.Timber

class BleManager @Inject constructor(
    private val context: Context,
) {
    /**
     * Looked up on first use, so constructing BleManager touches no Bluetooth service.
     */
    private val bluetoothAdapter: BluetoothAdapter by lazy {
        val systemService = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        systemService.adapter
    }

    private val bleScanner by lazy {
        bluetoothAdapter.bluetoothLeScanner
    }

    /**
     * Low-latency mode scans most aggressively, trading battery for faster results.
     */
    private val scanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build()

    private var isScanning = false
    private var scanCallback: ScanCallback? = null

    fun isBluetoothEnabled(): Boolean = bluetoothAdapter.isEnabled

    fun startScan() {
        if (scanCallback == null) {
            Timber.tag(LOG_TAG).e("Register scan callback before starting scan!")
        } else {
            isScanning = true
            // Passing null filters reports every advertising device to the callback.
            bleScanner.startScan(null, scanSettings, scanCallback)
        }
    }

    fun stopScan() {
        if (scanCallback == null) {
            Timber.tag(LOG_TAG).e("Register scan callback before stopping scan!")
        } else {
            isScanning = false
            bleScanner.stopScan(scanCallback)
        }
    }

    /**
     * Each call replaces the stored callback.
     */
    fun registerScanCallback(scanCallback: ScanCallback) {
        this.scanCallback = scanCallback
    }

    companion object {
        val LOG_TAG = Log.tag("BleManager")
    }

}
