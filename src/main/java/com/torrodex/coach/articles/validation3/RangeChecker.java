/*
 * Checks a Size constraint's bounds: min and then max must be non-negative, and max must be at
 * least min, each failure throwing a ValidationException. For example, min 2 and max 2 passes,
 * while min -1 and max -5 reports only the min message.
 */
package com.torrodex.coach.articles.validation3;

import com.torrodex.coach.articles.constraints.Size;
import com.torrodex.coach.articles.errors.ValidationException;

public class RangeChecker {

   public static void checkMinMax(Size size) throws ValidationException {
       int min = size.min();
       int max = size.max();
       if (min < 0) {
           throw new ValidationException("min can't be negative");
       }
       if (max < 0) {
           throw new ValidationException("max can't be negative");
       }
       if (max < min) {
           throw new ValidationException("max should be bigger than min");
       }
   }

}
