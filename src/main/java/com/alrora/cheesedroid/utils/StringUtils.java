package com.alrora.cheesedroid.utils;

public final class StringUtils {

    /**
     * "0aff" gives {0x0a, (byte) 0xff}; either letter case is read.
     */
    public static byte[] hexStringToByteArray(String hex) {
        int len = hex.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     * Two lowercase hex digits per byte, as CipherUtils.md5 writes them.
     */
    public static String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            int i = b & 0xff;
            if (i < 0x10) sb.append("0");
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }
}
