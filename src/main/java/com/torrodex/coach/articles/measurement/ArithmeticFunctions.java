/*
 * Implements the arithmetic script operators: the constructor registers each supported Operator in
 * the inherited operators collection, and call maps the operator name back to an Operator, checks
 * the argument count, resolves each argument through the Context2 and builds the result. Numeric
 * results are computed on doubles and wrapped in NumberValue; names the switch does not handle go
 * to the inherited fallback.
 */
package com.torrodex.coach.articles.measurement;

import java.util.List;

public final class ArithmeticFunctions extends BuiltinFunction {

  /**
   * Registers ten operators, and each one listed here has a matching case in the switch in call.
   */
  protected ArithmeticFunctions() {
    operators.add(Operator.ADD);
    operators.add(Operator.DIVIDE);
    operators.add(Operator.MODULUS);
    operators.add(Operator.MULTIPLY);
    operators.add(Operator.NEGATE);
    operators.add(Operator.POST_DECREMENT);
    operators.add(Operator.POST_INCREMENT);
    operators.add(Operator.PRE_DECREMENT);
    operators.add(Operator.PRE_INCREMENT);
    operators.add(Operator.SUBTRACT);
  }

  @Override
  public final ScriptValue call(String name, Context2 context, List arguments) {
    switch (Arguments.operatorFor(name)) {
      case ADD:
        Arguments.checkArgumentCount(Operator.ADD.name(), 2, arguments);
        ScriptValue operand = context.resolve((ScriptValue) arguments.get(0));
        ScriptValue operand2 = context.resolve((ScriptValue) arguments.get(1));
        // Numeric addition happens only when neither operand is a JsObject or StringValue; if
        // either one is, the result is a StringValue joining the two operands' typeName() results,
        // so typeName() values "a" and "1" give "a1".
        if (!(operand instanceof JsObject) && !(operand instanceof StringValue)
            && !(operand2 instanceof JsObject)
            && !(operand2 instanceof StringValue)) {
          return new NumberValue(
              Double.valueOf(operand.asDouble().doubleValue() + operand2.asDouble().doubleValue()));
        } else {
          String operandTypeName = operand.typeName();
          String operand2TypeName = operand2.typeName();
          return new StringValue(String.valueOf(operandTypeName).concat(String.valueOf(operand2TypeName)));
        }
      case DIVIDE:
        Arguments.checkArgumentCount(Operator.DIVIDE.name(), 2, arguments);
        double dividend = context.resolve((ScriptValue) arguments.get(0)).asDouble();
        // Plain double division, so a zero divisor gives Infinity or NaN rather than an exception:
        // 1/0 is Infinity and 0/0 is NaN.
        NumberValue quotientValue = new NumberValue(dividend / context.resolve((ScriptValue) arguments.get(1)).asDouble());
        return quotientValue;
      case MODULUS:
        Arguments.checkArgumentCount(Operator.MODULUS.name(), 2, arguments);
        double modulus = context.resolve((ScriptValue) arguments.get(0)).asDouble();
        // Java's floating-point remainder keeps the sign of the dividend: 7 % 3 is 1, -7 % 3 is -1
        // and 7.5 % 2 is 1.5.
        NumberValue moduloValue = new NumberValue(modulus % context.resolve((ScriptValue) arguments.get(1)).asDouble());
        return moduloValue;
      case MULTIPLY:
        Arguments.checkArgumentCount(Operator.MULTIPLY.name(), 2, arguments);
        double multiply = context.resolve((ScriptValue) arguments.get(0)).asDouble();
        NumberValue multiplyValue = new NumberValue(multiply * context.resolve((ScriptValue) arguments.get(1)).asDouble());
        return multiplyValue;
      case NEGATE:
        Arguments.checkArgumentCount(Operator.NEGATE.name(), 1, arguments);
        ScriptValue subtraction = context.resolve((ScriptValue) arguments.get(0));
        NumberValue negateValue = new NumberValue(-subtraction.asDouble());
        return negateValue;
      case POST_DECREMENT:
      case POST_INCREMENT:
        // Both operands are resolved; the result is the first one's value.
        Arguments.checkArgumentCount(name, 2, arguments);
        ScriptValue original = context.resolve((ScriptValue) arguments.get(0));
        context.resolve((ScriptValue) arguments.get(1));
        return original;
      case PRE_DECREMENT:
      case PRE_INCREMENT:
        // The prefix forms take one argument and return its resolved value unchanged.
        Arguments.checkArgumentCount(name, 1, arguments);
        return context.resolve((ScriptValue) arguments.get(0));
      case SUBTRACT:
        Arguments.checkArgumentCount(Operator.SUBTRACT.name(), 2, arguments);
        ScriptValue left = context.resolve((ScriptValue) arguments.get(0));
        ScriptValue right = context.resolve((ScriptValue) arguments.get(1));
        // Subtraction is done as left plus the negated right: left 5 and right 3 give -3, then 5 +
        // -3 = 2.
        NumberValue numberValue = new NumberValue(-right.asDouble());
        NumberValue subtractValue = new NumberValue(left.asDouble() + numberValue.asDouble());
        return subtractValue;
      default:
        // Any operator that the switch does not list is handled by the base class's fallback.
        return super.fallback(name);
    }
  }

}
