package com.torrodex.coach.articles.preferences2;

import androidx.collection.ArrayMap;

import java.util.Map;

public class DefaultValueResolver implements ValueResolver {
    private Map cache = new ArrayMap<>();

    @Override
    public Object resolve(String key, Object defaultValue) {
        Object cachedValue = cache.get(key);
        // A cached value is used only when it has the same type as the default.
        if (cachedValue != null && cachedValue.getClass().isInstance(defaultValue)) {
           return cachedValue;
        }
        return defaultValue;
    }
}
