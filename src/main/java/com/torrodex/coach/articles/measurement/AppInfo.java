/*
 * Message holding an app's name, version, platform code, debug flag and build id, with a presence
 * bit per field and a shared default instance registered when the class loads. Callers read values
 * through the getters. Creation, builders and schema lookups are dispatched by the base class
 * through dynamicMethod.
 */
package com.torrodex.coach.articles.measurement;

public final class AppInfo extends ProtoMessage implements MessageOrBuilder {
    static final AppInfo DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 platform, 2 debug, 4 appVersion, 8 appName, 16 buildId; each has method
     * tests one bit.
     */
    private int bitField0;
    private String appName = "";
    private String appVersion = "";
    private int platform;
    private boolean debug;
    private String buildId = "";

    private AppInfo() {
    }

    public static AppInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final boolean isDebug() {
        return this.debug;
    }

    public final boolean hasPlatform() {
        return (bitField0 & 1) != 0;
    }

    public final boolean hasAppVersion() {
        return (bitField0 & 4) != 0;
    }

    public final boolean hasDebug() {
        return (bitField0 & 2) != 0;
    }

    public final boolean hasBuildId() {
        return (bitField0 & 16) != 0;
    }

    public final boolean hasAppName() {
        return (bitField0 & 8) != 0;
    }

    public final int getPlatform() {
        int value = PlatformHelper.resolve(this.platform);
        // A resolved code of 0 is reported as 1, so a stored platform that resolves to 0 reads
        // back as 1 and callers never see 0.
        if (value == 0) {
            value = 1;
        }
        return value;
    }

    @Override
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Dispatch is shifted by one: method 1 returns the byte 1, 3 the field schema, 4 a fresh
        // empty message, 5 a new builder and 6 the shared default; 2 and any other value return
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldInfo = {"", "", PlatformDefaults.INSTANCE, "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new AppInfo();
            case 4:
                return new AppInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final String getAppName() {
        return this.appName;
    }

    static {
        AppInfo defaultInstance = new AppInfo();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(AppInfo.class, defaultInstance);
    }

    public final String getBuildId() {
        return this.buildId;
    }
}
