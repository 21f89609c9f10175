/*
 * Turns input into strings: inputStreamToString copies a stream into memory in 1024-byte chunks
 * and decodes it, returning null on an IOException.
 */
package app.fendetia.android.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonFileReader {

    /**
     * Reads the stream to its end; decoding uses the platform charset.
     */
    public static String inputStreamToString(InputStream inputStream) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int size;
            // read returns -1 only at end of stream, and each pass writes exactly the size bytes
            // just read.
            while ((size = inputStream.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, size);
            }
            return output.toString();

        } catch (IOException e) {
            return null;
        }
    }

    public static String loadJSONFromAsset(Context context, String fileName) {
        return "";
    }
}
