/*
 * Map from string keys to Identifiable values that lets the values be garbage collected. Each
 * value sits in a WeakValueRef made by the factory. put, remove, size and isEmpty sweep out
 * entries whose referent is gone, while get, containsKey and values skip such entries. entrySet
 * and values return copies, but keySet is the backing map's live key view and can still list keys
 * whose values were collected.
 */
package com.torrodex.coach.articles.weakmap;

import com.torrodex.coach.articles.model.Identifiable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A {@link Map} which holds its values weakly, also removing their entry as soon as possible
 *
 */
public class WeakValueMap implements Map<String, Identifiable> {

    private final HashMap<String, WeakValueRef> entries;
    private final WeakValueRef.ValueRefFactory valueFactory;

    public WeakValueMap() {

        this.entries = new HashMap<>();
        this.valueFactory = new WeakValueRef.ValueRefFactory() {
            @Override
            public WeakValueRef create(Identifiable value) {
                return new WeakValueRef(value);
            }
        };
    }

    /**
     * Lets a caller choose how references are built, instead of the plain WeakValueRef used by the
     * public constructor.
     */
    WeakValueMap(WeakValueRef.ValueRefFactory valueRefFactory) {
        this.entries = new HashMap<>();
        this.valueFactory = valueRefFactory;
    }

    /**
     * Removes the entries whose values have been cleared.
     */
    private void purgeCleared() {
        for (Iterator<Entry<String, WeakValueRef>> it = entries.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue().isCleared()) {
                it.remove();
            }
        }
    }

    @Override
    public Identifiable get(Object key) {
        final WeakValueRef ref = entries.get(key);
        return ref != null ? ref.get() : null;
    }

    @Override
    public Identifiable put(final String key, final Identifiable value) {
        // Returns the value it replaced, or null if none or if it was already collected.
        final WeakValueRef previous = entries.put(key, valueFactory.create(value));
        // Sweeps after inserting. With the default factory, put(k, null) stores an already cleared
        // ref, which this sweep removes at once, so k is then absent.
        purgeCleared();
        return previous != null ? previous.get() : null;
    }

    @Override
    public void clear() {
        entries.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        // A key whose value was collected but not yet swept counts as absent.
        return entries.containsKey(key) && get(key) != null;
    }

    @Override
    public boolean containsValue(final Object value) {

        for (WeakValueRef ref: entries.values()) {
            // Matches by id, not identity: any Identifiable whose getId() equals that of a live
            // value counts.
            if (ref.matches(value)) return true;
        }
        return false;
    }

    @Override
    public Identifiable remove(final Object key) {
        final WeakValueRef ref = entries.remove(key);
        purgeCleared();
        return  ref != null? ref.get(): null;
    }

    @Override
    public Set<Entry<String, Identifiable>> entrySet() {
        final Set<Entry<String, Identifiable>> entrySet = new HashSet<>();

        for (final Entry<String, WeakValueRef> entry: entries.entrySet()) {
            final WeakValueRef ref = entry.getValue();

            if (!ref.isCleared()) {
                // Wraps each live value in a fresh ref, so the returned entries do not write
                // through to this map.
                entrySet.add(new WeakEntry(entry.getKey(), valueFactory.create(ref.get())));
            }
        }

        return entrySet;
    }

    @Override
    public boolean isEmpty() {
        // Sweeps first so the answer reflects only values that are still reachable.
        purgeCleared();
        return entries.isEmpty();
    }

    @Override
    public Set<String> keySet() {
        return entries.keySet();
    }

    @Override
    public void putAll(final Map<? extends String, ? extends Identifiable> m) {
        for (Map.Entry<? extends String, ? extends Identifiable> entry: m.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public int size() {
        purgeCleared();
        return entries.size();
    }

    @Override
    public Collection<Identifiable> values() {
        final ArrayList<Identifiable> values = new ArrayList<>();
        for (WeakValueRef  ref: entries.values()) {
            if (!ref.isCleared()) {
                values.add(ref.get());
            }
        }

        return values;
    }
}
