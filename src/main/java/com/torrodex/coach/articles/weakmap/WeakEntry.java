/*
 * Read-only entry pairing a key with a weak reference to its value. getValue returns null once the
 * value is collected, and setValue always throws.
 */
package com.torrodex.coach.articles.weakmap;

import com.torrodex.coach.articles.model.Identifiable;

import java.util.Map;

/**
 * Entry returned by the {@link WeakValueMap}'s entrySet() method
 */
class WeakEntry implements Map.Entry<String, Identifiable> {

	private final String key;
	private final WeakValueRef ref;


	WeakEntry(String key, WeakValueRef ref) {
		this.key = key;
		this.ref = ref;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public Identifiable getValue() {
		return ref.get();
	}

	@Override
	public Identifiable setValue(Identifiable value) {
		throw new UnsupportedOperationException("Not implemented");
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof WeakEntry)) {
			return false;
		}

		final WeakEntry other = (WeakEntry) obj;

		// Values compare by id through WeakValueRef.equals, which returns false when either value
		// is collected, so an entry with a collected value equals only itself.
		return  key.equals(other.getKey())
				&& ref.equals(other.ref);
	}

	@Override
	public int hashCode() {
		// Hashes the key alone.
		return key.hashCode();
	}
}
