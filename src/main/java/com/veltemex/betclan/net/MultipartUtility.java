/*
 * Builds a multipart/form-data POST in memory and sends it in one go. Fields and file parts are
 * appended to a byte buffer as they are added. finish() appends the closing delimiter, writes the
 * buffer to the connection, checks the status and reads the reply as lines in the same charset.
 * Header fields must be set before finish(), because getting the output stream connects the
 * request.
 */
package com.veltemex.betclan.net;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data POST request. The body is kept until finish() sends it, so header fields
 * can be added before that.
 */
public class MultipartUtility {
    private static final String LINE_FEED = "\r\n";
    /**
     * Each part opens with "--" plus this value, and the body ends with "--" plus it plus "--"; at
     * 1000 ms it would be ===1000===.
     */
    private final String boundary = "===" + System.currentTimeMillis() + "===";
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();
    private final HttpURLConnection httpConn;
    private final String charset;

    public MultipartUtility(String requestURL, String charset) throws IOException {
        this.charset = charset;
        httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
        // With output enabled, HttpURLConnection sends the request as a POST instead of a GET.
        httpConn.setDoOutput(true);
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    public void addHeaderField(String name, String value) {
        httpConn.setRequestProperty(name, value);
    }

    public void addFormField(String name, String value) throws IOException {
        write("--" + boundary + LINE_FEED + "Content-Disposition: form-data; name=\"" + name + "\""
                + LINE_FEED + LINE_FEED + value + LINE_FEED);
    }

    /** Throws IOException, and adds nothing, when the file can't be opened. */
    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        // The file is opened before anything is written, so a missing file throws without leaving
        // a half-written part.
        InputStream in = new FileInputStream(uploadFile);
        try {
            write("--" + boundary + LINE_FEED + "Content-Disposition: form-data; name=\"" + fieldName
                    + "\"; filename=\"" + uploadFile.getName() + "\"" + LINE_FEED
                    + "Content-Type: application/octet-stream" + LINE_FEED + LINE_FEED);
            byte[] buffer = new byte[4096];
            // File bytes are copied as they are, not through the charset, so binary content
            // reaches the server unchanged.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            write(LINE_FEED);
        } finally {
            in.close();
        }
    }

    /** Sends the request and returns the answer's lines; an error status throws IOException. */
    public List<String> finish() throws IOException {
        write("--" + boundary + "--" + LINE_FEED);
        // Getting the output stream connects, so request headers can no longer change after this.
        OutputStream out = httpConn.getOutputStream();
        body.writeTo(out);
        out.close();
        int status = httpConn.getResponseCode();
        if (status >= HttpURLConnection.HTTP_BAD_REQUEST) {
            throw new IOException("Server returned status " + status);
        }
        List<String> response = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), charset));
        for (String line; (line = reader.readLine()) != null; ) {
            response.add(line);
        }
        reader.close();
        httpConn.disconnect();
        return response;
    }

    /**
     * Text goes into the buffer as bytes in the chosen charset.
     */
    private void write(String text) throws IOException {
        body.write(text.getBytes(charset));
    }
}
