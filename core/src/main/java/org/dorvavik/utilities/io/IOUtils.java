/*
 * Probes an HTTP URL with one request, bounded by five-second connect and read timeouts, and
 * reports only whether the answer was 200 OK.
 */
package org.dorvavik.utilities.io;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Input and output helpers.
 */
public final class IOUtils {

    private static final int TIMEOUT_MILLIS = 5000;

    private IOUtils() {
    }

    /**
     * Tests whether an HTTP URL answers with OK.
     *
     * @param url The URL
     * @return Whether the URL answered with OK
     */
    public static boolean testHttpConnection(URL url) {
        try {
            // The cast expects an http or https URL; for any other scheme the ClassCastException
            // is not caught here.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            try {
                // getResponseCode sends the request, and any status other than 200, such as 204 or
                // 404, gives false.
                return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            } finally {
                connection.disconnect();
            }
        } catch (IOException ex) {
            // Timeouts, refused connections and unknown hosts all arrive as IOException and give
            // false.
            return false;
        }
    }
}
