/*
 * Builds Comparator instances from smaller pieces: chain tries comparators in priority order, and
 * comparing maps both elements through a key function and applies a BiFunction2 to the keys,
 * turning checked exceptions into RuntimeException. byDate sits on comparing and orders elements
 * by how far their dates lie from a reference date, comparing absolute differences level by level
 * through spreads and firstNonZeroDifference. When both distances tie, DatePreference decides by
 * which side of the reference each date lies on. nullsLast is a standalone helper.
 */
package com.torrodex.coach.articles.tracking;

import com.torrodex.coach.domain.utils.Pair;

import com.torrodex.coach.articles.dates.BaseDate;
import com.torrodex.coach.articles.functions.BiFunction2;
import com.torrodex.coach.articles.functions.Function2;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Years;

/**
 * Class consists of comparator helpers. <br>
 * To create custom comparator use:
 *
 * <br>1) chain method, which will sort first by first comparator, if result is 0 then by next comparator, etc <br>
 * 2) byDate method, which will sort object by distance of their dates from a reference date<br>
 */
@SuppressWarnings("WeakerAccess")
public final class Comparators {

    /**
     * method used for chaining comparators
     */
    @SafeVarargs
    public static <T> Comparator<T> chain(Comparator<T>... comparators) {
        return (o1, o2) -> compareAll(comparators, o1, o2);
    }

