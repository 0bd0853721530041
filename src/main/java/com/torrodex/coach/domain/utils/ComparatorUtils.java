package com.torrodex.coach.domain.utils;

import io.reactivex.functions.Function;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.util.Comparator;

/**
 * Comparators built from properties, chained in order of importance.
 */
public final class ComparatorUtils {

    private ComparatorUtils() {
    }

    /**
     * How a date is placed relative to the reference day: AS_IS keeps the sign, so past dates come
     * before today and future ones after.
     */
    public enum RelativeDateStrategy {
        AS_IS
    }

    /**
     * The first comparator that tells two items apart decides.
     */
    @SafeVarargs
    public static <T> Comparator<T> chainComparators(Comparator<T>... comparators) {
        return (o1, o2) -> {
            for (Comparator<T> comparator : comparators) {
                int result = comparator.compare(o1, o2);
                if (result != 0) return result;
            }
            return 0;
        };
    }

    /**
     * Ascending by the property; null properties sort last.
     */
    public static <T, C extends Comparable<? super C>> Comparator<T> propertyComparator(java.util.function.Function<T, C> property) {
        return (o1, o2) -> {
            C c1 = property.apply(o1);
            C c2 = property.apply(o2);
            if (c1 == null) return c2 == null ? 0 : 1;
            if (c2 == null) return -1;
            return c1.compareTo(c2);
        };
    }

    /**
     * Ascending by the number of days from the reference day to each item's date, read with the
     * strategy; items without a date sort last.
     */
    public static <T> Comparator<T> relativePartialComparator(LocalDate reference, RelativeDateStrategy strategy, Function<T, LocalDate> date) {
        return propertyComparator(item -> {
            try {
                LocalDate value = date.apply(item);
                return value == null ? null : Days.daysBetween(reference, value).getDays();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
