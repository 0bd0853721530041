/*
 * Models the app's analytics events as a class hierarchy in which every event carries a name
 * string handed up to the root constructor. The grouped families (v3 session, user, features,
 * session) each set one shared name, so their paired singletons report the same name and differ
 * only by class or instance identity. Most other types are singletons with a name of their own.
 * FeaturesFetchedEvent is instead created per use and holds a response string.
 */
package com.torrodex.coach.articles.analyticsevents;

import kotlin.jvm.internal.Intrinsics;

public abstract class AnalyticsEvent {
    /**
     * Set once at construction and never changed; every subclass below except PayloadEvent passes
     * a non-null literal here.
     */
    private final String name;

    public final String getName() {
        return this.name;
    }

    /**
     * Private, so subclasses reach it only through the public marker constructor, which they call
     * with a null marker.
     */
    private AnalyticsEvent(String name) {
        this.name = name;
    }

    // Constructor taking Kotlin's default-constructor marker
    public AnalyticsEvent(String name, com.torrodex.coach.articles.b51.m marker) {
        // The marker is ignored and only name is kept, so the null markers every subclass passes
        // are accepted.
        this(name);
    }

    /**
     * Both nested singletons report the name "v3_session", which is distinct from the plain
     * "session" family further down.
     */
    public abstract static class V3SessionEvent extends AnalyticsEvent {
        private V3SessionEvent() {
            super("v3_session", null);
        }

        // Constructor taking Kotlin's default-constructor marker
        public V3SessionEvent(com.torrodex.coach.articles.b51.m marker) {
            this();
        }

        public static final class V3SessionEnded extends V3SessionEvent {
            public static final V3SessionEnded instance = new V3SessionEnded();

            private V3SessionEnded() {
                // The null marker selects the family's public constructor, which forwards to its
                // private one and so fixes the name.
                super(null);
            }
        }

        public static final class V3SessionStarted extends V3SessionEvent {
            public static final V3SessionStarted instance = new V3SessionStarted();

            private V3SessionStarted() {
                super(null);
            }
        }
    }

    /**
     * UserReset and UserIdentified both report "user"; listeners must check the type to tell a
     * reset from an identification.
     */
    public abstract static class UserEvent extends AnalyticsEvent {
        private UserEvent() {
            super("user", null);
        }

        // Constructor taking Kotlin's default-constructor marker
        public UserEvent(com.torrodex.coach.articles.b51.m marker) {
            this();
        }

        public static final class UserReset extends UserEvent {
            public static final UserReset instance = new UserReset();

            private UserReset() {
                super(null);
            }
        }

        public static final class UserIdentified extends UserEvent {
            public static final UserIdentified instance = new UserIdentified();

            private UserIdentified() {
                super(null);
            }
        }
    }

    /**
     * Request and receipt both report "features", whereas the separate FeaturesFetchedEvent uses
     * "featuresFetched" and carries the response.
     */
    public abstract static class FeaturesEvent extends AnalyticsEvent {
        private FeaturesEvent() {
            super("features", null);
        }

        // Constructor taking Kotlin's default-constructor marker
        public FeaturesEvent(com.torrodex.coach.articles.b51.m marker) {
            this();
        }

        public static final class FeaturesReceived extends FeaturesEvent {
            public static final FeaturesReceived instance = new FeaturesReceived();

            private FeaturesReceived() {
                super(null);
            }
        }

        public static final class FeaturesRequested extends FeaturesEvent {
            public static final FeaturesRequested instance = new FeaturesRequested();

            private FeaturesRequested() {
                super(null);
            }
        }
    }

    /**
     * SessionStarted and SessionEnded share the name "session"; only their classes tell them
     * apart.
     */
    public abstract static class SessionEvent extends AnalyticsEvent {
        private SessionEvent() {
            super("session", null);
        }

        // Constructor taking Kotlin's default-constructor marker
        public SessionEvent(com.torrodex.coach.articles.b51.m marker) {
            this();
        }

        public static final class SessionEnded extends SessionEvent {
            public static final SessionEnded instance = new SessionEnded();

            private SessionEnded() {
                super(null);
            }
        }

        public static final class SessionStarted extends SessionEvent {
            public static final SessionStarted instance = new SessionStarted();

            private SessionStarted() {
                super(null);
            }
        }
    }

    /**
     * Like the other flat singletons below, takes its name directly rather than through a family
     * class.
     */
    public static final class NetworkEvent extends AnalyticsEvent {
        public static final NetworkEvent instance = new NetworkEvent();

        private NetworkEvent() {
            super("network", null);
        }
    }

    public static final class ForegroundStatusEvent extends AnalyticsEvent {
        public static final ForegroundStatusEvent instance = new ForegroundStatusEvent();

        private ForegroundStatusEvent() {
            super("foreground_status", null);
        }
    }

    public static final class CacheDumpEvent extends AnalyticsEvent {
        public static final CacheDumpEvent instance = new CacheDumpEvent();

        private CacheDumpEvent() {
            super("cache_dump", null);
        }
    }

    public static final class OsVersionEvent extends AnalyticsEvent {
        public static final OsVersionEvent instance = new OsVersionEvent();

        private OsVersionEvent() {
            super("os_version", null);
        }
    }

    /**
     * Not a singleton: each instance holds its own response text alongside the "featuresFetched"
     * name.
     */
    public static final class FeaturesFetchedEvent extends AnalyticsEvent {
        private final String response;

        public final String getResponse() {
            return this.response;
        }

        public FeaturesFetchedEvent(String response) {
            super("featuresFetched", null);
            // Throws before assignment when response is null, so getResponse never returns null.
            Intrinsics.checkNotNullParameter(response, "response");
            this.response = response;
        }
    }

    public static final class AppTokenEvent extends AnalyticsEvent {
        public static final AppTokenEvent instance = new AppTokenEvent();

        private AppTokenEvent() {
            super("app_token", null);
        }
    }

    public static final class SdkVersionEvent extends AnalyticsEvent {
        public static final SdkVersionEvent instance = new SdkVersionEvent();

        private SdkVersionEvent() {
            super("sdk_version", null);
        }
    }

    public static final class EncryptionStateEvent extends AnalyticsEvent {
        public static final EncryptionStateEvent instance = new EncryptionStateEvent();

        private EncryptionStateEvent() {
            super("encryption_state", null);
        }
    }

    /**
     * Unlike every other event here, passes null as its name, so getName() returns null for it.
     */
    public static final class PayloadEvent extends AnalyticsEvent {
        private String payload;

        public final String getPayload() {
            return this.payload;
        }

        protected PayloadEvent() {
            super(null, null);
        }
    }
}
