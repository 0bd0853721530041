/*
 * Request handler that saves an HTTP response body into the download file named by the request.
 * readResponse records the status code and headers, copies the body through writeResponseToFile
 * when a file is set, stores the File as the response body and disconnects. The copy moves one
 * byte per read and write. Its finally block flushes and closes the output, logging those errors,
 * then closes the input, whose IOException propagates.
 */
package com.torrodex.coach.articles.requesthandlers;

import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.requests.NetworkRequest2;
import com.instabug.library.networkv2.RequestResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class FileResponseHandler extends BaseRequestHandler {

    private void writeResponseToFile(HttpURLConnection httpURLConnection, File file) throws IOException {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = httpURLConnection.getInputStream();
            fileOutputStream = new FileOutputStream(file);

            int content;
            // read returns -1 at end of stream; until then each byte is copied with a separate
            // write call.
            while ((content = inputStream.read()) != -1) {
                fileOutputStream.write(content);
            }
        } finally {
            // Flush and close sit in separate try blocks, so a failed flush still lets the stream
            // be closed.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                }
            } catch (IOException e) {
                Logger2.error("IBG-Core", "Error while closing output stream");
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                Logger2.error("IBG-Core", "Error while closing output stream");
            }

            // This close is outside any try, so an IOException here escapes the finally block and
            // replaces any exception thrown during the copy.
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }


    @Override
    public RequestResponse readResponse(HttpURLConnection httpURLConnection, NetworkRequest2 request) throws IOException {
        RequestResponse requestResponse = new RequestResponse();

        requestResponse.setResponseCode(httpURLConnection.getResponseCode());
        requestResponse.setHeaders(getHeaders(httpURLConnection));

        File responseFile = request.getDownloadFile();
        // Without a download file, the connection's body stream is never read.
        if (responseFile != null) {
            writeResponseToFile(httpURLConnection, responseFile);
        } else {
            requestResponse.setResponseBody(null);
        }

        // The body is the File object itself, not its contents, and it is null when the request
        // named no download file.
        requestResponse.setResponseBody(responseFile);
        // Reached only when the copy succeeds; if writing throws, the exception propagates before
        // disconnect runs.
        httpURLConnection.disconnect();
        return requestResponse;
    }

}
