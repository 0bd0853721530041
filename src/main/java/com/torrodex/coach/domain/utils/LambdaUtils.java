/*
 * Collection and map helpers over RxJava function types, whose callbacks may throw checked
 * exceptions. Many helpers catch any exception from a callback or from iteration and log a
 * warning. They then return what they had built so far, a plain copy (distinct) or the start value
 * (reduce). findLast logs per item and goes on, while mergeMaps rethrows wrapped. Results are new
 * lists or maps, so inputs stay as they were, except in getOrCreateFromMap, which writes to the
 * given map. Several helpers build on find, filter, map and reduce.
 */
package com.torrodex.coach.domain.utils;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LambdaUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger("LambdaUtils");

    public static <T> boolean contains(Collection<T> items, Function<T, Boolean> test) {
        // A test failure inside find reads as no match, giving false.
        return find(items, test) != null;
    }

    public static <T> List<T> distinct(Collection<T> items) {
        try {
            // LinkedHashSet drops later duplicates by equals and hashCode and keeps first-seen
            // order: [b, a, b] gives [b, a].
            return new ArrayList<>(new LinkedHashSet<>(items));
        } catch (Exception e) {
            LOGGER.warn("distinct failed", e);
            return new ArrayList<>(items);
        }
    }

    /**
     * Removes from a copy of items each element that compare matches against an excluded element.
     * It searches again until none is left, so repeats all go. compare receives the candidate
     * first and the excluded element second.
     */
    public static <T> List<T> exclusion(Collection<T> items, Collection<T> excluded, BiFunction<T, T, Boolean> compare) {
        Objects.requireNonNull(items, "Source must not be null");
        Objects.requireNonNull(excluded, "Targets must not be null");
        Objects.requireNonNull(compare, "Comparator must not be null");
        final List<T> newCollection = new ArrayList<>(items);
        try {
            for (T item : excluded) {
                T del;
                do {
                    del = find(newCollection, existing -> applyComparator(compare, item, existing));
                    if (del != null) newCollection.remove(del);
                } while (del != null);
            }
        } catch (Exception e) {
            // A failing compare stops further removals; the copy keeps those already made.
            LOGGER.warn("exclusion failed", e);
        }
        return newCollection;
    }

    public static <T> List<T> filter(Iterable<T> items, Function<T, Boolean> test) {
        final List<T> list = new ArrayList<>();
        try {
            // A failing test, or one answering null, ends the scan with the matches found before
            // it.
            for (T item : items) if (test.apply(item)) list.add(item);
        } catch (Exception e) {
            LOGGER.warn("filter failed", e);
        }
        return list;
    }

    public static <T> List<T> filterNot(final Iterable<T> in, Function<T, Boolean> test) {
        return filter(in, t -> !test.apply(t));
    }

    public static <T> T find(final Iterable<T> items, Function<T, Boolean> test) {
        try {
            // First match, or null when none matches or the test fails.
            for (T item : items) if (test.apply(item)) return item;
        } catch (Exception e) {
            LOGGER.warn("find failed", e);
        }
        return null;
    }

    public static <T> T find(final T[] items, Function<T, Boolean> test) {
        return find(Arrays.asList(items), test);
    }

    /**
     * Same as the array form of find, viewing the array through Arrays.asList.
     */
    public static <T> T findInArray(final T[] items, Function<T, Boolean> test) {
        return find(Arrays.asList(items), test);
    }

    public static <T> T findLast(final Iterable<T> items, Function<T, Boolean> test) {
        T found = null;
        for (T item : items) {
            // The try sits inside the loop, so a failing item is skipped and later matches still
            // count; the last match wins.
            try {
                if (test.apply(item)) found = item;
            } catch (Exception e) {
                LOGGER.warn("findLast failed", e);
            }
        }
        return found;
    }

    public static <T> int findPosition(final Iterable<T> items, Function<T, Boolean> test) {
        try {
            int index = 0;
            for (final T t : items) {
                // Zero-based: a match on the third item gives 2; no match or a failure gives -1.
                if (test.apply(t)) return index;
                index++;
            }
        } catch (Exception e) {
            LOGGER.warn("find failed", e);
        }
        return -1;
    }

    public static <T> void forEach(final Iterable<T> items, Consumer<T> consumer) {
        try {
            for (T item : items) consumer.accept(item);
        } catch (Exception e) {
            LOGGER.warn("forEach failed", e);
        }
    }

    public static <K, T> T getOrCreateFromMap(final Map<K, T> map, K key, Callable<T> constructor) {
        // A key mapped to null counts as missing and is built again.
        if (map.get(key) == null) {
            try {
                map.put(key, constructor.call());
            } catch (Exception e) {
                // The map stays as it was, so the method returns null.
                LOGGER.warn("getOrCreateFromMap failed", e);
            }
        }
        return map.get(key);
    }

    public static <T> T getOrDefault(T first, T second) {
        return first == null ? second : first;
    }

    public static <T> List<T> intersection(Collection<T> items, Collection<T> others, BiFunction<T, T, Boolean> compare) {
        final List<T> list = new ArrayList<>();
        try {
            for (final T item : items) {
                // Keeps each item of the first collection, in order and with repeats, that compare
                // (item first) matches against some element of others. contains swallows compare
                // errors, so a failing compare reads as no match.
                if (contains(others, i -> compareWith(compare, item, i))) {
                    list.add(item);
                }
            }
        } catch (Exception e) {
            LOGGER.warn("intersection failed", e);
        }
        return list;
    }

    public static <T, R> List<R> map(Iterable<T> items, Function<T, R> transform) {
        final List<R> list = new ArrayList<>();
        try {
            for (final T item : items) list.add(transform.apply(item));
        } catch (Exception e) {
            LOGGER.warn("map failed", e);
        }
        return list;
    }

    /**
     * Same as the Iterable form, for the arrays that combining several streams gives.
     */
    public static <T, R> List<R> map(T[] items, Function<T, R> transform) {
        return map(java.util.Arrays.asList(items), transform);
    }

    public static <T, R> List<R> mapIndexed(Iterable<T> items, BiFunction<Integer, T, R> transform) {
        final List<R> list = new ArrayList<>();
        try {
            int index = 0;
            for (final T item : items) {
                list.add(transform.apply(index, item));
                index++;
            }
        } catch (Exception e) {
            LOGGER.warn("mapIndexed failed", e);
        }
        return list;
    }

    @SafeVarargs
    public static <T> List<T> merge(Collection<T>... collections) {
        List<T> list = new ArrayList<>();
        // Null collections are skipped; elements are appended in argument order.
        for (Collection<T> c : collections) if (c != null) list.addAll(c);
        return list;
    }

    public static <T> List<T> merge(Collection<? extends Collection<T>> collections) {
        return flatten(collections);
    }

    public static <T> List<T> flatten(Collection<? extends Collection<T>> collections) {
        final List<T> list = new ArrayList<>();
        for (Collection<T> c : collections) if (c != null) list.addAll(c);
        return list;
    }

    public static <T> List<T> takeFirst(List<T> items, int count) {
        // count is clamped to 0..size: -3 gives an empty list, and 10 on five items gives all
        // five. subList is copied, so the result is detached from the source.
        return new ArrayList<>(items.subList(0, Math.min(Math.max(count, 0), items.size())));
    }

    public static <T> List<T> sort(Collection<T> items, Comparator<? super T> comparator) {
        final List<T> list = new ArrayList<>(items);
        // Collections.sort is stable, so equal items keep their input order.
        Collections.sort(list, comparator);
        return list;
    }

    public static <T> List<T> randomize(Collection<T> items) {
        final List<T> list = new ArrayList<>(items);
        Collections.shuffle(list);
        return list;
    }

    public static <T, K> List<T> distinctBy(Iterable<T> items, Function<T, K> selector) {
        // Keys are compared by equals and hashCode; HashSet accepts one null key.
        final Set<K> keys = new HashSet<>();
        final List<T> list = new ArrayList<>();
        try {
            // Keeps the first item of each key, in the original order.
            for (T item : items) if (keys.add(selector.apply(item))) list.add(item);
        } catch (Exception e) {
            LOGGER.warn("distinctBy failed", e);
        }
        return list;
    }

    public static <T, R> List<R> mapNotNull(Iterable<T> items, Function<T, R> transform) {
        // Nulls from transform are dropped after mapping, so they never appear in the result.
        return filter(map(items, transform), Predicates::notNull);
    }

    public static <T> void forEachIndexed(final Iterable<T> items, BiFunctionConsumer<T> consumer) {
        try {
            int index = 0;
            for (T item : items) consumer.accept(index++, item);
        } catch (Exception e) {
            LOGGER.warn("forEachIndexed failed", e);
        }
    }

    /**
     * Takes the index as a primitive int next to the item, and may throw.
     */
    public interface BiFunctionConsumer<T> {
        void accept(int index, T item) throws Exception;
    }

    /**
     * Both maps' entries in one map: left's first, then each right value whose key takeRight
     * accepts, given the value held so far (null when left has none) and the right value.
     */
    public static <K, V> Map<K, V> mergeMaps(BiFunction<V, V, Boolean> takeRight, Map<K, V> left, Map<K, V> right) {
        // Example: left {a=1} and right {a=2, b=3}, with takeRight always true, give {a=2, b=3},
        // with a keeping left's position.
        final Map<K, V> result = new LinkedHashMap<>(left);
        try {
            for (Map.Entry<K, V> entry : right.entrySet()) {
                if (takeRight.apply(result.get(entry.getKey()), entry.getValue())) result.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            // Unlike the other helpers, a failing takeRight is not swallowed but rethrown inside a
            // RuntimeException.
            throw new RuntimeException(e);
        }
        return result;
    }

    public static <K, V> Map<K, V> filterMap(Map<K, V> map, Function<Map.Entry<K, V>, Boolean> test) {
        final Map<K, V> result = new LinkedHashMap<>();
        // filter over the entry set keeps entry order; a failing test leaves only the entries
        // accepted before it.
        for (Map.Entry<K, V> entry : filter(map.entrySet(), test)) result.put(entry.getKey(), entry.getValue());
        return result;
    }

    private static Boolean applyComparator(BiFunction compare, Object t, Object existing) throws Exception {
        return (Boolean) compare.apply(existing, t);
    }

    private static Boolean compareWith(BiFunction handler, Object item, Object target) throws Exception {
        return (Boolean) handler.apply(item, target);
    }

    public static class Predicates {
        public static <T> boolean notNull(T t) {
            return t != null;
        }

        public static <T extends CharSequence> boolean isNotBlank(T t) {
            return t != null && !t.toString().trim().isEmpty();
        }
    }

    public static <T> String printIterable(Iterable<T> items) {
        final String s = (String) reduce("[", items, LambdaUtils::appendItem);
        // Each item is appended with a trailing comma and space, then the last one is cut: [1, 2]
        // gives "[1, 2]", and an empty iterable gives "[]".
        return s.replaceAll(", $", "") + "]";
    }

    public static <T, R> R reduce(R acc0, final T[] items, BiFunction<T, R, R> reduce) {
        return reduce(acc0, java.util.Arrays.asList(items), reduce);
    }

    public static <T, R> R reduce(R acc0, final Iterable<T> items, BiFunction<T, R, R> reduce) {
        R acc = acc0;
        try {
            // The reducer gets the item first and the accumulator second.
            for (T item : items) acc = reduce.apply(item, acc);
        } catch (Exception e) {
            LOGGER.warn("reduce failed", e);
            // Any failure discards partial work and returns the start value.
            return acc0;
        }
        return acc;
    }

    private static String appendItem(Object t, String acc) throws Exception {
        return acc + t + ", ";
    }

}
