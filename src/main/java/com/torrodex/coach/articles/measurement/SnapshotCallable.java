package com.torrodex.coach.articles.measurement;

import java.util.concurrent.Callable;

/**
 * Callable that wraps the source's contents in a new Snapshot when call runs, so contents are read
 * at call time, not at construction.
 */
public final class SnapshotCallable implements Callable {
    public final SnapshotSource source;

    public SnapshotCallable(SnapshotSource source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return new Snapshot(source.contents);
    }
}
