package com.torrodex.coach.articles.messages;

import com.torrodex.coach.articles.wd0.b0;
import com.torrodex.coach.articles.wd0.h;
import com.torrodex.coach.articles.wd0.p;
import com.torrodex.coach.articles.wd0.s0;
import com.torrodex.coach.articles.wd0.y;
import com.torrodex.coach.articles.wd0.z0;

/**
 * Holder of Options::class which takes care of serializing/deserializing which version of encoding has been used.
 */
public final class VersionedSettings extends y<VersionedSettings, VersionedSettings.Builder> implements s0 {
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedSettings DEFAULT_INSTANCE;
    private static volatile z0<VersionedSettings> PARSER;
    // Field names are looked up by name from the message info below
    private Options params_;
    private int version_;

    public static final class Builder extends y.a<VersionedSettings, Builder> implements s0 {
        private Builder() {
            super(VersionedSettings.DEFAULT_INSTANCE);
        }

        public Builder setVersion(int version) {
            r();
            ((VersionedSettings) b_4).setVersion(version);
            return this;
        }

        public Builder setParams(Options params) {
            r();
            ((VersionedSettings) b_4).setParams(params);
            return this;
        }
    }

    @Override
    protected final Object y(y.f method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedSettings();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return y.L(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                z0<VersionedSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new y.b<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        VersionedSettings versionedSettings = new VersionedSettings();
        DEFAULT_INSTANCE = versionedSettings;
        y.T(VersionedSettings.class, versionedSettings);
    }

    private VersionedSettings() {
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.v();
    }

    public static VersionedSettings parseFrom(h bytes, p extensionRegistry) throws b0 {
        return y.N(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    private void setParams(Options options) {
        options.getClass();
        this.params_ = options;
    }

    private void setVersion(int version) {
        this.version_ = version;
    }

    public Options getParams() {
        Options options = this.params_;
        return options == null ? Options.getDefaultInstance() : options;
    }

    public int getVersion() {
        return this.version_;
    }
}
