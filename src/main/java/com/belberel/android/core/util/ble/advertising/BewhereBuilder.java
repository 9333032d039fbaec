package com.belberel.android.core.util.ble.advertising;

import com.neovisionaries.bluetooth.ble.advertising.ADManufacturerSpecific;
import com.neovisionaries.bluetooth.ble.advertising.ADManufacturerSpecificBuilder;

/**
 * Plugs Bewhere parsing into the library's manufacturer-specific builder interface; build
 * delegates to Bewhere.create, so payloads under 25 bytes yield null instead of an exception.
 */
public class BewhereBuilder implements ADManufacturerSpecificBuilder {
    public BewhereBuilder() {
    }

    @Override
    public ADManufacturerSpecific build(int length, int type, byte[] data, int companyId) {
        return Bewhere.create(length, type, data, companyId);
    }
}
