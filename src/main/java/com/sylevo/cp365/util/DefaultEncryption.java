package com.sylevo.cp365.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encoding of the stored login token for loginByToken.
 * Stands in for the protocol's own scheme, which can't be had.
 *
 * Scheme, for the backend stand-in to reverse with the same key string:
 *   aesKey = MD5(key.getBytes("UTF-8"))                       (16 bytes, AES-128)
 *   cipher = AES/ECB/PKCS5Padding, encrypt(data) with aesKey
 *   result = Base64 (standard alphabet, padded, no line breaks) of the cipher bytes
 * Reverse: Base64-decode, AES/ECB/PKCS5Padding decrypt with MD5(key), read the bytes as UTF-8.
 */
public class DefaultEncryption {

    public static String encrypt(byte[] data, String key) throws Exception {
        byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }
}
