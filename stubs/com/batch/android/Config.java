// Stand-in for the Batch SDK's Config (Batch is not served by Maven Central): the API key Batch starts with.
package com.batch.android;

public class Config {

    final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
