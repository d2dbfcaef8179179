/*
 * Hashes bytes or UTF-8 strings with MD5 and returns the 16-byte digest as hex text through
 * HexUtils. getStringMD5 only forwards to md5HexOfString.
 */
package com.zenlefen.kb_common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 工具类
 */
public class Md5Utils {

    public static String md5Hex(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digested = md.digest(data); // 计算 MD5 哈希值
            return HexUtils.bytesToHex(digested); // 转为十六进制字符串
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /** The password hash the login and reset requests send. */
    public static String getStringMD5(String data) {
        return md5HexOfString(data);
    }

    public static String md5HexOfString(String data) {
        // Blank input such as "  " returns null rather than a hash.
        if (data == null || data.trim().length() < 1) {
            return null;
        }
        return md5Hex(data.getBytes(StandardCharsets.UTF_8));
    }
}
