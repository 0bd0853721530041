// Stand-in for the Didomi SDK's DidomiInitializeParameters: what the SDK is initialized with.
package io.didomi.sdk;

public class DidomiInitializeParameters {

    final String apiKey;
    final String noticeId;

    public DidomiInitializeParameters(String apiKey, String localConfigurationPath, String remoteConfigurationUrl,
                                      String providerId, boolean disableDidomiRemoteConfig, String languageCode,
                                      String noticeId) {
        this.apiKey = apiKey;
        this.noticeId = noticeId;
    }
}
