/*
 * PlaceholderView whose every method throws a NullPointerException through throw null instead of
 * returning.
 */
package com.torrodex.coach.articles.measurement;

final class PlaceholderMessage implements PlaceholderView {
    @Override
    public final boolean isEmpty() {
        throw null;
    }

    @Override
    public final int getCount() {
        throw null;
    }

    @Override
    public final Message getMessage() {
        throw null;
    }
}
