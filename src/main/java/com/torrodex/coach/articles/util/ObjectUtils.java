package com.torrodex.coach.articles.util;

import com.torrodex.coach.articles.function.Equivalence;

public final class ObjectUtils {

    /** Returns zero if the two arguments are identical and nonzero if they are not. */
    public static int compareLongs(long left, long right) {
        // Returns exactly -1, 0 or 1. Comparing instead of subtracting avoids overflow, e.g.
        // Long.MIN_VALUE - 1.
        return left < right ? -1 : left > right ? (int) 1L : 0;
    }


    /** Returns zero if the two arguments are identical and nonzero if they are not. */
    public static int compareInts(int left, int right) {
        return left < right ? -1 : left > right ? (int) 1L : 0;
    }


    public static boolean equalsOrNull(final Object a, final Object b) {
        // Two nulls are equal; equals is never called on a null receiver.
        return (a == b) || (a != null && a.equals(b));
    }


    /**
     * Holds no state, so this one instance serves every type through identity().
     */
    static final Equivalence<Object, Object> IDENTITY = new ObjectEquivalence();

    /** Returns the shared null-safe equals-based equivalence. */
    @SuppressWarnings("unchecked") // always safe
    public static <T> Equivalence<T, T> identity() {
        return (Equivalence<T, T>) IDENTITY;
    }


        /**
         * An equivalence that treats two objects as equal when they are identical or when
         * {@code a.equals(b)} holds, null-safe.
         */
        static final class ObjectEquivalence implements Equivalence<Object, Object> {

            @Override
            public boolean equivalent(Object first, Object second) {
                return ObjectUtils.equalsOrNull(first, second);
            }

        }


    /**
     * Returns the argument so the check can be used inline in assignments.
     */
    public static <T> T checkNotNull(
            final T template,
            final String errorMessageTemplate) {
        if (template == null) {
            throw new NullPointerException(errorMessageTemplate);
        }
        return template;
    }

    public static int checkPositiveInt(final int template, final String templateName) {
        // Zero is rejected too; the message reads e.g. "count > 0 required but it was 0".
        if (template <= 0) {
            throw new IllegalArgumentException(
                    templateName + " > 0 required but it was " + template);
        }
        return template;
    }

    public static long checkPositiveLong(final long template, final String templateName) {
        if (template <= 0l) {
            throw new IllegalArgumentException(
                    templateName + " > 0 required but it was " + template);
        }
        return template;
    }
}
