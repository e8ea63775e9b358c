/*
 * Sends one POST with an empty body to the URL given at construction and keeps the status code and
 * body text for the getters. ExecutePostRequest must run first; until then the getters return 0
 * and null.
 */
package com.ixtavia.kuzhaambucurriestamil.Http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One POST with an empty body. After ExecutePostRequest the status code and the body text are
 * kept; the body is null when the server sent none.
 */
public class HttpServicesClass {
    private String url;
    private int responseCode;
    private String response;

    public HttpServicesClass(String url) {
        this.url = url;
    }

    public void ExecutePostRequest() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Closing the output stream finishes the empty body before the status is read.
            connection.getOutputStream().close();
            responseCode = connection.getResponseCode();
            // HttpURLConnection throws from getInputStream for codes 400 and up, so those bodies
            // come from the error stream, which may be null.
            InputStream in = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                in.close();
                // The bytes are gathered in memory first, so a multi-byte UTF-8 character split
                // across two reads still decodes whole.
                response = out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponse() {
        return response;
    }
}
