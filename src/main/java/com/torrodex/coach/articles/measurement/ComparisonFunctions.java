/*
 * Implements the script comparison operators as one built-in function. evaluate checks for two
 * operands, evaluates both through the context, and dispatches on the operator to looseEquals,
 * Arguments.strictEquals, lessThan or lessThanOrEqual, negating results or swapping operands where
 * needed. Results come back as the shared ScriptValue.TRUE or FALSE constants. Before comparing,
 * the helpers coerce mixed types: objects become strings, and strings or booleans meeting numbers
 * become numbers.
 */
package com.torrodex.coach.articles.measurement;

import java.util.List;

public final class ComparisonFunctions extends BuiltinFunction {
    public ComparisonFunctions() {
        this.supportedCommands.add(Operator.EQUALS);
        this.supportedCommands.add(Operator.GREATER_THAN);
        this.supportedCommands.add(Operator.GREATER_THAN_EQUALS);
        this.supportedCommands.add(Operator.IDENTITY_EQUALS);
        this.supportedCommands.add(Operator.IDENTITY_NOT_EQUALS);
        this.supportedCommands.add(Operator.LESS_THAN);
        this.supportedCommands.add(Operator.LESS_THAN_EQUALS);
        this.supportedCommands.add(Operator.NOT_EQUALS);
    }

    @Override
    public final ScriptValue evaluate(String str, Context2 context, List list) {
        boolean isnot;
        boolean z;
        Arguments.checkArgCount(Arguments.toOperator(str).name(), 2, list);
        // Both operands are evaluated, left first, before any comparison, so neither side is
        // skipped.
        ScriptValue b = context.evaluate((ScriptValue) list.get(0));
        ScriptValue b2 = context.evaluate((ScriptValue) list.get(1));
        // The operator is parsed again here and switched on by ordinal; an ordinal with no case
        // goes to handleUnsupported.
        switch (Arguments.toOperator(str).ordinal()) {
            case 23:
                isnot = looseEquals(b, b2);
                break;
            case 37:
                // Swapping the operands turns lessThan into a greater-than test: lessThan(b2, b)
                // holds when b is greater than b2.
                isnot = lessThan(b2, b);
                break;
            case 38:
                isnot = lessThanOrEqual(b2, b);
                break;
            case 39:
                isnot = Arguments.strictEquals(b, b2);
                break;
            case 40:
                isnot = !Arguments.strictEquals(b, b2);
                break;
            case 42:
                isnot = lessThan(b, b2);
                break;
            case 43:
                isnot = lessThanOrEqual(b, b2);
                break;
            case 48:
                z = looseEquals(b, b2);
                isnot = !z;
                break;
            default:
                return super.handleUnsupported(str);
        }
        if (isnot) {
            return ScriptValue.TRUE;
        }
        return ScriptValue.FALSE;
    }

