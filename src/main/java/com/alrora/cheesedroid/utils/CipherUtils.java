/*
 * Static helpers for MD5 hex digests and for symmetric encryption with a caller-supplied key and
 * algorithm name. getDESKey builds a DES key from seed bytes. encrypt turns UTF-8 text into
 * hex-encoded ciphertext and decrypt reverses it, so both must use the same key and algorithm
 * string.
 */
package com.alrora.cheesedroid.utils;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class CipherUtils {

    /**
     * Lowercase hex MD5 digest of the UTF-8 bytes of the text.
     */
    public static String md5(String text) {

        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuilder md5 = new StringBuilder(2 * digest.length);

        for (byte b : digest) {

            // Masks the signed byte to 0..255, so byte -1 becomes 255 and prints as ff.
            int i = b & 0xff;
            // Pads values below 16 with a zero so each byte yields two digits, e.g. 10 gives 0a.
            if (i < 0x10) md5.append("0");

            md5.append(Integer.toHexString(i));
        }

        return md5.toString();
    }

    public static Key getDESKey(byte[] seed) throws Exception {
        // DESKeySpec reads the first 8 bytes of seed and throws if fewer are given.
        DESKeySpec dks = new DESKeySpec(seed);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(dks);
        return secretKey;
    }

    public static String decrypt(String text, Key key, String algorithm) throws Exception {

        byte[] bytes;

        {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, key);

            // Input is decoded by StringUtils.hexStringToByteArray, matching the
            // byteArrayToHexString output of encrypt.
            bytes = cipher.doFinal(StringUtils.hexStringToByteArray(text));
        }

        return new String(bytes, "utf8");
    }

    public static String encrypt(String plainText, Key key, String algorithm) throws Exception {

        byte[] encryptedText;

        {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, key);

            encryptedText = cipher.doFinal(plainText.getBytes("utf8"));
        }

        return StringUtils.byteArrayToHexString(encryptedText);
    }
}
