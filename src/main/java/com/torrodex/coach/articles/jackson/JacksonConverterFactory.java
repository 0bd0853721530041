/*
 * Supplies Jackson-backed converters for request and response bodies. For each requested Java type
 * it resolves a JavaType from the one shared ObjectMapper, then wraps a type-specific ObjectWriter
 * for outgoing bodies or an ObjectReader for incoming ones. Every converter it returns shares that
 * mapper's configuration.
 */
package com.torrodex.coach.articles.jackson;

import com.torrodex.coach.articles.retrofit.Converter;
import com.torrodex.coach.articles.retrofit.Retrofit;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class JacksonConverterFactory extends Converter.Factory {
  /**
   * Rejects a null mapper here, so a missing mapper fails when the factory is built rather than on
   * the first conversion.
   */
  public static JacksonConverterFactory create(ObjectMapper mapper) {
    if (mapper == null) throw new NullPointerException("mapper == null");
    return new JacksonConverterFactory(mapper);
  }

  private final ObjectMapper mapper;

  private JacksonConverterFactory(ObjectMapper mapper) {
    this.mapper = mapper;
  }

  @Override public Converter<?, RequestBody> requestBodyConverter(
      Type type,
      Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations,
      Retrofit retrofit) {
    // Building the JavaType through the type factory keeps generic arguments, such as the element
    // type of a parameterized list, that a raw Class would lose.
    JavaType javaType = mapper.getTypeFactory().constructType( type );
    ObjectWriter writer = mapper.writerFor( javaType );
    return new JacksonRequestBodyConverter<>(writer);
  }

  @Override public Converter<ResponseBody, ?> responseBodyConverter(
      Type type,
      Annotation[] annotations,
      Retrofit retrofit) {
    JavaType javaType = mapper.getTypeFactory().constructType( type );
    ObjectReader reader = mapper.readerFor( javaType );
    return new JacksonResponseBodyConverter<>(reader);
  }
}
