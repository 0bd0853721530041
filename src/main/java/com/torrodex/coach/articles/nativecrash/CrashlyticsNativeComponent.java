/*
 * Stands in for a NativeComponent that arrives later through a Deferred, so callers can use it
 * before the real component exists. When the Deferred delivers, the component is stored in an
 * atomic reference. The query methods read that reference and fall back to a no-op file provider
 * or to false while it is still empty. openSession instead registers a callback on the Deferred,
 * so a session opened early is still forwarded once the component appears.
 */
package com.torrodex.coach.articles.nativecrash;

import com.google.firebase.inject.Deferred;
import javax.inject.Provider;
import com.torrodex.coach.articles.model.SessionMetadata;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards calls to the native component, which is made available asynchronously.
 */
public final class CrashlyticsNativeComponent implements NativeComponent {

    private static final NativeFileProvider noOpFileProvider = new NoOpFileProvider();

    /**
     * Null until the deferred component is delivered; the atomic reference lets callers on other
     * threads see the value once it is set.
     */
    private final AtomicReference<NativeComponent> nativeComponent = new AtomicReference<>(null);

    private final Deferred<NativeComponent> deferredComponent;

    public CrashlyticsNativeComponent(Deferred<NativeComponent> deferredComponent) {
        this.deferredComponent = deferredComponent;
        // Registered in the constructor so the reference is filled as soon as the component is
        // delivered.
        deferredComponent.whenAvailable(this::onNativeComponentAvailable);
    }

    private void onNativeComponentAvailable(Provider<NativeComponent> provider) {
        CrashlyticsLogger.getInstance().debug("Crashlytics native component now available.");
        nativeComponent.set(provider.get());
    }

    private static void forwardOpenSession(
            String sessionId,
            String appVersion,
            long timestamp,
            SessionMetadata sessionMetadata,
            Provider<NativeComponent> provider
    ) {
        provider.get().openSession(sessionId, appVersion, timestamp, sessionMetadata);
    }

    @Override
    public NativeFileProvider getFileProvider(String sessionId) {
        final NativeComponent component = nativeComponent.get();
        // Until the component arrives, this returns the no-op provider, whose directory getters
        // all return null, so callers must cope with null File values.
        return component == null ? noOpFileProvider : component.getFileProvider(sessionId);
    }

    @Override
    public boolean isAvailable() {
        final NativeComponent component = nativeComponent.get();
        return component != null && component.isAvailable();
    }

    @Override
    public void openSession(
            String sessionId,
            String appVersion,
            long timestamp,
            SessionMetadata sessionMetadata
    ) {
        CrashlyticsLogger.getInstance().verbose("Deferring native open session: " + sessionId);
        // The call is not dropped while the component is absent: the lambda captures the arguments
        // and forwards them once the Deferred delivers the component.
        deferredComponent.whenAvailable(provider -> forwardOpenSession(sessionId, appVersion, timestamp, sessionMetadata, provider));
    }

    @Override
    public boolean hasCrashData(String sessionId) {
        final NativeComponent component = nativeComponent.get();
        return component != null && component.hasCrashData(sessionId);
    }

    /**
     * Fallback provider whose every directory getter returns null.
     */
    private static final class NoOpFileProvider implements NativeFileProvider {
        @Override
        public File getFilesDir() {
            return null;
        }

        @Override
        public File getSettingsDir() {
            return null;
        }

        @Override
        public File getDumpsDir() {
            return null;
        }

        @Override
        public File getMetadataDir() {
            return null;
        }

        @Override
        public File getSessionsDir() {
            return null;
        }

        @Override
        public File getCacheDir() {
            return null;
        }
    }
}
