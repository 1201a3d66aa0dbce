/*
 * Turns bytes into lowercase hex text, two digits per byte, high half first: {0x1f, -1} gives
 * "1fff"; an empty array gives "".
 */
package com.torbetia.utils;

public final class HexUtils {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexUtils() {
    }

    public static String bytesToHex(byte[] bytes) {
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            hex[i * 2] = DIGITS[(bytes[i] >> 4) & 0xf];
            hex[i * 2 + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(hex);
    }
}
