/*
 * An enum-like value that is comparable and exposes its field type, openness and number.
 */
package com.torrodex.coach.articles.measurement;

public interface EnumValue extends Comparable
{

    ProtoFieldType getEnumType();

    boolean isOpen();

    int getNumber();

}
