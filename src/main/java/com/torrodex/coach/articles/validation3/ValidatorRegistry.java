/*
 * Keeps one ConstraintValidatorResolver per supported constraint annotation in a static map filled
 * once when the class initializes. findValidatorType turns an annotation and a target class into
 * the matching validator class. The actual resolution (boxing, exact match, hierarchy search and
 * caching) happens in the resolver, so repeated lookups for the same pair come from that
 * resolver's cache. A failed lookup becomes a ValidationException naming both classes.
 */
package com.torrodex.coach.articles.validation3;

import com.torrodex.coach.articles.constraints.Digits;
import com.torrodex.coach.articles.constraints.Email;
import com.torrodex.coach.articles.constraints.Future;
import com.torrodex.coach.articles.constraints.NotBlank;
import com.torrodex.coach.articles.constraints.NotEmpty;
import com.torrodex.coach.articles.constraints.NotNull;
import com.torrodex.coach.articles.constraints.Past;
import com.torrodex.coach.articles.constraints.Pattern;
import com.torrodex.coach.articles.constraints.Positive;
import com.torrodex.coach.articles.constraints.Size;
import com.torrodex.coach.articles.constraints.ValidationContext;
import com.torrodex.coach.articles.digits.DigitsDecimalValidator;
import com.torrodex.coach.articles.digits.DigitsIntegerValidator;
import com.torrodex.coach.articles.digits.DigitsNumberValidator;
import com.torrodex.coach.articles.digits.DigitsStringValidator;
import com.torrodex.coach.articles.errors.ValidationException;
import com.torrodex.coach.articles.future.FutureDateValidator;
import com.torrodex.coach.articles.future.FutureValidator;
import com.torrodex.coach.articles.past.PastDateValidator;
import com.torrodex.coach.articles.past.PastValidator;
import com.torrodex.coach.articles.validation.CollectionSizeValidator;
import com.torrodex.coach.articles.validation.MapSizeValidator;
import com.torrodex.coach.articles.validation.StringLengthValidator;
import com.torrodex.coach.articles.sizearrays.BooleanArraySizeValidator;
import com.torrodex.coach.articles.sizearrays.ByteArraySizeValidator;
import com.torrodex.coach.articles.sizearrays.CharArraySizeValidator;
import com.torrodex.coach.articles.sizearrays.DoubleArraySizeValidator;
import com.torrodex.coach.articles.sizearrays.FloatArraySizeValidator;
import com.torrodex.coach.articles.sizearrays.IntArraySizeValidator;
import com.torrodex.coach.articles.sizearrays.LongArraySizeValidator;
import com.torrodex.coach.articles.sizearrays.ObjectArraySizeValidator;
import com.torrodex.coach.articles.sizearrays.ShortArraySizeValidator;
import com.torrodex.coach.articles.text.StringBuilders;
import com.torrodex.coach.articles.valid.ValidIterableValidator;
import com.torrodex.coach.articles.valid.ValidMapValidator;
import com.torrodex.coach.articles.valid.ValidObjectValidator;
import com.torrodex.coach.articles.validator.BooleanArrayValidator;
import com.torrodex.coach.articles.validator.ByteArrayValidator;
import com.torrodex.coach.articles.validator.CharArrayValidator;
import com.torrodex.coach.articles.validator.DoubleArrayValidator;
import com.torrodex.coach.articles.validator.FloatArrayValidator;
import com.torrodex.coach.articles.validator.IntArrayValidator;
import com.torrodex.coach.articles.validator.LongArrayValidator;
import com.torrodex.coach.articles.validator.ObjectArrayValidator;
import com.torrodex.coach.articles.validator.ShortArrayValidator;
import com.torrodex.coach.articles.validators.ConstraintValidator;
import com.torrodex.coach.articles.validators.EmailValidator;
import com.torrodex.coach.articles.validators.NotBlankValidator;
import com.torrodex.coach.articles.validators.NotEmptyValidator;
import com.torrodex.coach.articles.validators.NotNullValidator;
import com.torrodex.coach.articles.validators.PatternValidator;
import com.torrodex.coach.articles.validators.PositiveValidator;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.annotation.Annotation;
import java.util.Map;

public class ValidatorRegistry {

