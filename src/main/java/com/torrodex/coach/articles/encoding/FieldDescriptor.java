/*
 * Describes a field by its name plus a set of annotations, each keyed by its annotation type. The
 * of method gives a descriptor with no properties. Builder collects annotations in a HashMap and
 * copies them into an unmodifiable map on build, so later addProperty calls leave descriptors that
 * are already built unchanged. Equality and hash code cover both the name and the properties.
 */
package com.torrodex.coach.articles.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {

	private final String name;
	/**
	 * Holds one annotation per annotation type.
	 */
	private final Map<Class<?>, Object> properties;

	public static Builder builder(String name) {
		return new Builder(name);
	}

	public static FieldDescriptor of(String name) {
		return new FieldDescriptor(name, Collections.emptyMap());
	}

	public String getName() {
		return name;
	}

	public <T extends Annotation> T getProperty(Class<T> propertyType) {
		// The unchecked cast holds because addProperty stores each annotation under its own
		// annotationType; an absent type returns null.
		return (T) properties.get(propertyType);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof FieldDescriptor)) return false;

		FieldDescriptor that = (FieldDescriptor) o;

		return name.equals(that.name) && properties.equals(that.properties);
	}

	@Override
	public int hashCode() {
		int result = name.hashCode();
		result = 31 * result + properties.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "FieldDescriptor{" + "name=" + name + ", properties=" + properties.values() + '}';
	}

	private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
		this.name = name;
		this.properties = properties;
	}

	public static final class Builder {

		private final String name;
		/**
		 * Stays null until the first addProperty call, and build then uses an empty map.
		 */
		private Map<Class<?>, Object> properties = null;

		Builder(String name) {
			this.name = name;
		}

		public FieldDescriptor build() {
			return new FieldDescriptor(this.name, this.properties == null ? Collections.emptyMap()
					: Collections.unmodifiableMap(new HashMap<>(this.properties)));
		}

		public <T extends Annotation> Builder addProperty(T property) {
			if (this.properties == null) {
				this.properties = new HashMap<>();
			}
			// A second annotation of the same type replaces the first one.
			this.properties.put(property.annotationType(), property);
			return this;
		}

	}
}
