/*
 * Hex-encodes the MD5 digest of a string in a given charset; hashKey fixes the charset to UTF-8.
 */
package com.mivezo.weizhonghuahua.support.utils;

import java.security.MessageDigest;

/**
 * 功能描述：MD5 工具类
 */
public class Md5Util {

    /**
     * MD5 加密
     *
     * @param text    原文
     * @param charset 编码，如 "utf-8"
     * @return 32 位小写十六进制，失败返回 ""
     */
    public static String md5Encode(String text, String charset) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(charset));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0–255 so that %02x prints two
                // digits: byte -1 becomes ff, and the 16 digest bytes give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // An unknown charset or null text ends up here, and the method returns an empty
            // string.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 由 key 生成文件名（MD5）
     */
    public static String hashKey(String key) {
        return md5Encode(key, "utf-8");
    }
}
