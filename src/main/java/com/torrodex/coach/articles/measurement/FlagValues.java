/*
 * Typed accessors for five flag values; FlagDefaults implements them.
 */
package com.torrodex.coach.articles.measurement;

public interface FlagValues {

  String getStringValue();

  long getIntValue();

  long getLongValue();

  boolean getBooleanValue();

  double getDoubleValue();
}
