/*
 * Wrapper around a possibly null value, where null means empty; map applies an RxJava Function
 * only to a present value and rethrows any exception from it unchanged through sneakyThrow.
 */
package com.torrodex.coach.articles.optional;

import io.reactivex.functions.Function;

import java.util.Objects;

public class Maybe<T> {
	private final T value;

	public Maybe(T value) {
		this.value = value;
	}

	public static <T> Maybe<T> empty() {
		return new Maybe<>(null);
	}

	public static <T> Maybe<T> of(T value) {
		return new Maybe<>(value);
	}

	/** Rethrows any exception without having to declare it. */
	@SuppressWarnings("unchecked")
	public static <E extends Throwable> void sneakyThrow(Throwable e) throws E {
		// The cast is erased at runtime, so the original exception, checked or not, propagates
		// without being wrapped.
		throw (E) e;
	}

	public T get() {
		return value;
	}

	public boolean isEmpty() {
		return value == null;
	}

	public boolean isPresent() {
		return value != null;
	}

	public <R> Maybe<R> map(Function<T, R> function) {
		try {
			if (value != null) {
				// A function that returns null also yields an empty Maybe here.
				return new Maybe<>(function.apply(value));
			}
		}
		catch (Exception e) {
			sneakyThrow(e);
		}

		// Reached only when value is null, so an empty Maybe maps to an empty Maybe without
		// calling the function.
		return new Maybe<>(null);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		Maybe<?> maybe = (Maybe<?>) o;
		return Objects.equals(value, maybe.value);
	}

	@Override
	public int hashCode() {
		// Empty instances hash to 0, which matches equals, where any two empty Maybes are equal.
		return value != null ? value.hashCode() : 0;
	}
}