    /**
     * Returns the first nonzero result in array order, so later comparators only break ties; an
     * empty array makes every pair equal.
     */
    private static int compareAll(Comparator[] comparators, Object o1, Object o2) {
        for (Comparator comparator : comparators) {
            int result = comparator.compare(o1, o2);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    /**
     * Simple method to create comparator with key and functional interface used to compare which will
     * be used on that key
     */
    @SuppressWarnings("unchecked")
    public static <T, R extends Comparable> Comparator<T> comparing(final Function2<T, R> key,
                                                                    final BiFunction2<R, R, Integer> comparatorOnKey) {
        return (o1, o2) -> compareMapped(key, comparatorOnKey, o1, o2);
    }

    private static <T, R extends Comparable> int compareMapped(Function2<T, R> extractor,
            BiFunction2<R, R, Integer> compareFunction,
                                                                T o1,
                                                                T o2) {
        // Comparator.compare cannot declare checked exceptions, so any thrown by the key or
        // compare function surfaces as RuntimeException.
        try {
            return compareFunction.apply(extractor.apply(o1), extractor.apply(o2));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Settles ties between dates at equal distance from the reference. As passed from
     * compareByDistanceFrom, each date's first flag is isBefore and its second isAfter, so under
     * PREFER_PAST a date before the reference sorts first, one on it next and one after it last;
     * PREFER_FUTURE flips each nonzero result and AS_IS always gives 0.
     */
    public enum DatePreference {
        PREFER_PAST,
        PREFER_FUTURE,
        AS_IS;

        static int resolve(DatePreference preference,
                           boolean isACurrentWeek,
                           boolean isAPastWeek,
                           boolean isBCurrentWeek,
                           boolean isBPastWeek) {
            return preference.orderOf(isACurrentWeek, isAPastWeek, isBCurrentWeek, isBPastWeek);
        }

        private int orderOf(boolean isACurrentWeek, boolean isAPastWeek, boolean isBCurrentWeek, boolean isBPastWeek) {

            boolean isANeutralWeek = !isACurrentWeek && !isAPastWeek;
            boolean isBNeutralWeek = !isBCurrentWeek && !isBPastWeek;

            // A date with neither flag is neutral; two neutral dates, or two dates sharing the
            // same flag, end with 0.
            if (isANeutralWeek && isBNeutralWeek) {
                return 0;
            }

            // Under PREFER_PAST, A with the first flag and B with the second returns -1 here;
            // swapped, this block is skipped and the next one returns 1.
            if (isACurrentWeek || isANeutralWeek) {
                if (isBNeutralWeek || isBPastWeek) {
                    switch (this) {
                        case PREFER_PAST: return -1;
                        case PREFER_FUTURE: return 1;
                        default: break;
                    }
                }
            }

            if (isBCurrentWeek || isBNeutralWeek) {
                if (isANeutralWeek || isAPastWeek) {
                    switch (this) {
                        case PREFER_PAST: return 1;
                        case PREFER_FUTURE: return -1;
                        default: break;
                    }
                }
            }

            return 0;
        }
    }

    /**
     * Puts a null first argument after the second one, a null second argument after the first one,
     * and returns 0 when neither is null
     */
    public static int nullsLast(Object o1, Object o2) {
        // When both are null the first check wins and the result is 1.
        return o1 == null ? 1 : o2 == null ? -1 : 0;
    }

    public static <T> Comparator<T> byDate(LocalDate referenceDate,
                                           DatePreference datePreference,
                                           Function2<T, ? extends BaseDate> accessor) {
        // Each element is mapped to its date by accessor, then the two dates are ordered by
        // distance from referenceDate through compareDatesFrom.
        return comparing(accessor, (d1, d2) -> compareDatesFrom(referenceDate, datePreference, d1, d2));
    }

    /**
     * Compares two dates by their distance from the reference date, checking years, then months, then days.
     * Dates at the same distance are ordered by the given {@link DatePreference}.
     */
    public static int compareByDistanceFrom(final BaseDate currentYear,
                                            final DatePreference preference,
                                            BaseDate firstExercise,
                                            BaseDate secondExercise) {

        // Two absolute distances at the first level where they differ, or (0, 0) when every level
        // ties.
        Pair<Integer, Integer> differences = spreads(currentYear, firstExercise, secondExercise);

        // If the year level gives (2, 1), the result is 1 and the second date, nearer the
        // reference, sorts first.
        int comparison = Integer.compare(differences.first(), differences.second());
        // Equal distances can still lie on opposite sides of the reference, so the side decides
        // through DatePreference.
        if (comparison == 0) {
            return DatePreference.resolve(preference,
                    firstExercise.isBefore(currentYear), firstExercise.isAfter(currentYear),
                    secondExercise.isBefore(currentYear), secondExercise.isAfter(currentYear));
        }
        return comparison;
    }

    /**
     * Levels run in year, month, day order; wrapping each in a lambda defers it, so a finer level
     * is computed only when every coarser level ties.
     */
    private static Pair<Integer, Integer> spreads(BaseDate reference,
                                                  BaseDate firstExercise,
                                                  BaseDate secondExercise) {
        // use date diff
        return firstNonZeroDifference(Arrays.asList(
                () -> yearSpread(reference, firstExercise, secondExercise),
                () -> monthSpread(reference, firstExercise, secondExercise),
                () -> daySpread(reference, firstExercise, secondExercise)
        ));
    }

    /**
     * @return first non-zero difference encoded as a `Pair`
     */
    private static <T> Pair<Integer, Integer> firstNonZeroDifference(List<Callable<Pair<Integer, Integer>>> diffGenerators) {
        try {
            for (Callable<Pair<Integer, Integer>> diffGenerator : diffGenerators) {
                Pair<Integer, Integer> diffPair = diffGenerator.call();
                if (diffPair.first() - diffPair.second() != 0)
                    return diffPair;
            }
            // Callers only test the two values for inequality, so (0, 0) stands in for whatever
            // the tied values were.
            return Pair.of(0, 0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Pair<Integer, Integer> absoluteSpread(BaseDate reference,
                                          BaseDate yearObject,
                                          BaseDate anotherYearObject,
                                          BiFunction2<BaseDate, BaseDate, Integer> diffGenerator) {
        try {
            // Absolute values drop direction: differences of -3 and 3 both become 3, leaving that
            // tie to DatePreference.
            int diff1 = Math.abs(diffGenerator.apply(reference, yearObject));
            int diff2 = Math.abs(diffGenerator.apply(reference, anotherYearObject));
            return Pair.of(diff1, diff2);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    private static Pair<Integer, Integer> yearSpread(BaseDate compareableDate, BaseDate firstExercise, BaseDate secondExercise) {
        return absoluteSpread(compareableDate, firstExercise, secondExercise, Comparators::yearsBetween);
    }

    private static Integer yearsBetween(BaseDate a, BaseDate b) throws Exception {
        return Years.R(a, b).G();
    }

    private static Pair<Integer, Integer> monthSpread(BaseDate compareableDate, BaseDate firstExercise, BaseDate secondExercise) {
        return absoluteSpread(compareableDate, firstExercise, secondExercise, Comparators::monthsBetween);
    }

    private static Integer monthsBetween(BaseDate a, BaseDate b) throws Exception {
        return Months.R(a, b).G();
    }

    private static Pair<Integer, Integer> daySpread(BaseDate compareableDate, BaseDate firstExercise, BaseDate secondExercise) {
        return absoluteSpread(compareableDate, firstExercise, secondExercise, Comparators::daysBetween);
    }

    private static Integer daysBetween(BaseDate a, BaseDate b) throws Exception {
        return Days.Q(a, b).R();
    }

    private static Integer compareDatesFrom(LocalDate compareableDate,
                                            DatePreference preference,
                                            BaseDate d1, BaseDate d2) throws Exception {
        // Adapts compareByDistanceFrom to the BiFunction2 shape that byDate hands to comparing.
        return compareByDistanceFrom(compareableDate, preference, d1, d2);
    }

}
