/*
 * A proto message carrying a key string and a value string, both starting empty, with a shared
 * default instance registered in the static block.
 */
package com.torrodex.coach.articles.measurement;

public final class StringPairMessage extends ProtoMessage implements MessageOrBuilder {
        static final StringPairMessage DEFAULT_INSTANCE;
        private int bitField0;
        private String key;
        private String value;

        @Override
        protected final Object dynamicMethod(int i, Object obj, Object obj2) {
            // As in the other messages, selector 1 returns 1, so build skips its initialization
            // check; 2 and any unknown selector return null.
            switch (i - 1) {
                case 0:
                    return (byte) 1;
                case 2:
                    return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
                case 3:
                    return new StringPairMessage();
                case 4:
                    return new StringPairBuilder(null);
                case 5:
                    return DEFAULT_INSTANCE;
                default:
                    return null;
            }
        }

        private StringPairMessage() {
            // Fields start as empty strings rather than null.
            this.key = "";
            this.value = "";
        }

        static {
            StringPairMessage stringPairMessage = new StringPairMessage();
            DEFAULT_INSTANCE = stringPairMessage;
            ProtoMessage.registerDefaultInstance(StringPairMessage.class, stringPairMessage);
        }
    }
