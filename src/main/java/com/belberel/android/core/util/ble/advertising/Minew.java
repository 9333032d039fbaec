/*
 * Parses service data into a Minew record with a battery level and a fixed TX power. create checks
 * the payload, requiring at least 9 bytes that begin with 0xE1 then 0xFF, and returns null
 * otherwise. The constructor repeats the same test in parse and throws IllegalArgumentException on
 * failure, then stores the values that the getters and toString expose.
 */
package com.belberel.android.core.util.ble.advertising;

import com.neovisionaries.bluetooth.ble.advertising.ServiceData;

public class Minew extends ServiceData {
    private static final long serialVersionUID = -1L;

    private static final String STRING_FORMAT = "Minew(BatteryLevel=%d,TxPower=%d)";

    private static final int BATTERY_LEVEL_INDEX = 0x0004;

    private int batteryLevel;
    private int txPower;

    @SuppressWarnings("unused")
    public Minew() {
        this(10, 0x16, new byte[]{(byte) 0xE1, (byte) 0xFF, 0, 0, 0, 0, 0, 0, 0, 0, 0});
    }

    public Minew(int length, int type, byte[] data) {
        super(length, type, data);
        parse(data);
    }

    public static Minew create(int length, int type, byte[] data) {
        // The & 0xFF masks compare the bytes as unsigned; without them, the signed byte 0xE1 would
        // be -31 and never equal 0xE1.
        if (data == null || data.length < 9 || (data[0] & 0xFF) != 0xE1 || (data[1] & 0xFF) != 0xFF) {
            return null;
        }

        return new Minew(length, type, data);
    }

    @Override
    public String toString() {
        return String.format(STRING_FORMAT, batteryLevel, txPower);
    }

    private void parse(byte[] data) {
        if (data == null || data.length < 9 || (data[0] & 0xFF) != 0xE1 || (data[1] & 0xFF) != 0xFF) {
            throw new IllegalArgumentException("The byte sequence cannot be parsed as a Minew.");
        }

        batteryLevel = buildBatteryLevel(data);
        txPower      = buildTxPower(data);
    }

    private int buildBatteryLevel(byte[] data) {
        // Only index 4 is read, and it is signed, so 0x64 gives 100 but 0x9C gives -100.
        return data[BATTERY_LEVEL_INDEX];
    }

    // The advertisement carries no TX power, so it is always reported as -1.
    private int buildTxPower(byte[] data) {
        return -1;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getTxPower() {
        return txPower;
    }
}
