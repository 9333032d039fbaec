/*
 * Decides whether a BLE scan result advertises a supported tag model by parsing its raw
 * advertisement bytes.
 */
package com.belberel.android.feature_nearby_tag.domain.use_case

import android.bluetooth.le.ScanResult
import com.belberel.android.core.util.ble.advertising.Bewhere
import com.belberel.android.core.util.ble.advertising.Minew
import com.neovisionaries.bluetooth.ble.advertising.ADPayloadParser
import javax.inject.Inject

class CheckSupportedBleModelUseCase @Inject constructor(
    private val adPayloadParser: ADPayloadParser
) {

    operator fun invoke(result: ScanResult): Boolean {
        // A missing scan record yields false; otherwise the result is true once any parsed
        // structure is a Bewhere or Minew.
        return result.scanRecord
            ?.let { adPayloadParser.parse(it.bytes) }
            ?.any { it is Bewhere || it is Minew } ?: false
    }
}
