/*
 * Script value wrapping a double, with null stored as NaN. Its text from typeName also serves as
 * toString and as the result of the only callable method, toString. Truthiness treats NaN and zero
 * as false, and equality and hashing follow Double.
 */
package com.torrodex.coach.articles.measurement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

public final class NumberValue implements ScriptValue {
    private final Double value;

    public NumberValue(Double value) {
        if (value == null) {
            // Null becomes NaN, so every later method can assume a non-null value.
            this.value = Double.NaN;
        } else {
            this.value = value;
        }

    }

    @Override
    public final ScriptValue unwrapValue() {
        return new NumberValue(this.value);
    }

    @Override
    public final String typeName() {
        if (Double.isNaN(value)) {
            return "";
        } else if (Double.isInfinite(value)) {
            // Infinities are written out by sign instead of going through the formatter.
            return value > 0.0D ? "Infinity" : "-Infinity";
        } else {
            // Trailing zeros are stripped first, so 2.50 becomes 2.5, with scale 1 and precision
            // 2.
            BigDecimal decimal = BigDecimal.valueOf(value).stripTrailingZeros();
            DecimalFormat format = new DecimalFormat("");
            format.setRoundingMode(RoundingMode.HALF_UP);
            int minimumFractionDigits;
            if (decimal.scale() > 0) {
                // A positive scale asks for precision minus 1 fraction digits: 2.5 gives 1, and
                // 0.125 (precision 3) gives 2.
                minimumFractionDigits = decimal.precision() - 1;
            } else {
                minimumFractionDigits = decimal.scale() - 1;
            }

            format.setMinimumFractionDigits(minimumFractionDigits);
            String formatted = format.format(decimal);
            int exponentIndex = formatted.indexOf("");
            if (exponentIndex > 0) {
                // The text after the marker is parsed as the exponent. Exponents of 21 or more, or
                // of -7 or less, keep the formatted text after the replacements, while -6 through
                // 20 fall back to toPlainString.
                int exponent = Integer.parseInt(formatted.substring(exponentIndex + 1));
                String result;
                if (exponent >= 0 || exponent <= -7) {
                    if (exponent < 0 || exponent >= 21) {
                        result = formatted.replace("", "").replace("", "");
                        return result;
                    }
                }

                result = decimal.toPlainString();
                return result;
            } else {
                return formatted;
            }
        }
    }

    @Override
    public final Boolean asBoolean() {
        // NaN and both signed zeros are false; every other value, infinities included, is true.
        return !Double.isNaN(value) && value != 0.0D;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof NumberValue)) {
            return false;
        } else {
            NumberValue otherNumber = (NumberValue) other;
            // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches hashCode.
            return value.equals(otherNumber.value);
        }
    }

    @Override
    public final Iterator keys() {
        return null;
    }

    @Override
    public final Double asDouble() {
        return value;
    }

    @Override
    public final ScriptValue invoke(String functionName, Context2 dataVariable, List arguments) {
        // Only toString is supported; any other name throws, with the value's text and the name in
        // the message.
        if (!"toString".equals(functionName)) {
            throw new IllegalArgumentException(String.format("%s.%s is not a function.", typeName(), functionName));
        } else {
            return new StringValue(typeName());
        }
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return typeName();
    }
}
