/*
 * Factory for ConfigProvider suppliers: ofInstance wraps a fixed object, and memoize adds caching.
 */
package com.torrodex.coach.articles.measurement;

import java.io.Serializable;

public final class Suppliers {

    public static ConfigProvider memoize(ConfigProvider delegate) {
        // Memoizing suppliers are returned unchanged, so wrapping twice does nothing. Serializable
        // delegates, such as InstanceSupplier, get the serializable memoizer.
        return (ConfigProvider) (!(delegate instanceof MemoizingSupplier) && !(delegate instanceof SerializableMemoizingSupplier) ? (delegate instanceof Serializable ? new SerializableMemoizingSupplier(delegate) : new MemoizingSupplier(delegate)) : delegate);
    }

    public static ConfigProvider ofInstance(Object instance) {
        return new InstanceSupplier(instance);
    }
}
