package com.belberel.android.core.util.ble.advertising;

import com.neovisionaries.bluetooth.ble.advertising.ADStructure;
import com.neovisionaries.bluetooth.ble.advertising.ADStructureBuilder;

/**
 * Adapts Minew.create to ADStructureBuilder, so build returns null for payloads under 9 bytes or
 * lacking the leading 0xE1, 0xFF pair.
 */
public class MinewBuilder implements ADStructureBuilder {
    public MinewBuilder() {
    }

    @Override
    public ADStructure build(int length, int type, byte[] data) {
        return Minew.create(length, type, data);
    }
}
