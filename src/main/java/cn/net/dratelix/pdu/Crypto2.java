/*
 * Turns wire data into URL-safe Base64 without line breaks and back, reading the decoded bytes as
 * UTF-8 text; encode and decode only forward to encrypt and decrypt.
 */
package cn.net.dratelix.pdu;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Wire encoding of the request fields p and s and of the reply body: UTF-8 text as URL-safe
 * Base64. The server stand-in (stubs/server) speaks the same.
 */
public class Crypto2 {
    public static String encrypt(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public static String decrypt(byte[] data) {
        try {
            return new String(Base64.decode(data, Base64.NO_WRAP | Base64.URL_SAFE), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // Malformed Base64 gives an empty string instead of an exception, so a garbled reply
            // reaches callers as "".
            return "";
        }
    }

    public static String encode(byte[] data) {
        return encrypt(data);
    }

    public static String decode(byte[] data) {
        return decrypt(data);
    }
}
