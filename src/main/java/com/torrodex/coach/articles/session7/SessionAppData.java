/*
 * Holds immutable app and device identifiers for a session and writes them into a string map under
 * two-letter keys. The static Companion is a SessionAppDataFactory that builds instances from an
 * AppInfoProvider. os and device are required and checked at construction, while appToken,
 * appVersion and sdkVersion may be null. equals, hashCode and toString all cover the same five
 * fields.
 */
package com.torrodex.coach.articles.session7;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

public final class SessionAppData {
    /**
     * Created with a null marker, which the factory's constructor ignores.
     */
    public static final SessionAppDataFactory Companion = new SessionAppDataFactory(null);
    @Nullable
    private final String appToken;
    @Nullable
    private final String appVersion;
    @NotNull
    private final String device;

    public final String getAppVersion() {
        return this.appVersion;
    }

    @NotNull
    public final String getDevice() {
        return this.device;
    }

    @Nullable
    public final String getAppToken() {
        return this.appToken;
    }

    // Writes the session fields into the map under short keys; null values are skipped.
    @NotNull
    public Map<String, String> putFields(@NotNull Map<String, String> map) {
        // The map is changed in place and returned, so calls can chain. Existing entries under
        // these keys are overwritten: a map already holding av=1.0 keeps 1.0 only when appVersion
        // is null.
        Intrinsics.checkNotNullParameter(map, "map");
        // os and device are written unconditionally because the constructor rejects null for both.
        map.put("os", this.getOs());
        map.put("de", this.getDevice());
        if (this.getAppVersion() != null) {
            map.put("av", this.getAppVersion());
        }

        if (this.getSdkVersion() != null) {
            map.put("sv", this.getSdkVersion());
        }

        if (this.getAppToken() != null) {
            map.put("at", this.getAppToken());
        }

        return map;
    }

    @NotNull
    public final String getOs() {
        return this.os;
    }


    /**
     * Fails through Intrinsics if os or device is null; the other three arguments are stored as
     * given.
     */
    public SessionAppData(@Nullable String appToken, @NotNull String os, @NotNull String device,
                          @Nullable String appVersion, @Nullable String sdkVersion) {
        Intrinsics.checkNotNullParameter(os, "os");
        Intrinsics.checkNotNullParameter(device, "device");
        
        this.appToken = appToken;
        this.os = os;
        this.device = device;
        this.appVersion = appVersion;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SessionAppData)) {
            return false;
        } else {
            SessionAppData otherData = (SessionAppData) other;
            if (!Intrinsics.areEqual(this.appToken, otherData.appToken)) {
                return false;
            } else if (!Intrinsics.areEqual(this.os, otherData.os)) {
                return false;
            } else if (!Intrinsics.areEqual(this.device, otherData.device)) {
                return false;
            } else if (!Intrinsics.areEqual(this.appVersion, otherData.appVersion)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.sdkVersion, otherData.sdkVersion);
            }
        }
    }

    public int hashCode() {
        // Uses the usual 31-multiplier combination over the same five fields as equals, with null
        // fields counting as 0, so equal objects hash equally; int overflow simply wraps.
        return (((((this.appToken == null ? 0 : this.appToken.hashCode()) * 31 + this.os.hashCode()) * 31 + this.device.hashCode()) * 31 + (this.appVersion == null ? 0 : this.appVersion.hashCode())) * 31 + (this.sdkVersion == null ? 0 : this.sdkVersion.hashCode()));
    }

    @NotNull
    public String toString() {
        return "SessionAppData(appToken=" + this.appToken + ", os=" + this.os + ", device=" + this.device + ", appVersion=" + this.appVersion + ", sdkVersion=" + this.sdkVersion + ')';
    }

    @Nullable
    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    @NotNull
    private final String os;
    @Nullable
    private final String sdkVersion;
}
