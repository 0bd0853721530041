/*
 * Turns any value into a JSON request body, using a writer that was already bound to the value's
 * declared type.
 */
package com.torrodex.coach.articles.jackson;

import com.torrodex.coach.articles.retrofit.Converter;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class JacksonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

  private final ObjectWriter writer;

  JacksonRequestBodyConverter(ObjectWriter writer) {
    this.writer = writer;
  }

  /**
   * Serializes the whole value into memory first. The bytes are then labelled with the UTF-8 JSON
   * media type.
   */
  @Override public RequestBody convert(T value) throws IOException {
    byte[] bytes = writer.writeValueAsBytes( value );
    return RequestBody.create( JSON_MEDIA_TYPE, bytes );
  }
}
