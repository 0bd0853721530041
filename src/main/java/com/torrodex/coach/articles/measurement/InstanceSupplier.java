/*
 * Supplier that always returns the object it was built with, comparing and hashing by that object.
 * Suppliers.ofInstance creates it, and because it is Serializable, memoize picks the serializable
 * wrapper for it.
 */
package com.torrodex.coach.articles.measurement;

import java.io.Serializable;
import java.util.Arrays;

final class InstanceSupplier implements Serializable, ConfigProvider {
    final Object instance;

    InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof InstanceSupplier) {
            InstanceSupplier other = (InstanceSupplier) object;
            // Identity is checked before equals, so the same instance matches without calling
            // equals.
            return instance == other.instance || instance.equals(other.instance);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the instance's hash, e.g. 38 for a hash of 7.
        return Arrays.hashCode(new Object[]{instance});
    }

    @Override
    public final Object get() {
        return instance;
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + instance + ")";
    }
}
