/*
 * An Optional that always holds a reference: isPresent is always true and get returns the stored
 * value.
 */
package com.torrodex.coach.articles.measurement;

final class PresentOptional<T> extends Optional<T> {
    private final T reference;

    PresentOptional(T reference) {
        this.reference = reference;
    }

    @Override
    public final T get() {
        return this.reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PresentOptional){
            PresentOptional that = (PresentOptional) other;
	        // Equal only to another PresentOptional whose reference is equal by equals.
	        return this.reference.equals(that.reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is the reference's hash shifted by a fixed constant.
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String objectToString = this.reference.toString();
        // The capacity adds 13 for the wrapper text "Optional.of(" and ")", so "x" becomes
        // Optional.of(x).
        return new StringBuilder(objectToString.length() + 13).append("Optional.of(").append(objectToString).append(")").toString();
    }
}
