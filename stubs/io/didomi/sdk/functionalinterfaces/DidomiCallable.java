// Stand-in for the Didomi SDK's DidomiCallable (Didomi is not served by Maven Central): work to run once the SDK is ready.
package io.didomi.sdk.functionalinterfaces;

public interface DidomiCallable<E extends Exception> {
    void call() throws E;
}
