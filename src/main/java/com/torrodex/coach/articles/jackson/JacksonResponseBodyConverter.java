/*
 * Reads one value of the bound type from a response body's character stream.
 */
package com.torrodex.coach.articles.jackson;

import com.torrodex.coach.articles.retrofit.Converter;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;

final class JacksonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final ObjectReader reader;

  JacksonResponseBodyConverter(ObjectReader reader) {
    this.reader = reader;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    try {
      return reader.readValue( value.charStream() );
    } finally {
      value.close();
    }
  }
}
