/*
 * Pairs an Options message with an integer version in a protobuf-lite message, with the version as
 * field 1 and the Options as field 2. Callers build instances through Builder and decode bytes
 * with parseFrom. The protobuf runtime calls dynamicMethod to get new instances, builders, the
 * parser and the field layout, and all of these start from the default instance made in the static
 * block.
 */
package com.torrodex.coach.articles.messages;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Holder of Params::class which takes care of serializing/deserializing which version of encoding has been used.
 */
public final class VersionedParams extends GeneratedMessageLite<VersionedParams, VersionedParams.Builder> implements MessageLiteOrBuilder {
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedParams DEFAULT_INSTANCE;
    private static volatile Parser<VersionedParams> PARSER;
    // Field names are looked up by name from the message info below
    private Params params_;
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedParams, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // Starts from the shared empty instance, and the first setter call copies it so that
            // instance is never changed.
            super(VersionedParams.DEFAULT_INSTANCE);
        }

        public Builder setVersion(int version) {
            copyOnWrite();
            ((VersionedParams) instance).setVersion(version);
            return this;
        }

        public Builder setParams(Params params) {
            copyOnWrite();
            ((VersionedParams) instance).setParams(params);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedParams();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Renaming either private field without updating this array breaks encoding and
                // decoding of that field.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<VersionedParams> parser = PARSER;
                // The volatile field gives a fast path without locking, and the second read under
                // the lock keeps two racing threads from each creating a parser.
                if (parser == null) {
                    synchronized (VersionedParams.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized because neither field is required, so
                // the setter case below has nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Must run before any builder or parser is created, since both use DEFAULT_INSTANCE as
        // their prototype.
        VersionedParams versionedParams = new VersionedParams();
        DEFAULT_INSTANCE = versionedParams;
        GeneratedMessageLite.registerDefaultInstance(VersionedParams.class, versionedParams);
    }

    private VersionedParams() {
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedParams parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    private void setParams(Params params) {
        // Throws NullPointerException on null before assigning, so params_ is null only while it
        // has never been set.
        params.getClass();
        this.params_ = params;
    }

    private void setVersion(int version) {
        this.version_ = version;
    }

    public Params getParams() {
        Params params = this.params_;
        // An unset params yields the empty Params default instead of null.
        return params == null ? Params.getDefaultInstance() : params;
    }

    public int getVersion() {
        // Returns 0 when no version was set or decoded.
        return this.version_;
    }
}
