package com.torrodex.coach.articles.weakmap;

import com.torrodex.coach.articles.model.Identifiable;

import java.lang.ref.WeakReference;

/**
 * A {@link WeakReference} encapsulating values of type {@link Identifiable}
 * This class also facilitates easier comparison of the values on weak refs
 */
class WeakValueRef extends WeakReference<Identifiable> {


    WeakValueRef(Identifiable value) {
        super(value);
    }

    /**
     * Just a convenience method to perform target id comparison of this weak ref & given other
     * This is useful at other places that perform checkups against given target, such as
     * containsValue() on the map.
     */
    boolean matches(Object other) {
        // False when other is not Identifiable or this value was collected.
        final Identifiable target = get();
        return (other instanceof Identifiable) && target != null && target.getId().equals(((Identifiable) other).getId());
    }

    public boolean isCleared() {
        return get() == null;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof WeakReference)) return false;
        final WeakReference other = (WeakReference) obj;
        final Identifiable target = get();
        final Object otherTarget = other.get();

        // Any WeakReference to an Identifiable with an equal id matches. Once this value is
        // collected the ref equals nothing, not even itself.
        return (target != null && otherTarget instanceof Identifiable) && target.getId().equals(((Identifiable) otherTarget).getId());
    }


    @Override
    public int hashCode() {
        // Zero once the value is collected, so the hash of a stored ref can change.
        final Identifiable target = get();
        return target != null? target.hashCode(): 0;
    }


    public interface ValueRefFactory {
        WeakValueRef create(Identifiable value);
    }

}
