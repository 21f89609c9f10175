package app.fendetia.android.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class JsonFileReader {

    /**
     * Reads only what available() reports in one read call, so on streams that return fewer bytes
     * the tail stays zero-filled; decoding uses the platform charset.
     */
    public static String inputStreamToString(InputStream inputStream) {
        try {
            int size = inputStream.available();
            byte[] buffer = new byte[size];

            inputStream.read(buffer, 0, size);
            return new String(buffer);

        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Always returns an empty string and ignores both arguments.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        return "";
    }
}
