/*
 * Process-wide cache from message class to Schema. schemaFor returns the cached schema, or builds
 * one through the SchemaFactory and publishes it with putIfAbsent. Threads racing on the same
 * class therefore all receive the first schema stored.
 */
package com.torrodex.coach.articles.measurement;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

final class MessageSchemaRegistry {
    private static final MessageSchemaRegistry INSTANCE;
    /**
     * Thread-safe map; nothing in this class ever removes an entry.
     */
    private final ConcurrentMap schemas = new ConcurrentHashMap();
    private final SchemaProvider schema;

    static {
        MessageSchemaRegistry messageSchemaRegistry = new MessageSchemaRegistry();
        INSTANCE = messageSchemaRegistry;
    }

    private MessageSchemaRegistry() {
        // Any failure while constructing the factory is rethrown unchanged, which makes the static
        // initializer fail.
        try {
            this.schema = new SchemaFactory();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // rethrows the given throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static MessageSchemaRegistry getInstance() {
        return INSTANCE;
    }

    public final Schema schemaFor(Class messageType) {
        Internal.checkNotNull(messageType, "messageType");
        Schema schema = (Schema) this.schemas.get(messageType);
        if (schema == null) {
            // Two threads may both build a schema at this point, but only one of them is kept in
            // the map.
            schema = this.schema.createSchema(messageType);
            Internal.checkNotNull(messageType, "messageType");
            Internal.checkNotNull(schema, "schema");
            Schema existing = (Schema) this.schemas.putIfAbsent(messageType, schema);
            // Another thread stored a schema first, so that one is returned and the schema just
            // built is discarded.
            if (existing != null) {
                return existing;
            }
        }
        return schema;
    }
}
