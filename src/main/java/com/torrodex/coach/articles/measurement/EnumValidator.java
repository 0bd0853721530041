/*
 * Stateless singleton enum check: a number is valid when EnumChecks.check maps it to a nonzero
 * result.
 */
package com.torrodex.coach.articles.measurement;

final class EnumValidator
        implements EnumLiteMap {
    static final EnumLiteMap INSTANCE = new EnumValidator();

    private EnumValidator() {
    }

    @Override
    public final boolean isValid(int i) {
        return EnumChecks.check(i) != 0;
    }
}
