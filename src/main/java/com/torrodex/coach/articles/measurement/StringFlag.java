/*
 * A flag whose parseValue returns the stored value unchanged, with no parsing or validation.
 */
package com.torrodex.coach.articles.measurement;

final class StringFlag extends FlagBase {

    StringFlag(FlagFactory factory, String namespace, String defaultValue, boolean isExperimental) {
        super(factory, namespace, defaultValue, true, null);
    }

    @Override
    final Object parseValue(Object originalValue) {
        return originalValue;
    }
}
