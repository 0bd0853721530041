package com.torrodex.coach.articles.messages;

import com.torrodex.coach.articles.wd0.b0;
import com.torrodex.coach.articles.wd0.h;
import com.torrodex.coach.articles.wd0.p;
import com.torrodex.coach.articles.wd0.s0;
import com.torrodex.coach.articles.wd0.y;
import com.torrodex.coach.articles.wd0.z0;

/**
 * Holder of Params::class which takes care of serializing/deserializing which version of encoding has been used.
 */
public final class VersionedParams extends y<VersionedParams, VersionedParams.Builder> implements s0 {
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedParams DEFAULT_INSTANCE;
    private static volatile z0<VersionedParams> PARSER;
    // Field names are looked up by name from the message info below
    private Params params_;
    private int version_;

    public static final class Builder extends y.a<VersionedParams, Builder> implements s0 {
        private Builder() {
            super(VersionedParams.DEFAULT_INSTANCE);
        }

        public Builder setVersion(int version) {
            r();
            ((VersionedParams) b_4).setVersion(version);
            return this;
        }

        public Builder setParams(Params params) {
            r();
            ((VersionedParams) b_4).setParams(params);
            return this;
        }
    }

    @Override
    protected final Object y(y.f method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedParams();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return y.L(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                z0<VersionedParams> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedParams.class) {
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
        VersionedParams versionedParams = new VersionedParams();
        DEFAULT_INSTANCE = versionedParams;
        y.T(VersionedParams.class, versionedParams);
    }

    private VersionedParams() {
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.v();
    }

    public static VersionedParams parseFrom(h bytes, p extensionRegistry) throws b0 {
        return y.N(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    private void setParams(Params params) {
        params.getClass();
        this.params_ = params;
    }

    private void setVersion(int version) {
        this.version_ = version;
    }

    public Params getParams() {
        Params params = this.params_;
        return params == null ? Params.getDefaultInstance() : params;
    }

    public int getVersion() {
        return this.version_;
    }
}
