/*
 * Parses manufacturer-specific advertising data into a Bewhere record holding a battery level and
 * a TX power. The constructor passes the raw fields to ADManufacturerSpecific, then parse reads
 * two payload bytes into fields, which the getters and toString report. create is the entry point
 * that does not throw: it returns null for payloads under 25 bytes, while the constructor throws
 * IllegalArgumentException for the same input.
 */
package com.belberel.android.core.util.ble.advertising;

import com.neovisionaries.bluetooth.ble.advertising.ADManufacturerSpecific;

public class Bewhere extends ADManufacturerSpecific {
    private static final long serialVersionUID = -1L;

    private static final String STRING_FORMAT = "BeWhere(BatteryLevel=%d,TxPower=%d)";

    /**
     * Both offsets fall inside the 25-byte minimum that parse enforces.
     */
    private static final int BATTERY_LEVEL_INDEX = 0x0004;
    private static final int TX_POWER_INDEX      = 0x0005;

    private int batteryLevel;
    private int txPower;

    @SuppressWarnings("unused")
    public Bewhere() {
        this(26, 0xFF, new byte[]{'w', 2, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, 631);
    }

    public Bewhere(int length, int type, byte[] data, int companyId) {
        super(length, type, data, companyId);
        parse(data);
    }

    public static Bewhere create(int length, int type, byte[] data, int companyId) {
        if (data == null || data.length < 25) {
            return null;
        }

        return new Bewhere(length, type, data, companyId);
    }

    @Override
    public String toString() {
        return String.format(STRING_FORMAT, batteryLevel, txPower);
    }

    private void parse(byte[] data) {
        if (data == null || data.length < 25) {
            throw new IllegalArgumentException("The byte sequence cannot be parsed as a Bewhere.");
        }

        batteryLevel = buildBatteryLevel(data);
        txPower      = buildTxPower(data);
    }

    private int buildTxPower(byte[] data) {
        return data[TX_POWER_INDEX];
    }

    private int buildBatteryLevel(byte[] data) {
        // The byte is sign-extended, so a payload byte 0xC8 reads as -56, and values range from
        // -128 to 127.
        return data[BATTERY_LEVEL_INDEX];
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getTxPower() {
        return txPower;
    }
}
