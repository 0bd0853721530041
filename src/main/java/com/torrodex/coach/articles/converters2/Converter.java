/*
 * Declares a two-way conversion between two types, one method per direction.
 */
package com.torrodex.coach.articles.converters2;

public interface Converter<Type1, Type2> {
    Type1 toType1(Type2 object);

    Type2 toType2(Type1 object);
}
