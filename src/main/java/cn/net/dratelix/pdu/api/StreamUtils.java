/*
 * Reads a stream to its end in 4096-byte chunks, closes it, and decodes all the bytes at once as
 * UTF-8, so a multi-byte character split between chunks stays intact.
 */
package cn.net.dratelix.pdu.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class StreamUtils {
    static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
