/*
 * A thread that asks its factory to name it, from the factory's prefix and counter, just before
 * running the wrapped Runnable.
 */
package com.torrodex.coach.articles.executor;

public final class NamedThread extends Thread {
    final BaseThreadFactory factory;

    public NamedThread(Runnable runnable, BaseThreadFactory factory) {
        super(runnable);
        this.factory = factory;
    }

    @Override
    public void interrupt() {
        super.interrupt();
    }

    @Override
    public void run() {
        factory.nameThread(this, factory.getNamePrefix());
        super.run();
    }
}