    /**
     * Holds eleven annotations, each keyed to its own resolver, so cached resolutions never mix
     * between constraints. Nothing shown writes to it after the static block.
     */
    private static final Map<Class<? extends Annotation>, ValidatorFinder<?>> validatorFinders = new ConcurrentHashMap<>();
    static {
        // With one validator, only its target class, that class's subclasses or implementers, and
        // every class when the target is Object, resolve for NotNull.
        validatorFinders.put(NotNull.class, new ConstraintValidatorResolver<>(
                NotNullValidator.class));
        // Twelve validators share one resolver; registration order matters only if two of them
        // name the same target type, in which case the later one wins.
        validatorFinders.put(ValidationContext.class, new ConstraintValidatorResolver<>(
                ValidObjectValidator.class,
                ValidIterableValidator.class,
                ValidMapValidator.class,
                BooleanArrayValidator.class,
                ByteArrayValidator.class,
                CharArrayValidator.class,
                DoubleArrayValidator.class,
                FloatArrayValidator.class,
                IntArrayValidator.class,
                LongArrayValidator.class,
                ShortArrayValidator.class,
                ObjectArrayValidator.class));
        // Four validators; a primitive such as int is boxed to Integer first, so a validator
        // registered for Integer or one of its supertypes is found.
        validatorFinders.put(Digits.class,new ConstraintValidatorResolver<>(
                DigitsNumberValidator.class,
                DigitsIntegerValidator.class,
                DigitsDecimalValidator.class,
                DigitsStringValidator.class));
        // Twelve validators; any whose target is an array class is also filed under its component
        // type, which is how object arrays without a direct entry can still resolve.
        validatorFinders.put(Size.class,new ConstraintValidatorResolver<>(
                StringLengthValidator.class,
                CollectionSizeValidator.class,
                MapSizeValidator.class,
                BooleanArraySizeValidator.class,
                ByteArraySizeValidator.class,
                CharArraySizeValidator.class,
                DoubleArraySizeValidator.class,
                FloatArraySizeValidator.class,
                IntArraySizeValidator.class,
                LongArraySizeValidator.class,
                ShortArraySizeValidator.class,
                ObjectArraySizeValidator.class));
        // Positive, Email, Pattern, NotBlank and NotEmpty each have one validator, so support for
        // each is exactly what that one target class reaches through the hierarchy search.
        validatorFinders.put(Positive.class,new ConstraintValidatorResolver<>(
                PositiveValidator.class));
        validatorFinders.put(Email.class, new ConstraintValidatorResolver<>(
                EmailValidator.class));
        validatorFinders.put(Pattern.class, new ConstraintValidatorResolver<>(
                PatternValidator.class));
        validatorFinders.put(NotBlank.class, new ConstraintValidatorResolver<>(
                NotBlankValidator.class));
        validatorFinders.put(NotEmpty.class,new ConstraintValidatorResolver<>(
                NotEmptyValidator.class));
        // Of the two validators, a target gets the one whose target is its own class or the
        // nearest in its superclass chain; superclasses are tried before interfaces.
        validatorFinders.put(Future.class,new ConstraintValidatorResolver<>(
                FutureValidator.class,
                FutureDateValidator.class));
       // Resolved the same way as Future: exact class first, then superclass chain, then
       // interfaces.
       validatorFinders.put(Past.class,new ConstraintValidatorResolver<>(
              PastValidator.class,
              PastDateValidator.class));
    }

    /**
     * Precondition: constraint must be one of the eleven keys above. For any other annotation, get
     * returns null and the call throws NullPointerException before any lookup.
     */
    public static <A extends Annotation> Class<? extends ConstraintValidator<A, ?>>
        findValidatorType(Class<A> constraint, Class<?> type) throws ValidationException {
        // The unchecked cast holds because the static block pairs each annotation with a resolver
        // built from validators for that same annotation.
        Class<? extends ConstraintValidator<A, ?>> validatorClass = ((ValidatorFinder<A>)validatorFinders
                .get(constraint)).findValidatorClass(type);
          // For example, Size with a class that no validator reaches gives "unsupported target
          // class:Foo for constraint:Size", with no space after either colon.
          if (validatorClass == null) {
              throw new ValidationException(StringBuilders.start("unsupported target class:")
                      .append(type.getSimpleName()).append(" for constraint:").append(constraint.getSimpleName()).toString());
          }
          return validatorClass;
    }
}
