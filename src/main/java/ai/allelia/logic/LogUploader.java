/*
 * Posts a log file's bytes to the upload URL and returns the server's trimmed reply, or an
 * "ERROR:" message for an oversize file or an I/O failure, so callers always get a string.
 */
package ai.allelia.logic;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class LogUploader {

    public static String upload(File file) {
        if (CommonHTTP.isTooLarge(file.length())) {
            return "ERROR: Larger than 1.5 MB.";
        }
        try {
            String url = System.getProperty("allelia.upload.url", CommonConstants.UPLOAD_URL);
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CommonHTTP.TIMEOUT);
            conn.setReadTimeout(CommonHTTP.TIMEOUT);
            // Enabling output turns the request into a POST that carries the file.
            conn.setDoOutput(true);
            conn.getOutputStream().write(Files.readAllBytes(file.toPath()));
            // getResponseCode sends the request; for codes of 400 and up the body is read from the
            // error stream, because getInputStream would throw instead.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            return new String(in.readAllBytes(), "UTF-8").trim();
        } catch (IOException e) {
            return "ERROR: " + e.getMessage();
        }
    }
}
