/*
 * Converts a byte array to a string with two characters per byte, high nibble first; an empty
 * array gives an empty string.
 */
package com.zenlefen.kb_common.util;

/**
 * Lower-case hexadecimal text of bytes.
 */
public class HexUtils {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The & 0xF drops the sign bits that the shift carries in: byte -1 gives 15 for both
            // nibbles and prints as ff.
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0xF];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0xF];
        }
        return new String(out);
    }
}
