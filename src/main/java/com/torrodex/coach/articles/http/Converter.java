/*
 * Defines a one-way conversion that may throw IOException, plus a factory type for request-body
 * and response-body converters; HttpRequest and HttpResult both reject a null converter from it.
 */
package com.torrodex.coach.articles.http;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface Converter<From, To> {

    To convert(From from) throws IOException;

    class ConverterFactory {
        public <F> Converter<F, RequestBody> requestBodyConverter() {
            throw null;
        }

        public <T> Converter<ResponseBody, T> responseBodyConverter(Class<T> clazz) {
            throw null;
        }
    }
}
