/*
 * A proto message with a schemaVersion field starting at 1 and a repeated list of SchemaEntry
 * items, built through newBuilder from the default instance set up in the static block.
 */
package com.torrodex.coach.articles.measurement;

public final class SchemaListMessage extends ProtoMessage implements MessageOrBuilder {
        static final SchemaListMessage DEFAULT_INSTANCE;
        private int bitField0;
        private int schemaVersion = 1;
        ProtoList entries = ProtoMessage.emptyList();

        @Override
        protected final Object dynamicMethod(int i, Object obj, Object obj2) {
            // Selectors map as in the other messages here: 1 yields 1, 4 a new instance, 5 a new
            // builder, 6 the default instance, and all others null.
            switch (i - 1) {
                case 0:
                    return (byte) 1;
                case 2:
                    return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", VersionVerifier.INSTANCE, "", SchemaEntry.class});
                case 3:
                    return new SchemaListMessage();
                case 4:
                    return new SchemaListBuilder(null);
                case 5:
                    return DEFAULT_INSTANCE;
                default:
                    return null;
            }
        }

        public static SchemaListBuilder newBuilder() {
            return (SchemaListBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * A null entry fails at getClass() before any change; an unmodifiable list is first
         * replaced by a mutable copy, then the entry is appended at the end.
         */
        static void addEntry(SchemaListMessage message, SchemaEntry entry) {
            entry.getClass();
            ProtoList list = message.entries;
            if (!list.isModifiable()) {
                message.entries = ProtoMessage.mutableCopy(list);
            }
            message.entries.add(entry);
        }

        private SchemaListMessage() {
        }

        static {
            SchemaListMessage schemaListMessage = new SchemaListMessage();
            DEFAULT_INSTANCE = schemaListMessage;
            ProtoMessage.registerDefaultInstance(SchemaListMessage.class, schemaListMessage);
        }
    }