    /**
     * Same-class operands compare by value: undefined and null each match their own kind, numbers
     * match unless either is NaN, strings and booleans use equals, and any other type needs the
     * very same instance. Mixed classes recurse after converting one side, and undefined against
     * null counts as equal.
     */
    private static boolean looseEquals(ScriptValue firstOperand, ScriptValue secondOperand) {
        if (firstOperand.getClass().equals(secondOperand.getClass())) {
            if ((firstOperand instanceof UndefinedValue) || (firstOperand instanceof NullValue)) {
                return true;
            }
            if (firstOperand instanceof NumberValue) {
                if (!Double.isNaN(firstOperand.numberValue().doubleValue()) && !Double.isNaN(secondOperand.numberValue().doubleValue()) && firstOperand.numberValue().doubleValue() == secondOperand.numberValue().doubleValue()) {
                    return true;
                }
                return false;
            } else if (firstOperand instanceof StringValue) {
                return firstOperand.stringValue().equals(secondOperand.stringValue());
            } else {
                if (firstOperand instanceof BooleanValue) {
                    return firstOperand.booleanValue().equals(secondOperand.booleanValue());
                }
                return firstOperand == secondOperand;
            }
        } else if ((!(firstOperand instanceof UndefinedValue) && !(firstOperand instanceof NullValue)) || (!(secondOperand instanceof UndefinedValue) && !(secondOperand instanceof NullValue))) {
            boolean z = false;
            // A number against a string compares the number with the string's numberValue; a
            // boolean on either side is first turned into a number, which may lead to a further
            // conversion on the next call.
            if ((firstOperand instanceof NumberValue) && (secondOperand instanceof StringValue)) {
                return looseEquals(firstOperand, new NumberValue(secondOperand.numberValue()));
            }
            if ((firstOperand instanceof StringValue) && (secondOperand instanceof NumberValue)) {
                return looseEquals(new NumberValue(firstOperand.numberValue()), secondOperand);
            }
            if (firstOperand instanceof BooleanValue) {
                return looseEquals(new NumberValue(firstOperand.numberValue()), secondOperand);
            }
            if (secondOperand instanceof BooleanValue) {
                return looseEquals(firstOperand, new NumberValue(secondOperand.numberValue()));
            }
            // An object against a string or number is reduced to its stringValue; if the other
            // side is a number, the next call turns that string into a number.
            if ((((firstOperand instanceof StringValue) || (firstOperand instanceof NumberValue)) && (secondOperand instanceof JsObject)) ? true : z) {
                return looseEquals(firstOperand, new StringValue(secondOperand.stringValue()));
            }
            if ((firstOperand instanceof JsObject) && ((secondOperand instanceof StringValue) || (secondOperand instanceof NumberValue))) {
                return looseEquals(new StringValue(firstOperand.stringValue()), secondOperand);
            }
            // Any other mix, such as an object against undefined, is unequal.
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when both sides are strings, or neither numberValue is NaN, and the second is not less
     * than the first; any NaN in a non-string pair therefore gives false instead of the negation
     * of lessThan's false.
     */
    private static boolean lessThanOrEqual(ScriptValue firstOperand, ScriptValue secondOperand) {
        if (firstOperand instanceof JsObject) {
            firstOperand = new StringValue(firstOperand.stringValue());
        }
        if (secondOperand instanceof JsObject) {
            secondOperand = new StringValue(secondOperand.stringValue());
        }
        if ((((firstOperand instanceof StringValue) && (secondOperand instanceof StringValue)) || (!Double.isNaN(firstOperand.numberValue().doubleValue()) && !Double.isNaN(secondOperand.numberValue().doubleValue()))) && !lessThan(secondOperand, firstOperand)) {
            return true;
        }
        return false;
    }

    /**
     * Objects become strings first; two strings compare by String.compareTo, so "10" is less than
     * "9" because '1' precedes '9'. Otherwise both sides compare as doubles.
     */
    private static boolean lessThan(ScriptValue firstOperand, ScriptValue secondOperand) {
        if (firstOperand instanceof JsObject) {
            firstOperand = new StringValue(firstOperand.stringValue());
        }
        if (secondOperand instanceof JsObject) {
            secondOperand = new StringValue(secondOperand.stringValue());
        }
        if ((firstOperand instanceof StringValue) && (secondOperand instanceof StringValue)) {
            if (firstOperand.stringValue().compareTo(secondOperand.stringValue()) < 0) {
                return true;
            }
            return false;
        }
        double doubleValue = firstOperand.numberValue().doubleValue();
        double doubleValue2 = secondOperand.numberValue().doubleValue();
        if (Double.isNaN(doubleValue) || Double.isNaN(doubleValue2)) {
            return false;
        }
        // Any two zeros count as equal here; without this, Double.compare would rank -0.0 below
        // 0.0.
        if ((doubleValue == 0.0d && doubleValue2 == 0.0d) || (doubleValue == 0.0d && doubleValue2 == 0.0d)) {
            return false;
        }
        if (Double.compare(doubleValue, doubleValue2) < 0) {
            return true;
        }
        return false;
    }
}
