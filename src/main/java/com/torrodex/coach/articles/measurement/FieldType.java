/*
 * Lists field kinds, each paired with a default value; ENUM and MESSAGE carry null.
 */
package com.torrodex.coach.articles.measurement;

public enum FieldType {
    INT(Integer.valueOf(0)),
    LONG(Long.valueOf(0)),
    FLOAT(Float.valueOf(0.0f)),
    DOUBLE(Double.valueOf(0.0d)),
    BOOLEAN(Boolean.valueOf(false)),
    STRING(""),
    BYTE_STRING(ByteSequence.EMPTY),
    ENUM(null),
    MESSAGE(null);

    private final Object type;


    FieldType(Object typ) {
        this.type = typ;
    }
}
