/*
 * A message holding a name, a list of entries and a boolean flag. It is registered through a
 * default instance built in the static block at the end of the class. dynamicMethod uses the same
 * dispatch codes as ClientConfig, so it can return a new instance, a builder, the message info,
 * the default instance or byte 1.
 */
package com.torrodex.coach.articles.measurement;

public final class ClientInfo
        extends ProtoMessage
        implements ProtoMessageOrBuilder
{


    static final ClientInfo DEFAULT_INSTANCE;
    private int bitFields;
    private String name;
    private ProtoList entries;
    private boolean flag;

    private ClientInfo() {
        // The fields start as the shared empty proto list and an empty name, never null.
        this.entries = emptyProtoList();
        this.name = "";
    }

    public final String getName() {
        return this.name;
    }

    @Override
    protected final Object dynamicMethod(final int method, final Object obj, final Object o) {
        switch (method - 1) {
            case 3: {
                return new ClientInfo();
            }
            case 4: {
                return new ClientInfoBuilder(null);
            }

            case 2: {
                // StringPairMessage.class holds a fixed slot in the array handed to newMessageInfo
                // alongside the default instance.
                final Object[] array = {"", "", "", StringPairMessage.class, ""};
                return newMessageInfo(ClientInfo.DEFAULT_INSTANCE, "", array);
            }
            case 5: {
                return ClientInfo.DEFAULT_INSTANCE;
            }

            case 0: {
                return (byte)1;
            }
            default: {
                return null;
            }
        }
    }

    static {
        // DEFAULT_INSTANCE is assigned here, so it stays null until the static initializer has
        // run.
        ProtoMessage.registerDefaultInstance(ClientInfo.class, DEFAULT_INSTANCE = new ClientInfo());
    }

}
