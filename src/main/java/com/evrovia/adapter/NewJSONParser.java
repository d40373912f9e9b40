/*
 * Downloads a URL's body and parses it as one JSON object, with 30-second connect and read
 * timeouts. On any network failure, HTTP error status or parse failure it logs the URL and the
 * exception and returns null. Every caller must therefore check for null.
 */
package com.evrovia.adapter;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blocking HTTP GET of a JSON object; call it off the main thread.
 */
public class NewJSONParser {

    public JSONObject getJSONFromUrl(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are replaced by '\n', which the JSON parser treats as whitespace, so
                // the parsed object is unchanged.
                body.append(line).append('\n');
            }
            reader.close();
            return new JSONObject(body.toString());
        } catch (IOException | JSONException e) {
            Log.e("NewJSONParser", url + ": " + e);
            return null;
        } finally {
            if (conn != null) {
                // Runs on success and failure alike, after the return value has been built.
                conn.disconnect();
            }
        }
    }
}
