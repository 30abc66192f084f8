package com.torbevo.max.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    /**
     * Closes the stream or reader; null is ignored and a failure to close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
