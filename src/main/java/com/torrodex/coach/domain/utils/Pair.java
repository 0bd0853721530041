/*
 * Holds two values of independent types in public final fields, read through first() and second()
 * or the component1() and component2() aliases; equals and hashCode use Objects helpers, so null
 * components match null.
 */
package com.torrodex.coach.domain.utils;

import java.util.Objects;

public class Pair<F, S>  {

    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }

    public F first() {
        return first;
    }

    public S second() {
        return second;
    }

    public F component1() {
        return first;
    }

    public S component2() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass test, a subclass instance never equals a plain Pair holding the
        // same values.
        if (o == null || getClass() != o.getClass()) return false;
        Pair<?, ?> that = (Pair<?, ?>) o;
        return Objects.equals(first, that.first) &&
                Objects.equals(second, that.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "Pair{" +
                "first=" + first +
                ", second=" + second +
                '}';
    }
}
