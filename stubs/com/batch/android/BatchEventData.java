// Stand-in for the Batch SDK's BatchEventData: the attributes sent with an event.
package com.batch.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class BatchEventData {

    final Map<String, String> attributes = new LinkedHashMap<>();

    public BatchEventData put(String key, String value) {
        attributes.put(key, value);
        return this;
    }
}
