/*
 * Process-wide holder of network log events in a CopyOnWriteArrayList, so readers can iterate
 * while entries are added. getLogs returns the live list, and getRecentLogs returns its tail,
 * sized from a duration in seconds times 1000.
 */
package com.torrodex.coach.articles.networklogs;

import com.torrodex.coach.articles.core.Event2;
import com.torrodex.coach.articles.events.EventSettings;

import java.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkLogStore {


    /**
     * Volatile, with getInstance synchronized, so a single store is built and shared.
     */
    private static volatile NetworkLogStore instance;
    private List<Event2> logs;
    private ConcurrentHashMap<String, Integer> indexByTag;

    private NetworkLogStore() {
        logs = new CopyOnWriteArrayList<>();
        indexByTag = new ConcurrentHashMap<>();
    }

    public synchronized static NetworkLogStore getInstance() {
        if (instance == null) {
            instance = new NetworkLogStore();
        }

        return instance;
    }

    public void clear() throws IllegalStateException {
        logs.clear();
    }

    int computeKey(String tag) {
        return KeyCalculator.calculate(tag, EventSettings.getLimit());
    }


    public List<Event2> getLogs() throws IllegalStateException {
        // The list itself, not a copy: callers see later additions and clear.
        return logs;
    }

    public List<Event2> getRecentLogs(float logsDuration) throws IllegalStateException {

        // keeps at most the last round(logsDuration * 1000) entries
        int recordedDuration = Math.round(logsDuration * 1000);

        // Example: 0.5 gives 500, so with 800 entries the view covers indices 300 to 799, and with
        // 400 entries the whole list is returned; a negative duration makes the start index exceed
        // the size, and subList throws.
        return (logs.size() <= recordedDuration) ? logs : logs.subList(logs.size() - recordedDuration, logs.size());
    }

}
