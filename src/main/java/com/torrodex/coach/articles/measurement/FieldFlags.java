/*
 * Three boolean views that FlagProvider's static accessors read.
 */
package com.torrodex.coach.articles.measurement;

public interface FieldFlags {

    boolean isDefault();

    boolean isOverridden();

    boolean isEnabled();

}
