/*
 * A MessageInfoFactory that delegates to the factories it was given, the first one that reports
 * support winning.
 */
package com.torrodex.coach.articles.measurement;

final class CompositeFactory implements MessageInfoFactory {
    private final MessageInfoFactory[] factories;

    CompositeFactory(MessageInfoFactory... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean isSupported(Class cls) {
        MessageInfoFactory[] factories = this.factories;
        // Only indices 0 and 1 are checked, so the array must hold at least two factories.
        for (int i = 0; i < 2; i++) {
            if (factories[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageInfo createMessageInfo(Class cls) {
        MessageInfoFactory[] factories = this.factories;
        for (int i = 0; i < 2; i++) {
            MessageInfoFactory factory = factories[i];
            if (factory.isSupported(cls)) {
                return factory.createMessageInfo(cls);
            }
        }
        // No consulted factory supported the class, so the failure names the requested type.
        String name = cls.getName();
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(name));
    }
}
