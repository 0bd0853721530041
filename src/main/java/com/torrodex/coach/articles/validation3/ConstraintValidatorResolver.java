/*
 * Maps a target class to the ConstraintValidator class registered for one constraint annotation.
 * The constructor reads each validator's target type through TypeArguments.getTargetType and files
 * it under that class, and files array targets under their component class too. findValidatorClass
 * boxes primitives and tries an exact match. It then walks superclasses and interfaces through the
 * mutually recursive lookupInHierarchy and lookupForType, caching any hit in validatorsByType so
 * later calls for that class match directly. A validator registered for Object answers whatever
 * remains.
 */
package com.torrodex.coach.articles.validation3;

import com.torrodex.coach.articles.validators.ConstraintValidator;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public class ConstraintValidatorResolver<A extends Annotation> implements ValidatorFinder<A> {

    /**
     * Exact target type to validator. Registration fills it, and findValidatorClass adds resolved
     * classes, so it grows as new classes are queried. ConcurrentHashMap rejects null keys and
     * values, which is why the null guards in findValidatorClass are needed.
     */
    private final Map<Type, Class<? extends ConstraintValidator<A,?>>> validatorsByType = new ConcurrentHashMap<>();
    /**
     * Component type of an array target to its validator. For example, a validator for Object[] is
     * stored under Object, so Integer[] can reach it through Integer's superclass chain.
     */
    private final Map<Type, Class<? extends ConstraintValidator<A,?>>> validatorsByArrayType = new ConcurrentHashMap<>();
    /**
     * Each of the eight primitives to its wrapper; any class not listed, void included, passes
     * through toBoxedType unchanged.
     */
    private final Map<Class<?>, Class<?>> boxedTypes = new ConcurrentHashMap<Class<?>, Class<?>>(){{
        put(byte.class,Byte.class);
        put(short.class,Short.class);
        put(int.class,Integer.class);
        put(long.class,Long.class);
        put(float.class,Float.class);
        put(double.class, Double.class);
        put(char.class, Character.class);
        put(boolean.class, Boolean.class);
    }};
    /**
     * Primitive component to its array class, used when a target reflects as a GenericArrayType
     * over a primitive.
     */
    private final Map<Class<?>, Class<?>> primitiveArrayTypes = new ConcurrentHashMap<Class<?>, Class<?>>(){{
        put(byte.class, byte[].class);
        put(short.class, short[].class);
        put(int.class, int[].class);
        put(long.class, long[].class);
        put(float.class, float[].class);
        put(double.class, double[].class);
        put(char.class, char[].class);
        put(boolean.class, boolean[].class);
    }};

    /**
     * Registration runs in argument order, and a later validator with the same target key replaces
     * an earlier one.
     */
    @SafeVarargs
    public ConstraintValidatorResolver(final Class<? extends ConstraintValidator<A,?>>... classes) {
        for (final Class<? extends ConstraintValidator<A,?>> clazz : classes) {
            registerValidator(clazz);
        }
    }


    /**
     * Searches depth first: the exact key, then the whole generic superclass chain, then each
     * generic interface in declaration order, so a superclass match beats an interface match. For
     * an interface or a primitive, getGenericSuperclass is null and only interfaces are searched;
     * for Object both are empty and the result is null.
     */
    private Class<? extends ConstraintValidator<A,?>> lookupInHierarchy(final Map<Type, Class<? extends ConstraintValidator<A,?>>> source, final Class<?> clazz) {
        if (source.containsKey(clazz)) {
            return source.get(clazz);
        }

        Class<? extends ConstraintValidator<A,?>> result = lookupForType(source, clazz.getGenericSuperclass());
        if (result != null) {
            return result;
        }

        for (final Type type : clazz.getGenericInterfaces()) {
            result = lookupForType(source, type);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends ConstraintValidator<A,?>> lookupForType(final Map<Type, Class<? extends ConstraintValidator<A,?>>> source, final Type type) {
        if (type == null) {
            return null;
        }

        Class<? extends ConstraintValidator<A,?>> result;
        if (type instanceof Class) {
            result = lookupInHierarchy(source, (Class<?>)type);
            if (result != null) {
                return result;
            }
        }
        if (type instanceof ParameterizedType) {
            final ParameterizedType pType = (ParameterizedType)type;
            if (!(pType.getRawType() instanceof Class)) {
                return null;
            }
            return lookupInHierarchy(source, (Class<?>)pType.getRawType());
        }

        return null;
    }

    private Class<?> toBoxedType(final Class<?> className) {
        if (boxedTypes.containsKey(className)) {
            return boxedTypes.get(className);
        }
        return className;
    }

    /**
     * For a Class target, an array is stored both under its component in validatorsByArrayType and
     * under the full array class; e.g. int[] goes under int and under int[]. For a
     * GenericArrayType over a listed primitive, only the primitive array class is stored, and a
     * component that is not a Class makes the cast throw ClassCastException.
     */
    private void registerValidator(final Class<? extends ConstraintValidator<A,?>> mvClass) {
        Type targetType = TypeArguments.getTargetType(mvClass);
        if (targetType instanceof Class) {
            final Class<?> targetTypeClass = (Class<?>)targetType;
            if (targetTypeClass.isArray()) {
                validatorsByArrayType.put(targetTypeClass.getComponentType(), mvClass);
            }
            validatorsByType.put(targetType, mvClass);
            return;
        }
        if (targetType instanceof GenericArrayType) {
            final Class<?> componentType = (Class<?>)((GenericArrayType)targetType).getGenericComponentType();
            if (primitiveArrayTypes.containsKey(componentType)) {
                validatorsByType.put(primitiveArrayTypes.get(componentType), mvClass);
            }
        }
    }

    @Override
    public Class<? extends ConstraintValidator<A,?>> findValidatorClass(final Class<?> className) {
        // Returns null at once for null, since containsKey(null) on a ConcurrentHashMap would
        // throw NullPointerException.
        if (className == null) {
            return null;
        }

        // convert primitive types to boxed types
        final Class<?> boxedType = toBoxedType(className);

        if (validatorsByType.containsKey(boxedType)) {
            return (Class<? extends ConstraintValidator<A,?>>) validatorsByType.get(boxedType);
        }
        // no direct match, look up a validator for the array component type or a supertype and cache it
        final Class<? extends ConstraintValidator<A,?>> messageValidator;
        // Example: with validators for Number and Object registered, int boxes to Integer, misses
        // the direct lookup, finds Number as Integer's superclass, and caches Integer under that
        // validator. An int[] not registered directly searches int in validatorsByArrayType and
        // finds nothing, because the component is not boxed.
        if (boxedType.isArray()) {
            messageValidator = lookupForType(validatorsByArrayType, boxedType.getComponentType());
        } else {
            messageValidator = lookupForType(validatorsByType, boxedType);
        }
        // Only hierarchy hits are cached; the Object fallback below is not, so an interface target
        // repeats the full search on each call. Concurrent callers may each store the same result,
        // and the later put overwrites it with an equal value.
        if (messageValidator != null) {
            validatorsByType.put(boxedType, messageValidator);
        }
        // A validator targeting Object is the last resort, for targets that no other registration
        // reaches, such as an interface type.
        if (messageValidator == null && validatorsByType.containsKey(Object.class)) {
            return (Class<? extends ConstraintValidator<A,?>>) validatorsByType.get(Object.class);
        }
        return messageValidator;
    }
}
