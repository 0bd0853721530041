/*
 * Message with a version number, primary and secondary ConfigSection values and an enabled flag,
 * built through a ConfigMessage2Builder seeded from the shared default instance. Each
 * package-private static setter writes one field and sets its presence bit. The section getters
 * fall back to ConfigSection's default instance, so they never return null.
 */
package com.torrodex.coach.articles.measurement;

public final class ConfigMessage2 extends ProtoMessage implements MessageOrBuilder {
    static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
    /**
     * Presence bits: 1 version, 2 primary, 4 secondary, 8 enabled.
     */
    int bitField0;
    int version;
    ConfigSection primary;
    ConfigSection secondary;
    boolean enabled;

    static {
        // DEFAULT_INSTANCE is created by its field initializer, which runs before this block in
        // textual order, so registration never sees null.
        registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
    }

    private ConfigMessage2() {
    }

    /**
     * The value is stored as given and the bit is set regardless, so setting 0 still makes
     * hasVersion true.
     */
    static void setVersion(ConfigMessage2 message, int version) {
        message.bitField0 |= 1;
        message.version = version;
    }

    static void setPrimary(ConfigMessage2 message, ConfigSection primary) {
        // rejects null
        primary.getClass();
        message.primary = primary;
        message.bitField0 |= 2;
    }

    static void setSecondary(ConfigMessage2 message, ConfigSection secondary) {
        message.secondary = secondary;
        message.bitField0 |= 4;
    }

    static void setEnabled(ConfigMessage2 message, boolean enabled) {
        message.bitField0 |= 8;
        message.enabled = enabled;
    }

    public static ConfigMessage2Builder newBuilder() {
        // The builder is created from the default instance by the base class's createBuilder and
        // then cast to the concrete type.
        return (ConfigMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final ConfigSection getSecondary() {
        ConfigSection localSection = this.secondary;
        // An unset section reads as the default instance rather than null; hasSecondary tells the
        // two cases apart.
        return localSection == null ? ConfigSection.getDefaultInstance() : localSection;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasVersion() {
        return (bitField0 & 0x1) != 0;
    }

    public final boolean hasEnabled() {
        return (bitField0 & 0x8) != 0;
    }

    public final boolean hasSecondary() {
        return (bitField0 & 0x4) != 0;
    }

    @Override
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Method 1 returns the byte 1, 3 the schema built from a five-entry field table, 4 a new
        // empty message, 5 a builder and 6 the default; other values give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldInfo = {"", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new ConfigMessage2();
            case 4:
                return new ConfigMessage2Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getVersion() {
        return this.version;
    }

    public final ConfigSection getPrimary() {
        ConfigSection localSection = this.primary;
        return localSection == null ? ConfigSection.getDefaultInstance() : localSection;
    }
}
