/*
 * Groups weakly held listeners into sets keyed by an integer event id, creating each set the first
 * time an id is used. Listeners are held only weakly, so any entry may later hold null.
 */
package com.torrodex.coach.articles.listeners2;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Keeps weak references to listeners, grouped by id.
 */
public class ListenerRegistry {

    private SparseIntArray countsById;
    private HashMap<Integer, HashSet<WeakReference<Listener>>> listenersById;

    public ListenerRegistry() {
        countsById = new SparseIntArray();
        listenersById = new HashMap<>();
    }

    public void addListener(int eventId, Listener listener) {
        HashSet<WeakReference<Listener>> listenerSet = listenersById.get(eventId);
        if (listenerSet == null) {
            listenerSet = new HashSet<>();
            listenersById.put(eventId, listenerSet);
        }
        // WeakReference keeps identity equality, so adding the same listener twice stores two
        // separate entries.
        listenerSet.add(new WeakReference<>(listener));
    }

    public interface Listener {

    }

}
