/*
 * A factory that supports no class, so callers that check isSupported first never reach
 * createMessageInfo, which throws.
 */
package com.torrodex.coach.articles.measurement;

final class NullMessageInfoFactory implements MessageInfoFactory {
    @Override
    public final boolean isSupported(Class cls) {
        return false;
    }

    @Override
    public final MessageInfo createMessageInfo(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }
}
