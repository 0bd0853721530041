/*
 * Mutable event record with a name, a fixed timestamp and its own parameter map. Equality and
 * hashing cover all three.
 */
package com.torrodex.coach.articles.measurement;

import java.util.HashMap;
import java.util.Map;

public final class Event2 {
    private String name;
    private final long timestamp;
    private final Map params;

    public Event2(String name, long timestamp, Map params) {
        this.name = name;
        this.timestamp = timestamp;
        // Copies into its own map, so later changes to the caller's map do not reach this event; a
        // null params argument gives an empty map.
        this.params = new HashMap<>();

        if (params != null) {
            this.params.putAll(params);
        }
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final Event2 clone() {
        String name = this.name;
        long timestamp = this.timestamp;
        HashMap hashMap = new HashMap(this.params);
        return new Event2(name, timestamp, hashMap);
    }

    public final Object getParam(String key) {
        if (params.containsKey(key)) {
            return this.params.get(key);
        } else {
            return null;
        }
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the internal map itself: changes through it alter this event, including its equals
     * and hashCode results.
     */
    public final Map getParams() {
        return this.params;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final void putParam(String key, Object value) {
        // A null value removes the key, so this method never stores null values.
        if (value == null) {
            params.remove(key);
        } else {
            this.params.put(key, value);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Event2)) {
            return false;
        } else {
            Event2 event = (Event2) obj;
            if (this.timestamp != event.timestamp) {
                return false;
            } else if (!this.name.equals(event.name)) {
                return false;
            } else {
                return this.params.equals(event.params);
            }
        }
    }

    @Override
    public final int hashCode() {
        int hashCode = this.name.hashCode();
        long timestamp = this.timestamp;
        // Computes (name hash * 31 + folded timestamp) * 31 + params hash, folding the timestamp
        // by xoring its high and low 32 bits. With a name hash of 1, timestamp 2 and empty params
        // (hash 0), the result is (31 + 2) * 31 = 1023.
        int hashCode2 = ((hashCode * 31) + ((int) (timestamp ^ (timestamp >>> 32)))) * 31;
        return this.params.hashCode() + hashCode2;
    }

    @Override
    public final String toString() {
        String name = this.name;
        long timestamp = this.timestamp;
        return "Event{name='" + name + "', timestamp=" + timestamp + ", params=" + this.params.toString() + "}";
    }
}
