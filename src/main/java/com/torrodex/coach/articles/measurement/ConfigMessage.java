/*
 * Holds a message with enabled, policy, config and name fields, where the presence of each field
 * is tracked by bits in bitField0. A shared default instance is registered when the class loads.
 */
package com.torrodex.coach.articles.measurement;

public final class ConfigMessage extends ProtoMessage implements Message {
    static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private ConfigData config;
    private boolean enabled;
    String name = "";
    private PolicyData policy;
    /**
     * Presence bits: hasEnabledBit, hasPolicyBit, hasConfigBit and hasName test bits 1, 2, 4 and 8
     * in that order.
     */
    int bitField0;

    // Stores the name and marks it as present.
    static void setName(ConfigMessage message, String name) {
        message.bitField0 |= 8;
        message.name = name;
    }

    public final boolean hasConfigBit() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean hasPolicyBit() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasName() {
        return (this.bitField0 & 8) != 0;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasEnabledBit() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }


    @Override
    protected final Object dynamicMethod(int op, Object arg1, Object arg2) {
        // op is shifted down by one before the switch. So op 1 returns byte 1, op 3 builds message
        // info, op 4 a new instance, op 5 a builder and op 6 the default instance; any other op,
        // including 2, returns null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[5];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = "";
                objArr[4] = "";
                return ProtoMessage.buildMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Static initializers run in text order, so DEFAULT_INSTANCE is already built when it is
        // registered here.
        ProtoMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }


    public final PolicyData getPolicy() {
        PolicyData policy = this.policy;
        // An unset policy yields PolicyData's default instance rather than null; getConfig does
        // the same for config.
        return policy == null ? PolicyData.getDefaultInstance() : policy;
    }

    public final ConfigData getConfig() {
        ConfigData config = this.config;
        return config == null ? ConfigData.getDefaultInstance() : config;
    }

    /**
     * Private, so outside this class instances come only from dynamicMethod or DEFAULT_INSTANCE.
     */
    private ConfigMessage() {
    }
}
