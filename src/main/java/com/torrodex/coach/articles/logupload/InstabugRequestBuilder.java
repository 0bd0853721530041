/*
 * Builds one POST request per log file, carrying the application token both as a token provider
 * and as a parameter, plus a Basic authorization header built from the email and username.
 */
package com.torrodex.coach.articles.logupload;

import android.util.Base64;

import com.torrodex.coach.articles.request.FileAttachment;
import com.torrodex.coach.articles.request.HeaderParam;
import com.torrodex.coach.articles.request.NetworkRequest2;

import java.io.File;
import java.io.UnsupportedEncodingException;

class InstabugRequestBuilder {

    NetworkRequest2 buildUploadRequest(final File logFile, final String username, final String email, final String token)
            throws UnsupportedEncodingException {
        return new NetworkRequest2.Builder()
                .url("https://api.instabug.com/sdklogs/upload")
                .type(2)
                .method("POST")
                .tokenProvider(() -> token)
                .fileToUpload(new FileAttachment("log_file", logFile.getName(), logFile.getAbsolutePath(), "file"))
                .addParameter(new HeaderParam<>("app_token", token))
                .addHeader(new HeaderParam<>("Authorization", basicAuthHeader(username, email)))
                .build();
    }

    /**
     * Missing values become the text "null" and email comes first, so a null username with email
     * a@b encodes "a@b:null".
     */
    String basicAuthHeader(String username, String email) throws UnsupportedEncodingException {
        username = username == null ? "null" : username;
        email = email == null ? "null" : email;
        // NO_WRAP keeps the encoding on one line, since a line break would corrupt the header
        // value.
        return "Basic " + Base64.encodeToString((email + ":" + username).getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
