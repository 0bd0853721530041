/*
 * Holds an Options message plus an integer version as a protobuf-lite message, encoding the
 * version as field 1 and the Options as field 2. Instances are assembled through Builder and read
 * back with parseFrom. dynamicMethod is the single entry point the protobuf runtime uses for
 * instances, builders, the cached parser and the field layout, all of which rely on the default
 * instance registered in the static block.
 */
package com.torrodex.coach.articles.messages;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Holder of Options::class which takes care of serializing/deserializing which version of encoding has been used.
 */
public final class VersionedSettings extends GeneratedMessageLite<VersionedSettings, VersionedSettings.Builder> implements MessageLiteOrBuilder {
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedSettings DEFAULT_INSTANCE;
    private static volatile Parser<VersionedSettings> PARSER;
    // Field names are looked up by name from the message info below
    private Options params_;
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedSettings, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // The builder wraps the shared default, and copyOnWrite in each setter makes a private
            // copy before the first change.
            super(VersionedSettings.DEFAULT_INSTANCE);
        }

        public Builder setVersion(int version) {
            copyOnWrite();
            ((VersionedSettings) instance).setVersion(version);
            return this;
        }

        public Builder setParams(Options params) {
            copyOnWrite();
            ((VersionedSettings) instance).setParams(params);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedSettings();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The array must list the real private field names, or the runtime cannot bind
                // these fields.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<VersionedSettings> parser = PARSER;
                // Reading PARSER once into a local and checking it again inside the lock means at
                // most one parser is stored, even when threads race.
                if (parser == null) {
                    synchronized (VersionedSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Fixed at 1 because no field is required, so there is no check result to cache.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // The default instance is created and registered here so that newBuilder, the parser and
        // getDefaultInstance lookups have it before first use.
        VersionedSettings versionedSettings = new VersionedSettings();
        DEFAULT_INSTANCE = versionedSettings;
        GeneratedMessageLite.registerDefaultInstance(VersionedSettings.class, versionedSettings);
    }

    private VersionedSettings() {
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedSettings parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    private void setParams(Options options) {
        // Fails fast with NullPointerException on a null argument, leaving the previous value in
        // place.
        options.getClass();
        this.params_ = options;
    }

    private void setVersion(int version) {
        this.version_ = version;
    }

    public Options getParams() {
        Options options = this.params_;
        // Falls back to the empty Options default, so callers never receive null.
        return options == null ? Options.getDefaultInstance() : options;
    }

    public int getVersion() {
        // Is 0 for a message whose version was never set.
        return this.version_;
    }
}
