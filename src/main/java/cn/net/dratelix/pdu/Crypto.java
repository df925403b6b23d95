/*
 * Prepares pool bytes for storage: crypt XORs each byte with the key, so running it twice gives
 * the input back, and encode and decode convert bytes to and from Base64 text without line breaks.
 */
package cn.net.dratelix.pdu;

import android.util.Base64;

/**
 * Storage encoding of Dp's pools: crypt is a keyed XOR (its own inverse), encode/decode turn the
 * bytes into text and back.
 */
public class Crypto {
    private static final byte[] KEY = "skb_entity.pool".getBytes();

    public static byte[] crypt(byte[] data) {
        // A new array is filled, so data stays unchanged, and empty input gives an empty result.
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
