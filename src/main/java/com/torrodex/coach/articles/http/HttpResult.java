/*
 * Wraps the OkHttp Response produced by OkHttpCallFactory, whose body is already buffered in
 * memory, and exposes its status, message and body. A null response is tolerated throughout: the
 * code is -1, the result is not successful, the message is a fixed notice, and the body string is
 * empty. parseBody picks a converter (the supplied factory, or DefaultConverterFactory when none
 * is given), converts the body, and substitutes a fresh instance when the conversion yields null.
 */
package com.torrodex.coach.articles.http;

import com.torrodex.coach.articles.converter.DefaultConverterFactory;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings({"WeakerAccess", "unused"})
public class HttpResult {

    Response rawResponse;

    HttpResult(boolean requestSent, int code, Response rawResponse) {
        this.rawResponse = rawResponse;
    }

    public int getCode() {
        // -1 marks "no response", because real HTTP codes are always positive.
        return rawResponse != null ? rawResponse.code() : -1;
    }


    public String getMessage() {
        // Only failures carry a message. A 200 response returns null, while a 404 returns OkHttp's
        // reason phrase.
        if (isSuccessful()) {
            return null;
        }
        if (rawResponse == null) {
            return "rawResponse is null";
        }

        return rawResponse.message();
    }

    public <T> T parseBody(Class<T> clazz, Converter.ConverterFactory adapter) {

        Converter<ResponseBody, T> reponseBodyAdapter;
        if (adapter == null) {
            reponseBodyAdapter = new DefaultConverterFactory().responseBodyConverter(clazz);
        } else {
            reponseBodyAdapter = adapter.responseBodyConverter(clazz);
        }

        // Both the default and the supplied factory are checked, so a null converter from either
        // is rejected before the body is touched.
        if (reponseBodyAdapter == null) {
            throw new IllegalArgumentException("ResponseBodyAdapter should not be null.");
        }
        T a;
        try {
            try {
                a = reponseBodyAdapter.convert(rawResponse.body());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable t) {
            // the target type is instantiated once more before the failure is rethrown
            try {
                clazz.newInstance();
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            }
            throw t;
        }

        try {
            // A null conversion result is replaced by clazz.newInstance(), which needs an
            // accessible no-arg constructor. Otherwise the reflective exception surfaces wrapped
            // in a RuntimeException.
            return (a == null) ? clazz.newInstance() : a;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        }

    }


    public String getBodyString() {
        String body = "";
        try {
            // The result is "" when there is no response, no body, or when reading the body
            // throws.
            body = rawResponse != null && rawResponse.body() != null ? rawResponse.body().string() : "";
        } catch (IOException err) {
        }
        return body;
    }

    public boolean isSuccessful() {
        return rawResponse != null && rawResponse.isSuccessful();
    }

}
