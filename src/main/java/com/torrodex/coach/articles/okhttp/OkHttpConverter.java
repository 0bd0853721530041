/*
 * Converts between the app's HTTP types and OkHttp. buildRequest fills a caller-supplied
 * Request.Builder with the method, URL, an optional body and the headers that have non-empty
 * values. parseResponse turns an OkHttp Response into an HttpResponse: it reads the body text
 * through UTF8.read and flattens the headers to one value per name. A URL or method rejected by
 * OkHttp becomes a DetailedError, and a missing response body becomes a SimpleError, each with its
 * own error code.
 */
package com.torrodex.coach.articles.okhttp;

import android.text.TextUtils;

import com.torrodex.coach.articles.bytes.ByteSequence;
import com.torrodex.coach.articles.errors8.DetailedError;
import com.torrodex.coach.articles.errors8.ErrorCodes;
import com.torrodex.coach.articles.errors8.SimpleError;
import com.torrodex.coach.articles.http.HttpBody;
import com.torrodex.coach.articles.http.HttpResponse;
import com.torrodex.coach.articles.onboarding5.UTF8;
import com.torrodex.coach.articles.litelog.LiteLog;
import com.torrodex.coach.articles.request.HeaderConverter;
import com.torrodex.coach.articles.request.HttpRequest;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpConverter {


    /**
     * Flattens the headers into a map for HeaderConverter; "Set-Cookie: a" followed by
     * "Set-Cookie: b" leaves only "b".
     */
    private static HashMap<String, String> toHeaderMap(Headers headers) {
        HashMap<String, String> request_headers = new HashMap<>();
        Collection<String> headerKeys = headers.names();
        for (String key : headerKeys) {
            List<String> header = headers.values(key);
            if (header.isEmpty()) {
                continue;
            }
            // A repeated header keeps only its last value.
            for (String head : header) {
                request_headers.put(key, head);
            }
        }
        return request_headers;
    }

    public static Request buildRequest(HttpRequest baseRequest,
                                       Request.Builder requestBuilder) throws DetailedError {
        // A null request yields null rather than an error, so callers must check the result.
        if (baseRequest == null) {
            return null;
        }

        LiteLog.verbose("ParseHttpUtils", "baseRequest:" + baseRequest);

        final String method = baseRequest.getMethod();
        // Only POST, PUT and PATCH requests carry a body.
        RequestBody body = null;
        // The comparison is case-sensitive, so only the exact methods "POST", "PUT" and "PATCH"
        // get a body. Every other method is built with a null body.
        if (TextUtils.equals("POST", method) || TextUtils.equals("PUT", method)
                || TextUtils.equals("PATCH", method)) {
            // A null or empty content type falls back to JSON in UTF-8.
            String contentType = !TextUtils.isEmpty(baseRequest.getContentType()) ? baseRequest.getContentType() :
                    "application/json; charset=utf-8";
            // The body string goes through ByteSequence.encodeUtf8 whatever charset the content
            // type names.
            body = RequestBody.create(MediaType.parse(contentType),
                    ByteSequence.encodeUtf8(baseRequest.getBody()));
        }

        try {
            // OkHttp throws IllegalArgumentException for a malformed URL or an empty method;
            // either one becomes error 10309.
            requestBuilder.url(baseRequest.getUrl()).method(method, body);
        } catch (IllegalArgumentException e) {
            throw new DetailedError(ErrorCodes.create(10309));
        }

        // Headers are added after the URL and method; addHeader appends, so any header already on
        // the caller's builder is kept alongside these.
        HashMap<String, String> headers = baseRequest.getHeaders().toMap();
        // A null map means no headers, and the request is built as it stands.
        if (headers == null) {
            return requestBuilder.build();
        }

        Set<Map.Entry<String, String>> entries = headers.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            // Entries with a null or empty value are skipped rather than sent as blank headers.
            if (!TextUtils.isEmpty(entry.getValue())) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return requestBuilder.build();
    }



    public static HttpResponse parseResponse(Response response) throws SimpleError {
        ResponseBody body = response.body();
        // A response without a body fails with error 10300 instead of producing an empty
        // HttpResponse.
        if (body == null) {
            throw new SimpleError(ErrorCodes.create(10300));
        }

        HashMap<String, String> headerMap = toHeaderMap(response.headers());

        // A missing media type is stored as an empty string.
        MediaType mediaType = body.contentType();

        // Reading the byte stream consumes the OkHttp body, so it cannot be read again afterwards;
        // contentLength is -1 when the length is unknown.
        HttpBody httpBody = new HttpBody.Builder()
                .content(UTF8.read(body.byteStream()))
                .contentType(mediaType != null ? mediaType.toString() : "")
                .contentLength(body.contentLength())
                .build();

        return new HttpResponse.Builder()
                .body(httpBody)
                .headers(new HeaderConverter().convert(headerMap))
                .message(response.message())
                .code(response.code())
                .url(response.request().url().toString())
                .build();

    }


}
