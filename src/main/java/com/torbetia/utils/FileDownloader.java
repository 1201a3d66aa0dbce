/*
 * Downloads a URL to a local file and reports the outcome as text. Spaces in the URL become %20,
 * the connection is wrapped for Firebase Performance monitoring, and the body is copied in 1 MiB
 * chunks into the file passed as directory. Returns the HTTP response message on success and
 * "error" on I/O failure.
 */
package com.torbetia.utils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {


    /**
     * Result of the latest download on this instance, and what downloadFile returns.
     */
    String responseMessage;

    public String downloadFile(String fileURL, File directory) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(fileURL.replace(" ", "%20")).openConnection());
            urlConnection.connect();
            // An HTTP error status makes getInputStream throw, which ends as "error"; the streams
            // close and the connection disconnects either way.
            try (InputStream inputStream = urlConnection.getInputStream();
                 FileOutputStream fileOutputStream = new FileOutputStream(directory)) {
                byte[] buffer = new byte[1024 * 1024];
                int bufferLength = 0;
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
                responseMessage = urlConnection.getResponseMessage();
            } finally {
                urlConnection.disconnect();
            }
        } catch (FileNotFoundException e) {
            responseMessage = "error";
            e.printStackTrace();
        } catch (MalformedURLException e) {
            responseMessage = "error";
            e.printStackTrace();
        } catch (IOException e) {
            responseMessage = "error";
            e.printStackTrace();
        }
        return responseMessage;
    }
}
